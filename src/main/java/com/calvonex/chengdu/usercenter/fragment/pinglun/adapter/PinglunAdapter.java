/*
 * Shows PingLunBean rows in a RecyclerView, filling each row's name, datetime and content text
 * from one bean. Rows are inflated from usercenter_pinglun_listitem. Tapping a row's delete layout
 * reports that row's position to a listener set through setOnItemClickLitener; the adapter never
 * removes rows itself. The list passed in is held as is, so the caller edits it and then calls
 * update to redraw.
 */
package com.calvonex.chengdu.usercenter.fragment.pinglun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.PingLunBean;

import java.util.ArrayList;
import java.util.List;

public class PinglunAdapter extends RecyclerView.Adapter<PinglunAdapter.ViewHolder> {
    private List<PingLunBean> pingLunModels = new ArrayList<>();
    private Context context;

    /**
     * The caller's list reference is stored here, not copied, so the caller's later edits to that
     * list appear after update.
     */
    public PinglunAdapter( Context context,List<PingLunBean> pingLunModels  ) {
        this.pingLunModels = pingLunModels;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.usercenter_pinglun_listitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        PingLunBean pingLunModel = pingLunModels.get(position);
        holder.name.setText(pingLunModel.getExhibit_name());
        holder.datatime.setText(pingLunModel.getDatetime());
        holder.content.setText(pingLunModel.getContent());
        // A new listener is set on every bind because holders are recycled for other rows. It
        // sends the delete layout and the bound position to mOnItemClickLitener, which must be set
        // before the first tap.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.delete, position);
            }
        });

    }

    /**
     * Tells RecyclerView that every row may have changed, so all visible rows bind again. Call it
     * after editing the shared list.
     */
    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pingLunModels.isEmpty() ? 0 : pingLunModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, datatime, content;
        LinearLayout delete;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            datatime = (TextView) itemView.findViewById(R.id.datatime);
            content = (TextView) itemView.findViewById(R.id.content);
            delete = (LinearLayout) itemView.findViewById(R.id.delete);


        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
