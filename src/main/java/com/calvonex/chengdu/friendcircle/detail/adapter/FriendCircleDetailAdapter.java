/*
 * Shows the comments on a post in a RecyclerView, one row per FriendCircleBean with avatar, name,
 * text and time. The list passed to the constructor is held as is, so the owner changes it and
 * then calls update, which rebinds every row.
 */
package com.calvonex.chengdu.friendcircle.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.FriendCircleBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈详情下的评论列表
 */
public class FriendCircleDetailAdapter extends RecyclerView.Adapter<FriendCircleDetailAdapter.ViewHolder> {

    /**
     * The initial empty list is always replaced by the constructor's argument.
     */
    private List<FriendCircleBean> datas = new ArrayList<>();
    private Context context;

    public FriendCircleDetailAdapter(Context context, List<FriendCircleBean> datas) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.friend_circle_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FriendCircleBean f = datas.get(position);
        // Glide caches both the source image and the resized result on disk, and shows the default
        // chat avatar when loading fails.
        Glide.with(context).load(f.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.chat_to_user_img).into(holder.avatar);
        // An empty or null nickname shows the visitor string instead.
        holder.username.setText(TextUtils.isEmpty(f.getUser_nicename()) ? context.getString(R.string.visitor) : f.getUser_nicename());
        holder.content.setText(f.getContent());
        holder.datetime.setText(f.getAddtime());
    }

    /**
     * notifyDataSetChanged redraws all rows, so it covers additions, removals and edits alike.
     */
    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView username;
        TextView content;
        TextView datetime;

        /**
         * Views are looked up once here and reused each time the holder is bound to a new row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            username = (TextView) itemView.findViewById(R.id.username);
            content = (TextView) itemView.findViewById(R.id.content);
            datetime = (TextView) itemView.findViewById(R.id.datetime);
        }
    }
}
