package com.calvonex.chengdu.usercenter.fragment.zuji;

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
import com.calvonex.chengdu.bean.ZuJiChildBean;
import com.calvonex.chengdu.bean.ZuJuGroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹：按日期分组，组内为当天看过的展品
 */
public class ZuJiAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<ZuJuGroupBean> datas = new ArrayList<>();

    public ZuJiAdapter(Context context, List<ZuJuGroupBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return datas.get(groupPosition).getList().size();
    }

    @Override
    public ZuJuGroupBean getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public ZuJiChildBean getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getList().get(childPosition);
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
        holder.name.setText(getGroup(groupPosition).getDate());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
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
        Glide.with(context).load(child.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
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
        TextView time;
    }
}
