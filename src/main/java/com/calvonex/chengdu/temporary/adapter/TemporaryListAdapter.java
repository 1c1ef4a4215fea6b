/*
 * Shows each temporary exhibition as a row with a status label, name, description and an image
 * loaded through Glide. The adapter holds the list passed to its constructor, not a copy, so the
 * caller can change that list and call update to redraw. Taps on a row's image go to the listener
 * set through setOnItemClickLitener, together with the row position.
 */
package com.calvonex.chengdu.temporary.adapter;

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
import com.calvonex.chengdu.db.bean.TemporaryListBean;

import java.util.ArrayList;
import java.util.List;

public class TemporaryListAdapter extends RecyclerView.Adapter<TemporaryListAdapter.ViewHolder>  {

    private Context context;
    /**
     * The initial empty list is always replaced by the constructor argument.
     */
    private List<TemporaryListBean> temporarys = new ArrayList<>();
    /**
     * Must be set before any image is tapped, because the click handler calls it without a null
     * check.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public TemporaryListAdapter(Context context, List<TemporaryListBean> temporarys) {
        this.temporarys = temporarys;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.temporary_list_item, parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TemporaryListBean bean = temporarys.get(position);
        // is_show 0, 1 and 2 map to the look-forward, on-display and exhibition-over strings. Any
        // other value sets no status text on this holder.
        if (bean.getIs_show() == 0) {
            holder.status.setText(R.string.temporary_look_forward);
        } else if (bean.getIs_show() == 1) {
            holder.status.setText(R.string.temporary_on_display);
        } else if (bean.getIs_show() == 2) {
            holder.status.setText(R.string.temporary_exhibition_over);
        }

        holder.title.setText(temporarys.get(position).getTemporary_name());
        holder.description.setText(temporarys.get(position).getDescription());
        // Glide keeps both the source and the resized image in its disk cache and shows the
        // default banner until the image loads.
        Glide.with(context).load(bean.getPic_url()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_banner_default).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this holder was bound.
                mOnItemClickLitener.onItemClick(holder.image, position);
            }
        });
    }

    /**
     * Redraws every row after the caller has changed the shared list.
     */
    public void update(){
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, the same as size().
        return temporarys.isEmpty() ? 0 : temporarys.size();
    }

    /**
     * Looks up the four child views once per inflated row so that binding does not search the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        TextView status;
        TextView title;
        TextView description;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image  = (ImageView)itemView.findViewById(R.id.image);
            status = (TextView)itemView.findViewById(R.id.status);
            title = (TextView)itemView.findViewById(R.id.title);
            description = (TextView)itemView.findViewById(R.id.description);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

}
