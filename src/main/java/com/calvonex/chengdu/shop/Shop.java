/*
 * Shows the shop screen: a two-column product grid and, when the server sends banners, a swipeable
 * banner pager. onCreate binds views and builds a ShopPresenter, which registers itself back
 * through setPresenter. It then sets up the grid and asks the presenter for data, which arrives in
 * showList while setLoadingIndicator tracks progress. The grid adapter reads the same datas list
 * this activity fills. Tapping a product opens WebPage with its name and info URL; tapping a
 * banner opens TemporaryShop with that banner's class id.
 */
package com.calvonex.chengdu.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.BannerBean;
import com.calvonex.chengdu.bean.ShopBean;
import com.calvonex.chengdu.bean.ShopInfoBean;
import com.calvonex.chengdu.shop.adapter.ShopAdapter;
import com.calvonex.chengdu.shop.temporary.TemporaryShop;
import com.calvonex.chengdu.webpage.WebPage;
import com.calvonex.chengdu.widget.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class Shop extends BaseActivity implements ShopContract.View {

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    IndicatorView indicator;
    @Bind(R.id.vp_ll_panel)
    RelativeLayout vp_ll_panel;
    @Bind(R.id.list)
    RecyclerView list;



    private ShopAdapter adapter;
    /**
     * Shared by reference with the grid adapter and refilled in place, never reassigned.
     */
    private List<ShopBean> datas = new ArrayList<ShopBean>();

    /**
     * Filled by the presenter's constructor through setPresenter, not assigned directly here.
     */
    private ShopContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        // The constructor's call back into setPresenter is what fills mPresenter before loadList
        // below.
        new ShopPresenter(this);
        initView();
        mPresenter.loadList(0,0);
    }

    private void initView() {
        txtTitle.setText(R.string.shop);

        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter=new ShopAdapter(Shop.this,datas);
        list.setAdapter(adapter);

        adapter.setOnItemClickLitener(new ShopAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(Shop.this,WebPage.class);
                // position is the holder's layout position, which indexes datas because the
                // adapter displays that same list.
                intent.putExtra("PAGE_TITLE",datas.get(position).getName());
                intent.putExtra("PAGE_URL",datas.get(position).getInfo_url());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a pager whose pages are created from the banner list on demand. Each page holds one
     * banner image loaded by Glide, with a default banner shown until it arrives.
     */
    private void initViewPager(final List<BannerBean> list) {
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so identity is enough
                // here.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object obj) {
                container.removeView((View) obj);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = View.inflate(container.getContext(), R.layout.pager_item, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.item_img);
                Glide.with(Shop.this)
                        .load(list.get(position).getImg())
                        .placeholder(R.drawable.ic_banner_default)
                        .into(imageView);
                // Each page is added to the container here and removed again in destroyItem.
                container.addView(view, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(Shop.this,TemporaryShop.class);
                        intent.putExtra("id",list.get(position).getClass_id());
                        startActivity(intent);
                    }
                });
                return view;
            }

            @Override
            public int getCount() {
                return list.size();
            }
        };
        viewpager.setAdapter(adapter);
        indicator.setViewPager(viewpager);
    }
    @OnClick(R.id.imgBack)
    public void onClick() {
        finish();
    }

    @Override
    public void showList(ShopInfoBean sb) {
        // With a banner count of 0 the whole panel is hidden and no pager is built; otherwise the
        // pager and indicator are rebuilt from banner_info.
        if(sb.getBanner_count()==0)
            vp_ll_panel.setVisibility(View.GONE);
        else
            initViewPager(sb.getBanner_info());

        // Clearing and then adding keeps the same list object the adapter holds; update then
        // redraws every row.
        datas.clear();
        datas.addAll(sb.getList_info());
        adapter.update();
    }

    @Override
    public void setPresenter(ShopContract.Presenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its in-flight request after the screen closes.
        mPresenter.unsubscribe();
    }
}
