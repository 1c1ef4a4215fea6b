/*
 * Handles JPush broadcasts by action. When a notification arrives, it rebroadcasts
 * Constant.MESSAGE_RECEIVED_ACTION inside the app and registers a custom notification layout under
 * builder id 2. When a notification is opened, it launches WebPage with the notification title and
 * a URL built from the site root plus the alert text. Other actions fall through untouched.
 */
package com.calvonex.chengdu.message;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.webpage.WebPage;

import java.text.SimpleDateFormat;

/**
 * 自定义接收器
 */
public class MsgReceiver extends BroadcastReceiver {
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // 注册成功
            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // 通知已收到
            bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            
            // 广播收到消息
            Intent msgIntent = new Intent(Constant.MESSAGE_RECEIVED_ACTION);
            context.sendBroadcast(msgIntent);
            
            // 定义通知
            CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(App.getContext(), R.layout.notitfication_layout,R.id.icon, R.id.title, R.id.text);
    		builder.statusBarDrawable = R.mipmap.app_logo;
    		builder.layoutIconDrawable = R.mipmap.app_logo;
            builder.notificationDefaults = Notification.DEFAULT_SOUND|Notification.DEFAULT_VIBRATE|Notification.DEFAULT_LIGHTS;
    		JPushInterface.setPushNotificationBuilder(2, builder);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // 通知已点击，直接开始网页
            String url = Constant.HTTP_ADDRESS;  // 根域名
            Intent newIntent = new Intent(context, WebPage.class);
            newIntent.putExtra("PAGE_TITLE", bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            // The alert text is treated as a path. The root address has its /cdbwg/ segment
            // collapsed to a single slash before the alert is appended, so the page resolves
            // against the domain root.
            newIntent.putExtra("PAGE_URL", url.replace("/cdbwg/", "/") + bundle.getString(JPushInterface.EXTRA_ALERT));  // 完整网页链接
            // NEW_TASK is needed because a receiver's context is not an Activity. CLEAR_TOP reuses
            // a WebPage already in the task by closing the screens above it.
            newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(newIntent);
        }
    }
}
