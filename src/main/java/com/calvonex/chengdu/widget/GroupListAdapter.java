/*
 * Base for an ExpandableListView adapter over a list of groups, each resolved to its children
 * through children() and to its label through groupName(). Counts and items are read straight from
 * datas and children() on every call, group rows are inflated from group_item, and subclasses
 * still provide the child rows.
 */
package com.calvonex.chengdu.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calvonex.chengdu.R;

import java.util.List;

/**
 * 分组列表的公共部分：组是 datas 的一项，组内的子项由 children 给出，组行（group_item）显示 groupName
 */
public abstract class GroupListAdapter<G, C> extends BaseExpandableListAdapter {

    protected Context context;
    protected List<G> datas;

    protected GroupListAdapter(Context context, List<G> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Called on every count and child lookup, so it must return the same list for a group each
     * time.
     */
    protected abstract List<C> children(G group);

    protected abstract String groupName(G group);

    @Override
    public int getGroupCount() {
        return datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children(datas.get(groupPosition)).size();
    }

    @Override
    public G getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return children(datas.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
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
        if (convertView == null) {
            // Inflated with the parent but not attached, so the layout's own parameters apply;
            // recycled rows are only relabelled.
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.name)).setText(groupName(getGroup(groupPosition)));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // No child row can be selected.
        return false;
    }
}
