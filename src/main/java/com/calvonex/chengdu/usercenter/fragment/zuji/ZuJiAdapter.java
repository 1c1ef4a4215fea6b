/*
 * Backs an expandable footprint list in which each group is a date and each child is an exhibit
 * viewed that day. The GroupListAdapter base reaches the data through the children and groupName
 * hooks and through getChild, which getChildView uses. This class only builds the child rows, and
 * it recycles each row view through a ChildHolder stored in the view's tag.
 */
package com.calvonex.chengdu.usercenter.fragment.zuji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ZuJiChildBean;
import com.calvonex.chengdu.bean.ZuJuGroupBean;
import com.calvonex.chengdu.widget.GroupListAdapter;

import java.util.List;

/**
 * 足迹：按日期分组，组内为当天看过的展品
 */
public class ZuJiAdapter extends GroupListAdapter<ZuJuGroupBean, ZuJiChildBean> {

    public ZuJiAdapter(Context context, List<ZuJuGroupBean> datas) {
        super(context, datas);
    }

    @Override
    protected List<ZuJiChildBean> children(ZuJuGroupBean group) {
        // The bean's list is returned as it is and used directly as that group's children.
        return group.getList();
    }

    @Override
    protected String groupName(ZuJuGroupBean group) {
        // The group header shows the date string exactly as the bean holds it.
        return group.getDate();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // A row is inflated only when no recycled view is offered. Otherwise its holder comes from
        // the tag set below, so every row this adapter creates must carry one.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.zuji_child_item, parent, false);
            holder = new ChildHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        ZuJiChildBean child = getChild(groupPosition, childPosition);
        holder.name.setText(child.getExhibit_name());
        holder.time.setText(child.getDatetime());
        // The exhibit image is loaded through Glide with full disk caching, and ic_default is
        // shown if loading fails.
        Glide.with(context).load(child.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default).into(holder.img);
        return convertView;
    }

    /**
     * Caches the three child views so that findViewById runs only once per inflated row.
     */
    static class ChildHolder {
        ImageView img;
        TextView name;
        TextView time;
    }
}
