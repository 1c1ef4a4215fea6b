/*
 * Shows CustomRoadBean groups with their exhibits, using the view-holder pattern for both kinds of
 * row. update switches edit mode for every row at once by rebinding them. Each bind sets the
 * delete button's visibility from that flag and its click target from the item being shown. Delete
 * taps go to two separately registered listeners, one for groups and one for exhibits; the adapter
 * itself removes nothing.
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
import com.calvonex.chengdu.bean.CustomRoadBean;
import com.calvonex.chengdu.bean.CustomRoadExhibitBean;
import com.calvonex.chengdu.widget.GroupListAdapter;

import java.util.List;

/**
 * 我的自定义路线：按展区分组；编辑状态下组和展品显示删除按钮
 */
public class CustomRoadAdapter extends GroupListAdapter<CustomRoadBean, CustomRoadExhibitBean> {

    /**
     * Read on every bind; false hides all delete buttons until update(true) is called.
     */
    private boolean editMode = false;
    private OnGroupDeleteClickListener mOnGroupDeleteClickListener;
    private OnChildDeleteClickListener mOnChildDeleteClickListener;

    public CustomRoadAdapter(Context context, List<CustomRoadBean> datas) {
        super(context, datas);
    }

    @Override
    protected List<CustomRoadExhibitBean> children(CustomRoadBean group) {
        // Supplies the exhibit list of a group to GroupListAdapter.
        return group.getExhibit_list();
    }

    @Override
    protected String groupName(CustomRoadBean group) {
        return group.getMap_name();
    }

    /**
     * @param editMode true 显示删除按钮
     */
    public void update(boolean editMode) {
        this.editMode = editMode;
        // Rebinding every visible row applies the new flag, since visibility is set only in
        // getGroupView and getChildView.
        notifyDataSetChanged();
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A new row is inflated once and its views are cached in a tag holder; recycled rows reuse
        // that holder instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_road_group, parent, false);
            holder = new GroupHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.delete = (TextView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        final CustomRoadBean group = getGroup(groupPosition);
        holder.name.setText(group.getMap_name());
        // Set on every bind, because a recycled row may still carry the visibility from the mode
        // it was built in.
        holder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Replaced on every bind so the button reports this row's position and bean; the group
        // listener must be registered before any tap.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnGroupDeleteClickListener.onGroupDeleteClick(groupPosition, group);
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_road_child, parent, false);
            holder = new ChildHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.like = (TextView) convertView.findViewById(R.id.like);
            holder.delete = (TextView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final CustomRoadExhibitBean child = getChild(groupPosition, childPosition);
        holder.name.setText(child.getExhibit_name());
        holder.like.setText(child.getLike_num());
        // DiskCacheStrategy.ALL keeps both the source image and the resized image on disk;
        // ic_default is shown when loading fails.
        Glide.with(context).load(child.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.ic_default).into(holder.img);
        holder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both positions and the bean, so the listener knows which group and which
                // exhibit was tapped.
                mOnChildDeleteClickListener.onChildDeleteClick(groupPosition, childPosition, child);
            }
        });
        return convertView;
    }

    public void setOnGroupDeleteClickListener(OnGroupDeleteClickListener listener) {
        this.mOnGroupDeleteClickListener = listener;
    }

    /**
     * Registers the listener for exhibit delete taps, stored in mOnChildDeleteClickListener.
     */
    public void setOnChildClickListener(OnChildDeleteClickListener listener) {
        this.mOnChildDeleteClickListener = listener;
    }

    public interface OnGroupDeleteClickListener {
        /**
         * The boolean result is not read by this adapter.
         */
        boolean onGroupDeleteClick(int groupPosition, CustomRoadBean group);
    }

    public interface OnChildDeleteClickListener {
        boolean onChildDeleteClick(int groupPosition, int childPosition, CustomRoadExhibitBean child);
    }

    static class GroupHolder {
        TextView name;
        TextView delete;
    }

    static class ChildHolder {
        ImageView img;
        TextView name;
        TextView like;
        TextView delete;
    }
}
