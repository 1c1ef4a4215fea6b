// Stand-in for JPush's BasicPushNotificationBuilder (not served by any registry): the notification settings the app
// hands to JPushInterface.setPushNotificationBuilder, kept as given.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
