/*
 * Feeds a RecyclerView with product cards, each showing a name, a price and an image. It keeps the
 * caller's list rather than a copy, so the caller edits that list and then calls update to redraw.
 * Image taps go to the listener set by setOnItemClickLitener, together with the row's current
 * position.
 */
package com.calvonex.chengdu.shop.adapter;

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
import com.calvonex.chengdu.bean.ShopBean;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends RecyclerView.Adapter<ShopAdapter.ViewHolder> {
    /**
     * The initial empty list is replaced by the constructor's argument.
     */
    private List<ShopBean> shopModels = new ArrayList<>();
    private Context context;

    /**
     * @param shopModels item data
     */
    public ShopAdapter(Context context, List<ShopBean> shopModels) {
        this.shopModels = shopModels;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        ShopAdapter.ViewHolder holder = new ShopAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.shop_listitem, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ShopBean shopModel = shopModels.get(position);
        holder.name.setText(shopModel.getName());
        // The price is prefixed with the yuan sign, so a price of 12.5 shows as ￥12.5.
        holder.price.setText("￥"+shopModel.getPrice());

        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk; the
        // placeholder shows while loading.
        Glide.with(context)
                .load(shopModel.getImg())
                .placeholder(R.drawable.ic_banner_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the position at click time instead of the bound one, so it stays correct
                // after rows move. setOnItemClickLitener must have been called before the first
                // tap.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.image, pos);
            }
        });

    }

    public void update() {
        // Rebinds every row; no finer change notice is given.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shopModels.isEmpty() ? 0 : shopModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;
        TextView is_hot;
        TextView price;


        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            is_hot = (TextView) itemView.findViewById(R.id.is_hot);
            price = (TextView) itemView.findViewById(R.id.price);

        }
    }

    /*自定义事件回调接口*/
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
