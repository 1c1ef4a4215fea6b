/*
 * Shows a flat list of NavigationExhibitBean rows, each with a name and an image, read straight
 * from the list the caller passed in; nothing here handles clicks.
 */
package com.calvonex.chengdu.map.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.NavigationExhibitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图右侧抽屉：当前导览路线上的展品
 */
public class NavigationListAdapter extends RecyclerView.Adapter<NavigationListAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list.
     */
    private List<NavigationExhibitBean> datas = new ArrayList<>();

    public NavigationListAdapter(Context context, List<NavigationExhibitBean> datas) {
        // 持有调用者的列表，修改后调用 update()
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same exhibit_item layout as the exhibit rows of NavigationRoadAdapter.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.exhibit_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NavigationExhibitBean bean = datas.get(position);
        holder.name.setText(bean.getExhibit_name());
        // Glide is tied to the application context, so loads follow the app's lifecycle rather
        // than the hosting screen's; failed loads show ic_default.
        Glide.with(context.getApplicationContext()).load(bean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default).into(holder.img);
    }

    public void update() {
        // Full refresh: every visible row is rebound from the current contents of the list.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The size of the shared list at the time of the call.
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            name = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
