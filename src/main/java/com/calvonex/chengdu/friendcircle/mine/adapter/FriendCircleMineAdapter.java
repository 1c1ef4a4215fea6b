/*
 * Shows the user's own friend-circle posts in a RecyclerView, one row per FriendCircleBean, each
 * built from friends_circle_mine_listitem and filled with the post's text, image grid and time.
 * The adapter keeps the list given to its constructor by reference, so callers change that list
 * and then call update() to redraw. Taps on a row's delete area go to the listener set through
 * setOnItemClickLitener, which has to be set before any delete is tapped.
 */
package com.calvonex.chengdu.friendcircle.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.FriendCircleBean;
import com.calvonex.chengdu.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleMineAdapter extends RecyclerView.Adapter<FriendCircleMineAdapter.ViewHolder> {

    private Context context;
    private List<FriendCircleBean> datas = new ArrayList<>();

    private OnItemClickLitener mOnItemClickLitener;

    public FriendCircleMineAdapter(Context context, List<FriendCircleBean> datas) {
        // The caller's list replaces the empty default, and later changes to it show after
        // update().
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.friends_circle_mine_listitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        FriendCircleBean friendCircle = datas.get(position);

        holder.content.setText(friendCircle.getContent() + " ");
        // Recycled holders may have hidden the grid for an earlier post, so VISIBLE is set again
        // here; GONE makes an imageless post take no space.
        if (friendCircle.getImgs().size() > 0) {
            holder.imgs.setVisibility(View.VISIBLE);
            holder.imgs.setList(datas.get(position).getImgs());
        } else {
            holder.imgs.setVisibility(View.GONE);
        }
        holder.datetime.setText(friendCircle.getAddtime());

        // Each bind replaces the listener from the row's previous post, and it reports the
        // position this row was bound at.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.delete, position);
            }
        });
    }

    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list yields 0, otherwise the list size.
        return datas.isEmpty() ? 0 : datas.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Looks up the row's views once per inflated row, so binding does not repeat findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView content;
        MultiImageView imgs;
        TextView datetime;
        LinearLayout delete;

        public ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.content);
            imgs = (MultiImageView) itemView.findViewById(R.id.image);
            datetime = (TextView) itemView.findViewById(R.id.datetime);
            delete = (LinearLayout) itemView.findViewById(R.id.delete);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

}
