/*
 * Wraps a framework Dialog built from layout_material_dialog and fills in title, message or custom
 * content and up to two buttons through chained setters. Both buttons start hidden and each setter
 * reveals its own, and show() then hides the whole button row if neither was set. The window is
 * given an overlay type, so it can be shown from a non-Activity context.
 */
package com.nornelin.updater.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nornelin.updater.R;

/**
 * 更新提示/下载进度对话框（layout_material_dialog）：标题、说明或自定义内容、确定/取消按钮。
 * 由 UpdateService 弹出，没有 Activity，所以用悬浮窗类型的窗口（需要 SYSTEM_ALERT_WINDOW 权限）。
 */
public class MaterialDialog {
    private final Dialog mDialog;
    private final TextView mTitle;
    private final TextView mMessage;
    private final ViewGroup mMessageContent;
    private final View mButtonLayout;
    private final TextView mPositive;
    private final TextView mNegative;

    public MaterialDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no root, so the dialog takes the view as its content as is.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_material_dialog, null);
        mDialog.setContentView(view);
        // 卡片背景由布局自己画，窗口本身透明
        mDialog.getWindow().setBackgroundDrawableResource(R.drawable.material_dialog_window);
        // Android O and later need TYPE_APPLICATION_OVERLAY; older versions use TYPE_SYSTEM_ALERT.
        mDialog.getWindow().setType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mTitle = (TextView) view.findViewById(R.id.title);
        mMessage = (TextView) view.findViewById(R.id.message);
        mMessageContent = (ViewGroup) view.findViewById(R.id.message_content_view);
        mButtonLayout = view.findViewById(R.id.buttonLayout);
        mPositive = (TextView) view.findViewById(R.id.btn_p);
        mNegative = (TextView) view.findViewById(R.id.btn_n);
        // Hidden until a setter supplies text and a listener, which lets show() tell whether any
        // button was set.
        mPositive.setVisibility(View.GONE);
        mNegative.setVisibility(View.GONE);
    }

    /**
     * Setters return this so calls can be chained before show().
     */
    public MaterialDialog setTitle(int resId) {
        mTitle.setText(resId);
        return this;
    }

    public MaterialDialog setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public MaterialDialog setMessage(String message) {
        mMessage.setText(message);
        return this;
    }

    public MaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        mPositive.setText(text);
        // The listener is only attached to the button, so dismissing must be done in the listener.
        mPositive.setOnClickListener(listener);
        mPositive.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        mNegative.setText(text);
        mNegative.setOnClickListener(listener);
        mNegative.setVisibility(View.VISIBLE);
        return this;
    }

    /** 用 view 代替说明文字（如下载进度条） */
    public MaterialDialog setContentView(View view) {
        mMessage.setVisibility(View.GONE);
        // Adds to the container without clearing it, so calling this twice shows both views.
        mMessageContent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public void show() {
        // 两个按钮都没设置时不留空的按钮栏
        boolean hasButton = mPositive.getVisibility() == View.VISIBLE || mNegative.getVisibility() == View.VISIBLE;
        // Computed at each show, so buttons set after an earlier show are still picked up.
        mButtonLayout.setVisibility(hasButton ? View.VISIBLE : View.GONE);
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
