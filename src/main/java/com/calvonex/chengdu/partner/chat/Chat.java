/*
 * A one-to-one chat screen. On creation it reads the partner's id and nickname from the intent,
 * shows the name as the title, and asks the presenter for the message history. The presenter
 * answers through setLoadingIndicator, showHistoryMessages and showSendResult. Incoming messages
 * arrive over EventBus on the main thread, and a message from a different sender switches the
 * screen to that sender. App.Chatting is true from initView until onDestroy. In the message list,
 * type 1 marks the user's own messages and type 0 marks the partner's.
 */
package com.calvonex.chengdu.partner.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ChatMessageBean;
import com.calvonex.chengdu.partner.adapter.ChatAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class Chat extends BaseUserActivity implements ChatContract.View
{
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.txtTitle)
    TextView title;
    @Bind(R.id.list)
    ListView mList;
    @Bind(R.id.send)
    Button send;
    @Bind(R.id.edit)
    EditText edit;

    /**
     * partnerName is the partner's id, taken from the "DeviceNum" extra, and is used as the send
     * target and the history key; an incoming message can change it.
     */
    private String partnerName, nickName;
    /**
     * This list is shared with ChatAdapter, and every change to it is followed by
     * notifyDataSetChanged.
     */
    private List<ChatMessageBean> messages = new ArrayList<>();
    private ChatAdapter adapter;
    private ChatContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // The presenter's constructor calls setPresenter, which fills mPresenter; it must run
        // before the history request below.
        new ChatPresenter(this);

        // initView sets partnerName, so it must run before loadHistoryMessages uses it.
        initView();

        mPresenter.loadHistoryMessages(mLoginProfile.getUsername(), partnerName, Constant.getLanguageType());
    }

    private void initView()
    {
        App.Chatting = true;

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        partnerName = bundle.getString("DeviceNum");
        nickName = bundle.getString("NickName");
        // A nickname that is the literal string "null" counts as missing, and the title falls back
        // to the partner id.
        if(!TextUtils.isEmpty(nickName) && !nickName.equals("null"))
            title.setText(nickName);
        else
            title.setText(partnerName);

        adapter = new ChatAdapter(this, messages);
        mList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatMessageBean msg)
    {
        // If you are chatting with A and a message from B arrives, the title changes to B, the
        // list is cleared and shows only B's message, and later sends go to B. B's history is not
        // loaded.
        if(!msg.getMess_from().equals(partnerName))
        {
            partnerName = msg.getMess_from();
            nickName = msg.getUser_nicename();
            if(!TextUtils.isEmpty(nickName) && !nickName.equals("null"))
                title.setText(nickName);
            else
                title.setText(partnerName);

            messages.clear();
            messages.add(new ChatMessageBean(0, msg.getContent(), msg.getDatetime(), msg.getAvatar()));
            adapter.notifyDataSetChanged();
        }
        else
        {
            messages.add(new ChatMessageBean(0, msg.getContent(), msg.getDatetime(), msg.getAvatar()));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.imgBack, R.id.send})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.imgBack:
                finish();
                break;
            case R.id.send:
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // toast instead.
                String content = edit.getText().toString().trim();
                if(!TextUtils.isEmpty(content))
                {
                    // Disabled until the request ends; setLoadingIndicator(false) re-enables it on
                    // success and on error.
                    send.setEnabled(false);

                    mPresenter.sendMessage(mLoginProfile.getUsername(), content, partnerName, Constant.getLanguageType());
                }
                else
                {
                    showShortToast(R.string.chat_content);
                }
                break;
        }
    }

    @Override
    public void setPresenter(ChatContract.Presenter presenter)
    {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active)
    {
        // Hiding the indicator also re-enables the send button, so any request that ends, whether
        // it succeeds or fails, unlocks sending.
        if(active)
            showProgressBar(true);
        else
        {
            dismissProgressBar();
            send.setEnabled(true);
        }
    }

    @Override
    public void showHistoryMessages(List<ChatMessageBean> list)
    {
        messages.clear();
        for(ChatMessageBean historyMsg : list)
        {
            // Messages sent by the logged-in user become type 1 and all others type 0, the same
            // scheme the event handler and showSendResult use.
            if(historyMsg.getMess_from().equals(mLoginProfile.getUsername()))
            {
                messages.add(new ChatMessageBean(1, historyMsg.getContent(), historyMsg.getDatetime(), historyMsg.getAvatar()));
            }
            else
            {
                messages.add(new ChatMessageBean(0, historyMsg.getContent(), historyMsg.getDatetime(), historyMsg.getAvatar()));
            }
        }
        // Selects the newest entry so the list opens scrolled to the bottom.
        mList.setSelection(messages.size()-1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSendResult(ChatMessageBean cmb)
    {
        // The bubble uses the local profile's avatar, not one from the server response.
        messages.add(new ChatMessageBean(1, cmb.getContent(), cmb.getDatetime(), mLoginProfile.getAvatar()));

        adapter.notifyDataSetChanged();

        // The input is cleared only after a successful send; after a failure the typed text stays
        // so it can be sent again.
        edit.setText("");
        send.setEnabled(true);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The screen is reused for the partner of the new intent: title and history are loaded
        // again the same way as in onCreate.
        setIntent(intent);
        initView();
        mPresenter.loadHistoryMessages(mLoginProfile.getUsername(), partnerName, Constant.getLanguageType());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The EventBus registration from onCreate is dropped here, and the chatting flag is
        // cleared.
        EventBus.getDefault().unregister(this);
        App.Chatting = false;
    }
}
