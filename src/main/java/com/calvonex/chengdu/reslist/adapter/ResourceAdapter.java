/*
 * Shows exhibits in a RecyclerView, numbering each row from 1, loading its icon with Glide and
 * marking one row as the located one. Taps and location changes are not handled here; both post a
 * Message carrying a "position" int to the supplied Handler after 500 ms. locatePosition, which is
 * -1 when nothing is located, decides which row gets the located background on each bind.
 */
package com.calvonex.chengdu.reslist.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;

import java.util.ArrayList;
import java.util.List;

public class ResourceAdapter extends RecyclerView.Adapter<ResourceAdapter.ViewHolder> {

    private Context context;
    /**
     * The list passed to the constructor replaces this one, and the field holds that same
     * reference, so later changes to it show after update() is called.
     */
    private List<Exhibit> exhibits = new ArrayList<>();
    private int locatePosition = -1;
    private Handler handler;

    public ResourceAdapter(Context context, List<Exhibit> exhibits, Handler handler) {
        this.exhibits = exhibits;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.resource_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Exhibit exhibit = exhibits.get(position);
        // Positions are shown one-based, so the first exhibit is labelled 1.
        holder.location_num.setText(String.valueOf(position + 1));
        Glide.with(context).load(exhibit.getIconPath()).error(R.mipmap.app_logo)
                .diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.ic_default).into(holder.img);
        // Both branches set a background because holders are reused; without the else, a recycled
        // row could keep the located look.
        if (locatePosition == position)
            holder.locate_tag.setBackgroundResource(R.drawable.bg_located);
        else
            holder.locate_tag.setBackgroundResource(R.drawable.bg_unlocated);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when this row was bound is sent, and the Handler reads it
                // under the "position" key.
                Message msg = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                msg.setData(bundle);
                handler.sendMessageDelayed(msg, 500);
            }
        });
    }

    public void update() {
        notifyDataSetChanged();
    }

    public void updateLocation(int num) {
        // The loop stops at the first exhibit with a matching autonum: for autonums 5, 8 and 12,
        // num 8 sets locatePosition to 1, and num 9 leaves it at -1.
        for (Exhibit e : exhibits) {
            if (e.getAutonum() == num) {
                locatePosition = exhibits.indexOf(e);
                break;
            } else {
                locatePosition = -1;
            }
        }
        notifyDataSetChanged();
        // The Handler is sent the new position even when it is -1.
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("position", locatePosition);
        msg.setData(bundle);
        handler.sendMessageDelayed(msg, 500);
    }

    /**
     * Clears the mark without sending anything to the Handler.
     */
    public void reset() {
        locatePosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return exhibits.isEmpty() ? 0 : exhibits.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout locate_tag;
        ImageView img;
        TextView location_num;

        public ViewHolder(View itemView) {
            super(itemView);
            locate_tag = ((LinearLayout) itemView.findViewById(R.id.locate_tag));
            img = ((ImageView) itemView.findViewById(R.id.img));
            location_num = ((TextView) itemView.findViewById(R.id.location_num));
        }
    }

}
