/*
 * Defines both sides of the chat screen's view–presenter split: the presenter loads history and
 * sends messages, and the view shows the history, each send result and the loading state.
 */
package com.calvonex.chengdu.partner.chat;

import com.calvonex.chengdu.BasePresenter;
import com.calvonex.chengdu.BaseView;
import com.calvonex.chengdu.bean.ChatMessageBean;

import java.util.List;

public interface ChatContract
{
    interface View extends BaseView<Presenter>
    {
        void showHistoryMessages(List<ChatMessageBean> list);
        void showSendResult(ChatMessageBean cmb);
    }
    interface Presenter extends BasePresenter
    {
        void loadHistoryMessages(String user_login, String friend_user, int language);
        void sendMessage(String user_login, String content, String send_to, int language);
    }
}
