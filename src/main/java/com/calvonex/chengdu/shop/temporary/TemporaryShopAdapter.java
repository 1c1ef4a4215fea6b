/*
 * Feeds a RecyclerView with product cards built from temporary_shop_listitem, each showing a name,
 * a price and an image. The list passed in is kept by reference, so the owner changes it and calls
 * update to redraw. Taps on a card's image go to the listener given to setOnItemClickLitener,
 * along with the row's current position.
 */
package com.calvonex.chengdu.shop.temporary;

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

public class TemporaryShopAdapter extends RecyclerView.Adapter<TemporaryShopAdapter.ViewHolder> {
    /**
     * Replaced by the constructor's argument; the initial empty list is not used afterwards.
     */
    private List<ShopBean> shopModels = new ArrayList<>();
    private Context context;

    /**
     * @param shopModels item data
     */
    public TemporaryShopAdapter(Context context, List<ShopBean> shopModels) {
        this.shopModels = shopModels;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        TemporaryShopAdapter.ViewHolder holder = new TemporaryShopAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.temporary_shop_listitem, parent,
                false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ShopBean shopModel = shopModels.get(position);
        holder.name.setText(shopModel.getName());
        // The price gets a yuan sign in front, so a price of 30 shows as ￥30.
        holder.price.setText("￥"+shopModel.getPrice());

        // Glide shows the default banner image until the product image loads, and keeps both
        // source and resized copies on disk.
        Glide.with(context)
                .load(shopModel.getImg())
                .placeholder(R.drawable.ic_banner_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taking the position at click time keeps it correct after rows shift.
                // setOnItemClickLitener must have been called before the first tap.
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemClick(holder.image, pos);
            }
        });

    }

    public void update() {
        // Redraws all rows; it is called after the shared list is refilled.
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

    /**
     * Set by the owning activity after construction, in its initView.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
