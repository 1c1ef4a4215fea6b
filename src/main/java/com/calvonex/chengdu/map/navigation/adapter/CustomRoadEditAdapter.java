/*
 * Lists CustomRoadBean groups of exhibits for route editing, each exhibit row showing a check box,
 * an image, a name and a like count. The check box only mirrors the bean's state. After that state
 * changes elsewhere, update rebinds the rows so the new state appears.
 */
package com.calvonex.chengdu.map.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.CustomRoadBean;
import com.calvonex.chengdu.bean.CustomRoadExhibitBean;
import com.calvonex.chengdu.widget.GroupListAdapter;

import java.util.List;

/**
 * 编辑自定义路线：展品前的勾选框显示 is_set (1 = 已加入路线)，点击由列表的 onChildClick 切换
 */
public class CustomRoadEditAdapter extends GroupListAdapter<CustomRoadBean, CustomRoadExhibitBean> {

    public CustomRoadEditAdapter(Context context, List<CustomRoadBean> datas) {
        super(context, datas);
    }

    @Override
    protected List<CustomRoadExhibitBean> children(CustomRoadBean group) {
        return group.getExhibit_list();
    }

    @Override
    protected String groupName(CustomRoadBean group) {
        return group.getMap_name();
    }

    public void update() {
        // Call this after changing is_set on any bean so the visible check boxes are redrawn.
        notifyDataSetChanged();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        // Inflated once per new row; recycled rows get their cached ChildHolder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_road_edit_child, parent, false);
            holder = new ChildHolder();
            holder.check = (CheckBox) convertView.findViewById(R.id.check);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.like = (TextView) convertView.findViewById(R.id.like);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        CustomRoadExhibitBean child = getChild(groupPosition, childPosition);
        // Set on every bind because a recycled row keeps the checked state of the exhibit it
        // showed before; any value other than 1 shows as unchecked.
        holder.check.setChecked(child.getIs_set() == 1);
        holder.name.setText(child.getExhibit_name());
        holder.like.setText(child.getLike_num());
        // Each bind starts a Glide load into the reused image view, and Glide cancels the earlier
        // load on that view; ic_default replaces images that fail to load.
        Glide.with(context).load(child.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default).into(holder.img);
        return convertView;
    }

    /**
     * true：展品行要能点击，MapCustomRoadEdit 的 onChildClick 才会收到
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ChildHolder {
        CheckBox check;
        ImageView img;
        TextView name;
        TextView like;
    }
}
