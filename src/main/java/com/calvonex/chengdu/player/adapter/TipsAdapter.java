/*
 * Shows a row of exhibit marker images and, when one is tapped, posts a message carrying that
 * Exhibit to the supplied Handler so its owner can switch the current exhibit. The adapter keeps
 * the caller's list object itself, so the caller changes that list and then calls update to
 * redraw.
 */
package com.calvonex.chengdu.player.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.player.Player;

import java.util.ArrayList;
import java.util.List;

public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.ViewHolder> {

    private Handler handler;
    private Context context;
    private List<Exhibit> exhibits=new ArrayList<>();

    /**
     * The caller's list replaces the empty list from the field initializer, so both sides share
     * one object.
     */
    public  TipsAdapter(Context context, List<Exhibit> exhibits, Handler handler){
        this.exhibits=exhibits;
        this.context=context;
        this.handler=handler;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder=new ViewHolder(LayoutInflater.from(context).inflate(R.layout.tips_item,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Exhibit exhibit=exhibits.get(position);

        // Every "1.png" in the marker path becomes "5.png", so "m1.png" loads "m5.png". Memory and
        // disk caching are both off, so each bind fetches the image again, and a failed load shows
        // default_mark_c.
        Glide.with(context)
                .load(exhibit.getMarkerPath().replace("1.png","5.png"))
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.default_mark_c)
                .into(holder.img);
        // The listener is set again on every bind, so a recycled view always posts the exhibit
        // captured for its current position.
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Exhibit travels in a Bundle under the key "exhibit" as a Serializable, and
                // the Handler processes the message on its own looper.
                Message msg=handler.obtainMessage();
                msg.what=Player.CHANGE_CURRENT_EXHIBIT;
                Bundle bundle=new Bundle();
                bundle.putSerializable("exhibit",exhibit);
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }

    public void update(){
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return exhibits.isEmpty()? 0:exhibits.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView)itemView.findViewById(R.id.img);
        }
    }
}
