/*
 * Shows each friend-circle post as a card row and reports taps back through a single listener.
 * onBindViewHolder fills the avatar, name, time, text, image grid, comment count and like count
 * from the post at that position. It also attaches click handlers that pass the row position, a
 * type constant and, for image taps, the index of the tapped image. The list belongs to the
 * caller, so the caller changes it and then calls update to redraw.
 */
package com.calvonex.chengdu.friendcircle.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.FriendCircleBean;
import com.calvonex.chengdu.widget.MultiImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleAdapter extends RecyclerView.Adapter<FriendCircleAdapter.ViewHolder> {

    private List<FriendCircleBean> datas = new ArrayList<>();
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * These codes are passed as the type argument of onItemClick, and the activity switches on
     * them.
     */
    public static final int Card = 0;
    public static final int Comment = 1;
    public static final int Zan = 2;
    public static final int Image = 3;

    public FriendCircleAdapter(Context context, List<FriendCircleBean> datas) {
        // Keeps the caller's list itself rather than a copy, so the caller's changes appear after
        // update().
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.friends_circle_listitem,
                parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FriendCircleBean f = datas.get(position);
        // Glide caches the avatar on disk and shows chat_to_user_img if loading fails.
        Glide.with(context).load(f.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.chat_to_user_img).into(holder.avatar);
        // TextUtils.isEmpty covers both null and empty nicknames, and either one shows the visitor
        // string.
        holder.username.setText(TextUtils.isEmpty(f.getUser_nicename()) ? context.getString(R.string.visitor) : f.getUser_nicename());
        holder.datetime.setText(f.getAddtime());
        holder.content.setText(f.getContent() + " ");            //发布内容

        // Rows are recycled, so both branches set visibility to keep a reused row from showing an
        // earlier post's images.
        if (f.getImgs().size() > 0) {
            holder.imgs.setVisibility(View.VISIBLE);
            holder.imgs.setList(f.getImgs());
        } else {
            holder.imgs.setVisibility(View.GONE);
        }

        // A zero count shows the label text and any other count shows the number; for example, 3
        // comments shows "3".
        holder.comment_tx.setText(f.getComments() == 0 ? context.getString(R.string.pinglun) : f.getComments() + "");
        holder.zan_tx.setText(f.getLikes() == 0 ? context.getString(R.string.zan) : f.getLikes() + "");
        // A value of 0 gets the normal icon with black text, and any other value gets the pressed
        // icon with text in the primary color.
        if (f.getIs_like() == 0) {
            holder.ic_zan.setImageResource(R.drawable.ic_zan_nor);
            holder.zan_tx.setTextColor(context.getResources().getColor(R.color.font_black));
        } else {
            holder.zan_tx.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.ic_zan.setImageResource(R.drawable.ic_zan_pre);
        }

        // Each bind replaces the holder's listeners with new ones that capture this position, so a
        // recycled row reports the position it was last bound to.
        holder.card_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 通知使用者：该View被点击了
                mOnItemClickLitener.onItemClick(holder.zan, position, Card, 0);
            }
        });
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.zan, position, Comment, 0);
            }
        });
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.zan, position, Zan, 0);
            }
        });
        holder.imgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                // Image taps pass the image's index within the grid as childPosition; the other
                // click types pass 0.
                mOnItemClickLitener.onItemClick(view, position, Image, childPosition);
            }
        });
    }

    /**
     * Redraws every row, because no per-item change is reported.
     */
    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0 rows.
        return datas.isEmpty() ? 0 : datas.size();
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated, so binding does not
     * search for them again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        CardView card_container;
        CircleImageView avatar;
        TextView username;
        TextView datetime;
        TextView content;
        MultiImageView imgs;
        RelativeLayout comment;
        RelativeLayout zan;
        TextView comment_tx, zan_tx;
        ImageView ic_zan;

        public ViewHolder(View itemView) {
            super(itemView);
            card_container = (CardView) itemView.findViewById(R.id.card_container);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            username = (TextView) itemView.findViewById(R.id.username);
            datetime = (TextView) itemView.findViewById(R.id.datetime);
            content = (TextView) itemView.findViewById(R.id.content);
            imgs = (MultiImageView) itemView.findViewById(R.id.image);
            comment = (RelativeLayout)itemView.findViewById(R.id.comment);
            zan = (RelativeLayout) itemView.findViewById(R.id.zan);
            comment_tx = (TextView) itemView.findViewById(R.id.comment_tx);
            zan_tx = (TextView) itemView.findViewById(R.id.zan_tx);
            ic_zan = (ImageView) itemView.findViewById(R.id.ic_zan);
        }
    }

    /**
     * Set this before rows can be tapped, because every row click handler calls the listener
     * directly.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        /**
         * position is the row's index into the shared list, type is one of the constants above,
         * and childPosition is the image index for Image taps.
         */
        void onItemClick(View view, int position, int type, int childPosition);
    }
}
