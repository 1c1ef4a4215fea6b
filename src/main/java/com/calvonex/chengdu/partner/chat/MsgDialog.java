/*
 * Shows one incoming partner message, passed as the serialized "MSG" extra, in a dialog-style
 * activity. onCreate stores the message and fills in the sender, text and time. Reply opens Chat
 * with the sender's account and nickname and then closes the dialog; close just finishes. The msg
 * field set in onCreate is read again by onClick.
 */
package com.calvonex.chengdu.partner.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ChatMessageBean;

/**
 * 同伴消息对话框(对话框主题，没有 ActionBar)：显示发送人和内容，可回复(打开聊天)或关闭
 */
public class MsgDialog extends BaseActivity {

    @Bind(R.id.sender)
    TextView sender;
    @Bind(R.id.content)
    TextView content;
    @Bind(R.id.datetime)
    TextView datetime;
    @Bind(R.id.reply)
    Button reply;
    @Bind(R.id.close)
    Button close;

    private ChatMessageBean msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_dialog);
        ButterKnife.bind(this);

        // If the "MSG" extra is missing, msg is null and the next line throws.
        msg = (ChatMessageBean) getIntent().getSerializableExtra("MSG");
        // 和聊天页一样：没有昵称(或为 "null")时显示对方账号
        String nickName = msg.getUser_nicename();
        // For example, a nickname of "" or the text "null" shows the mess_from account instead,
        // and "Amy" shows "Amy".
        if (!TextUtils.isEmpty(nickName) && !nickName.equals("null"))
            sender.setText(nickName);
        else
            sender.setText(msg.getMess_from());
        content.setText(msg.getContent());
        datetime.setText(msg.getDatetime());
    }

    @OnClick({R.id.reply, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reply:
                Intent intent = new Intent(this, Chat.class);
                // Chat receives the raw nickname, not the fallback text shown in this dialog.
                intent.putExtra("DeviceNum", msg.getMess_from());
                intent.putExtra("NickName", msg.getUser_nicename());
                startActivity(intent);
                // finish runs after startActivity, so the dialog does not stay underneath the chat
                // screen.
                finish();
                break;
            case R.id.close:
                finish();
                break;
        }
    }
}
