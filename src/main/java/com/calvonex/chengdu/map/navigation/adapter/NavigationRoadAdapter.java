package com.calvonex.chengdu.map.navigation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.NavigationBean;
import com.calvonex.chengdu.bean.NavigationExhibitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐路线：按展区分组，组内为展品
 */
public class NavigationRoadAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<NavigationBean> datas = new ArrayList<>();

    public NavigationRoadAdapter(Context context, List<NavigationBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return datas.get(groupPosition).getExhibit_info().size();
    }

    @Override
    public NavigationBean getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public NavigationExhibitBean getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getExhibit_info().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item, parent, false);
            holder = new GroupHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.name.setText(getGroup(groupPosition).getMap_name());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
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
        Glide.with(context).load(bean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default).into(holder.img);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class GroupHolder {
        TextView name;
    }

    static class ChildHolder {
        ImageView img;
        TextView name;
    }
}
