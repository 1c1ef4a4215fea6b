/*
 * Feeds NavigationBean groups and their NavigationExhibitBean children to GroupListAdapter,
 * supplying only the child row view, which shows an image and a name for each exhibit.
 */
package com.calvonex.chengdu.map.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.NavigationBean;
import com.calvonex.chengdu.bean.NavigationExhibitBean;
import com.calvonex.chengdu.widget.GroupListAdapter;

import java.util.List;

/**
 * 推荐路线：按展区分组，组内为展品
 */
public class NavigationRoadAdapter extends GroupListAdapter<NavigationBean, NavigationExhibitBean> {

    public NavigationRoadAdapter(Context context, List<NavigationBean> datas) {
        super(context, datas);
    }

    /**
     * The list returned here is the group's own list, not a copy.
     */
    @Override
    protected List<NavigationExhibitBean> children(NavigationBean group) {
        return group.getExhibit_info();
    }

    @Override
    protected String groupName(NavigationBean group) {
        return group.getMap_name();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Holder pattern: a new row is inflated from exhibit_item and its views are cached in the
        // tag; a recycled row reuses them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.exhibit_item, parent, false);
            holder = new ChildHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        NavigationExhibitBean bean = getChild(groupPosition, childPosition);
        holder.name.setText(bean.getExhibit_name());
        // Every bind reloads the image so a recycled row shows this exhibit's picture;
        // DiskCacheStrategy.ALL keeps the source and resized copies, and ic_default covers failed
        // loads.
        Glide.with(context).load(bean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default).into(holder.img);
        return convertView;
    }

    /**
     * Caches the two views of one exhibit row.
     */
    static class ChildHolder {
        ImageView img;
        TextView name;
    }
}
