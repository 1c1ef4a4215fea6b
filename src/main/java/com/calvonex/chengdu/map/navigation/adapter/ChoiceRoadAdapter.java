/*
 * Binds each ChoiceRoadItem of the caller's list to one row showing an icon resource, a title and
 * a duration. A click on a row reports the row's view and position to the registered
 * OnItemClickLitener.
 */
package com.calvonex.chengdu.map.navigation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ChoiceRoadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 导览路线选择列表：图标、路线名、时长，点击回调列表位置
 */
public class ChoiceRoadAdapter extends RecyclerView.Adapter<ChoiceRoadAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's own list, which is kept by
     * reference rather than copied.
     */
    private List<ChoiceRoadItem> datas = new ArrayList<>();
    private OnItemClickLitener mOnItemClickLitener;

    public ChoiceRoadAdapter(Context context, List<ChoiceRoadItem> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.choice_road_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ChoiceRoadItem item = datas.get(position);
        holder.icon.setImageResource(item.getIconRes());
        holder.title.setText(item.getTitle());
        holder.time.setText(item.getDuration());
        // A new listener is set on every bind so a recycled row reports its current position;
        // setOnItemClickLitener must be called before any row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so its current size is used each time.
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
