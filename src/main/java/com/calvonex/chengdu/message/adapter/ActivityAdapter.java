/*
 * Lists activities in a RecyclerView, one row each with an image, title, time, like count and
 * status. Tapping a row opens ActivityDetail and passes the five extras that screen reads in
 * initView. The adapter keeps the caller's list by reference, so callers change that list and then
 * call update to redraw.
 */
package com.calvonex.chengdu.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ActivityBean;
import com.calvonex.chengdu.message.activitydetail.ActivityDetail;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {
    /**
     * The empty list is replaced in the constructor by the caller's list, which becomes shared
     * with the caller.
     */
    private List<ActivityBean> activitys = new ArrayList<>();
    private Context context;

    public ActivityAdapter(Context context, List<ActivityBean> activitys) {
        this.activitys = activitys;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.activity_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ActivityBean act = activitys.get(position);
        // Status arrives as a numeric string and is parsed on every bind. A non-numeric value
        // throws NumberFormatException.
        int status = Integer.parseInt(act.getStatus());

        holder.title.setText(act.getTitle());
        holder.time.setText(act.getDatetime());
        holder.like.setText(act.getLike_num());

        // 1 means not started, 2 ended and 3 ongoing. Any other value leaves the text untouched,
        // so a recycled row keeps the status of the item it showed before.
        switch (status) {
            case 1:
                holder.status.setText(R.string.activity_not_start);
                break;
            case 2:
                holder.status.setText(R.string.activity_already_end);
                break;
            case 3:
                holder.status.setText(R.string.activity_continue);
                break;
        }

        // The default banner shows while the image loads and stays if loading fails.
        Glide.with(context).load(act.getImg())
                .error(R.drawable.ic_banner_default)
                .placeholder(R.drawable.ic_banner_default)
                .into(holder.img);
        // act is final so the listener captures this row's bean. Each bind sets a new listener,
        // replacing the one from the row's previous item.
        holder.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityDetail.class);
                // These keys must match what ActivityDetail reads: ID, TITLE, PAGE_URL, IS_LIKE
                // and SHARE_URL.
                intent.putExtra("ID", act.getActive_id());
                intent.putExtra("TITLE", act.getTitle());
                intent.putExtra("PAGE_URL", act.getUrl());
                intent.putExtra("IS_LIKE", act.getIs_like());
                intent.putExtra("SHARE_URL", act.getShare_url());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Redraws every row from the shared list.
     */
    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Gives the same result as size(); an empty list yields 0 either way.
        return activitys.isEmpty() ? 0 : activitys.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        TextView time;
        TextView like;
        TextView status;
        LinearLayout card;

        public ViewHolder(View itemView) {
            super(itemView);
            card = (LinearLayout) itemView.findViewById(R.id.item);
            img = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            like = (TextView) itemView.findViewById(R.id.like);
            status = (TextView) itemView.findViewById(R.id.status);
        }
    }
}
