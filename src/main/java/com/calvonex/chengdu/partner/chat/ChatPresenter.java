/*
 * Runs the chat screen's network requests for the view it receives at construction, and registers
 * itself with that view right away. Each request shows the loading indicator, builds a
 * ProgressSubscriber, stores it in the single subscriber field, and passes it to HttpMethods. On
 * success the indicator is hidden and the result goes to the view; on error the indicator is only
 * hidden. Because every request replaces the stored subscriber, unsubscribe cancels only the most
 * recent one.
 */
package com.calvonex.chengdu.partner.chat;

import android.support.annotation.NonNull;

import com.calvonex.chengdu.bean.ChatMessageBean;
import com.calvonex.chengdu.http.HttpMethods;
import com.calvonex.chengdu.http.subscribers.ProgressSubscriber;
import com.calvonex.chengdu.http.subscribers.SubscriberOnNextListener;

import java.util.List;

public class ChatPresenter implements ChatContract.Presenter
{
    private ChatContract.View mView;
    /**
     * Holds only the latest request's subscriber; starting a load or a send overwrites it.
     */
    private ProgressSubscriber progressSubscriber;

    public ChatPresenter(@NonNull ChatContract.View view)
    {
        mView = view;
        // Registering here is why the view only has to construct the presenter, without keeping
        // the returned object.
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe()
    {
        if(progressSubscriber != null)
            progressSubscriber.unsubscribeRequest();
    }

    @Override
    public void loadHistoryMessages(String user_login, String friend_user, int language)
    {
        mView.setLoadingIndicator(true);

        progressSubscriber = new ProgressSubscriber<List<ChatMessageBean>>(new SubscriberOnNextListener<List<ChatMessageBean>>() {
            @Override
            public void onSuccess(List<ChatMessageBean> list)
            {
                // The indicator is hidden before the list is shown, so the send button is already
                // enabled when the history appears.
                mView.setLoadingIndicator(false);
                mView.showHistoryMessages(list);
            }
            @Override
            public void onError() {
                mView.setLoadingIndicator(false);
            }
        });

        HttpMethods.getInstance().getHistoryMessages(progressSubscriber, user_login, friend_user, language);
    }

    @Override
    public void sendMessage(String user_login, String content, String send_to, int language)
    {
        mView.setLoadingIndicator(true);

        progressSubscriber = new ProgressSubscriber<ChatMessageBean>(new SubscriberOnNextListener<ChatMessageBean>() {
            @Override
            public void onSuccess(ChatMessageBean cmb)
            {
                // Hiding the indicator re-enables the send button before showSendResult appends
                // the sent message.
                mView.setLoadingIndicator(false);
                mView.showSendResult(cmb);
            }
            @Override
            public void onError() {
                // Hiding the indicator is how the view learns the send ended; it re-enables the
                // button.
                mView.setLoadingIndicator(false);
            }
        });

        HttpMethods.getInstance().sendMessage(progressSubscriber, user_login, content, send_to, language);
    }
}
