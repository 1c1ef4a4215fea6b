/*
 * Lists news items in a RecyclerView. Each row shows the title, the time and an image loaded by
 * Glide, and tapping a row opens WebPage with the item's title and URL as "PAGE_TITLE" and
 * "PAGE_URL". The adapter reads the list it was given directly, so changes to that list show up
 * only after the owner notifies the adapter.
 */
package com.calvonex.chengdu.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.MessageBean;
import com.calvonex.chengdu.webpage.WebPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表：点击打开资讯网页
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {
    /**
     * The constructor replaces this empty list, so a null list passed there leaves messages null
     * and getItemCount throws.
     */
    private List<MessageBean> messages = new ArrayList<>();
    private Context context;

    public MsgAdapter(Context context, List<MessageBean> messages) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.msg_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final MessageBean msg = messages.get(position);
        holder.title.setText(msg.getTitle());
        holder.time.setText(msg.getDatetime());
        // The default banner drawable shows while the image is loading and again if the load
        // fails.
        Glide.with(context).load(msg.getImg())
                .error(R.drawable.ic_banner_default)
                .placeholder(R.drawable.ic_banner_default)
                .into(holder.img);
        // The listener captures this binding's msg, so a recycled row opens the item it was last
        // bound to. Each bind replaces the previous listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebPage.class);
                intent.putExtra("PAGE_TITLE", msg.getTitle());
                intent.putExtra("PAGE_URL", msg.getUrl());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Finds the three row views once per inflated row, so onBindViewHolder does no findViewById
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }
}
