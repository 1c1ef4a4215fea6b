// Stand-in for Umeng Share's ShareAction (not served by any registry): open() hands the text, title and link to
// Android's share sheet (an ACTION_SEND chooser started from the activity) and reports onResult to the listeners.
// The share sheet lists the apps on the device itself, so the display list and the picture are not used.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private String text, title, targetUrl;
    private UMShareListener[] listeners = {};

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        this.listeners = listeners;
        return this;
    }

    public void open() {
        String body = text == null ? targetUrl : targetUrl == null ? text : text + "\n" + targetUrl;
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, body);
        activity.startActivity(Intent.createChooser(send, title));
        // 分享面板里选的是应用，不是平台，所以没有平台可报
        for (UMShareListener listener : listeners) {
            listener.onResult(null);
        }
    }
}
