/*
 * Lets the user post a comment on the post whose id arrives in the PID extra. Send trims the text,
 * refuses it when empty, and otherwise shows a progress bar and calls HttpMethods.FCComment with
 * the logged-in username, the text and the id. Success hides the bar, shows a toast and closes the
 * screen; failure only hides the bar, leaving the text in place for another try. The request's
 * subscriber is kept so that onDestroy can unsubscribe it.
 */
package com.calvonex.chengdu.friendcircle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import qiu.niorgai.StatusBarCompat;

/**
 * 评论一条朋友圈(extra "PID")，成功后关闭
 */
public class FriendCircle_Comment extends BaseUserActivity {

    @Bind(R.id.edit)
    EditText edit;

    private int pid;

    private ProgressSubscriber<String> progressSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_circle_comment);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // Binding must come after setContentView so that the edit view can be found.
        ButterKnife.bind(this);
        // PID arrives as a string and must parse as an int; Integer.parseInt throws
        // NumberFormatException otherwise.
        pid = Integer.parseInt(getIntent().getStringExtra("PID"));
    }

    @OnClick({R.id.imgBack, R.id.send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.send:
                String comment = edit.getText().toString().trim();
                if (TextUtils.isEmpty(comment)) {
                    showShortToast(R.string.chat_content);
                } else {
                    showProgressBar(true);
                    progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<String>() {
                        @Override
                        public void onSuccess(String s) {
                            dismissProgressBar();
                            // 朋友圈回到前台时重新加载，评论数随之更新
                            showShortToast(R.string.fc_comment_succeed);
                            finish();
                        }

                        @Override
                        public void onError() {
                            dismissProgressBar();
                        }
                    });
                    HttpMethods.getInstance().FCComment(progressSubscriber, mLoginProfile.getUsername(), comment, pid);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscriber stays null until the first send, so leaving without sending skips the
        // unsubscribe.
        if (progressSubscriber != null) {
            progressSubscriber.unsubscribeRequest();
        }
    }
}
