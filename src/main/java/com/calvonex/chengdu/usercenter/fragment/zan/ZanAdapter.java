/*
 * Shows ZanBean rows in a RecyclerView, filling each row with the name and datetime and loading
 * the bean's image into a round avatar. Rows are inflated from usercenter_zan_listitem. Tapping a
 * row's cancel layout passes that row's position to a listener set through setOnItemClickLitener,
 * and the caller decides what to do with it. The list given to the constructor is shared with the
 * caller, who edits it and then calls update.
 */
package com.calvonex.chengdu.usercenter.fragment.zan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ZanBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ZanAdapter extends RecyclerView.Adapter<ZanAdapter.ViewHolder> {
    private List<ZanBean> zanModels = new ArrayList<>();
    private Context context;

    /**
     * The list reference is kept, not copied, so the caller and the adapter read the same rows.
     */
    public ZanAdapter(Context context, List<ZanBean> zanModels) {
        this.zanModels = zanModels;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.usercenter_zan_listitem, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ZanBean zanModel = zanModels.get(position);
        holder.name.setText(zanModel.getExhibit_name());
        holder.datatime.setText(zanModel.getDatetime());
        // Glide loads the image address or path from getImg into the avatar and caches it on disk.
        // ic_default shows until the image arrives, or stays if the load fails.
        Glide.with(context)
                .load(zanModel.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_default)
                .into(holder.img);

        // The listener is replaced on every bind because holders are reused for other rows. The
        // bound position is captured here, and mOnItemClickLitener must already be set when the
        // user taps.
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.cancel, position);
            }
        });

    }

    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return zanModels.isEmpty() ? 0 : zanModels.size();
    }

    /**
     * Looks up each row's views once, when the row is inflated, so that binding only sets values.
     * The clickable cancel area is the cancel_layout container.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, datatime;
        LinearLayout cancel;
        CircleImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            datatime = (TextView) itemView.findViewById(R.id.datatime);
            img = (CircleImageView) itemView.findViewById(R.id.exhibit_avatar);
            cancel = (LinearLayout) itemView.findViewById(R.id.cancel_layout);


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
