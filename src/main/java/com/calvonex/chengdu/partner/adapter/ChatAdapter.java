/*
 * Feeds a ListView of chat messages using two row layouts. Messages of type 1 use comment_item_to
 * and all others use comment_item_from, chosen per position through getItemViewType. getView
 * inflates a layout only when no recycled row is offered, and caches the row's views in a
 * ViewHolder stored as its tag. It then fills the content, time, nickname and avatar from the
 * message. Because there are two view types, ListView recycles a row only into a position of the
 * same type, so a cached holder matches its layout.
 */
package com.calvonex.chengdu.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ChatMessageBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天列表：type 0 收到的消息在左 (comment_item_from)，type 1 自己发的在右 (comment_item_to)
 */
public class ChatAdapter extends BaseAdapter {

    private Context context;
    private List<ChatMessageBean> messages = new ArrayList<>();

    public ChatAdapter(Context context, List<ChatMessageBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ChatMessageBean getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when messages are inserted before others.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 (0, 2, negative) maps to 0. This keeps the value within 0 to
        // getViewTypeCount()-1, as ListView requires.
        return messages.get(position).getType() == 1 ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The same flag picks both the layout and the fallback avatar, so sent and received rows
        // each get their own default picture.
        boolean sent = getItemViewType(position) == 1;
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(sent ? R.layout.comment_item_to : R.layout.comment_item_from,
                    parent, false);
            holder = new ViewHolder();
            holder.img = (CircleImageView) convertView.findViewById(R.id.img);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChatMessageBean msg = messages.get(position);
        holder.content.setText(msg.getContent());
        holder.time.setText(msg.getDatetime());
        holder.nickname.setText(msg.getUser_nicename());
        // DiskCacheStrategy.ALL keeps both the source image and the resized image on disk, so an
        // avatar repeated across many messages is fetched once. If loading fails, the
        // side-specific default picture is shown.
        Glide.with(context).load(msg.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(sent ? R.drawable.chat_to_user_img : R.drawable.chat_from_user_img)
                .into(holder.img);
        return convertView;
    }

    static class ViewHolder {
        CircleImageView img;
        TextView content, time, nickname;
    }
}
