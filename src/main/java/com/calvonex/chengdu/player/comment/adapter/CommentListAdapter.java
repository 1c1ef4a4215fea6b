/*
 * Lists comments as chat rows and picks one of two layouts by whether a comment's login equals the
 * login passed in as mine. getItemViewType makes that choice, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder asks again to pick the matching fallback avatar. The list
 * is the caller's own object, so the caller refills it and then calls update.
 */
package com.calvonex.chengdu.player.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.PingLunBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {

    private List<PingLunBean> datas=new ArrayList<>();
    private Context context;
    private String mine;

    public  CommentListAdapter(Context context, List<PingLunBean> datas,String mine){
        this.datas=datas;
        this.context=context;
        this.mine=mine;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // ITEM1, the user's own comment, inflates comment_item_to. Every other type inflates
        // comment_item_from.
        if (viewType==ITEM_TYPE.ITEM1.ordinal()){
            holder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_item_to,parent,false));
        }else {
            holder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.comment_item_from,parent,false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        PingLunBean pingLunModel=datas.get(position);
        holder.content.setText(pingLunModel.getContent());
        holder.nickname.setText(pingLunModel.getUser_nicename());
        holder.time.setText(pingLunModel.getDatetime());
        // Avatars are cached on disk in all forms. A failed load falls back to the placeholder for
        // the row's side.
        if (getItemViewType(position) == ITEM_TYPE.ITEM1.ordinal()){
            Glide.with(context)
                    .load(pingLunModel.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.chat_to_user_img)
                    .into(holder.img);
        }else {
            Glide.with(context)
                    .load(pingLunModel.getAvatar())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.chat_from_user_img)
                    .into(holder.img);
        }
    }

    @Override
    public int getItemViewType(int position) {
        PingLunBean pingLunModel=datas.get(position);
        // The comparison is exact and case-sensitive and calls equals on the comment's login, so
        // each comment needs a non-null login. For example, mine "u1" and login "U1" give ITEM2.
        if (pingLunModel.getUser_login().equals(mine)){
            return ITEM_TYPE.ITEM1.ordinal();
        }else {
            return ITEM_TYPE.ITEM2.ordinal();
        }
    }

    public void update(){
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0, the same as its size.
        return datas.isEmpty()? 0:datas.size();
    }

    /**
     * Only the ordinals serve as view types: ITEM1 is 0 and ITEM2 is 1.
     */
    public enum ITEM_TYPE{
        ITEM1, ITEM2
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView img;
        TextView content,time,nickname;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (CircleImageView)itemView.findViewById(R.id.img);
            content = (TextView)itemView.findViewById(R.id.content);
            time = (TextView)itemView.findViewById(R.id.time);
            nickname = (TextView)itemView.findViewById(R.id.nickname);
        }
    }
}
