/*
 * Shows the products of one shop class in a two-column grid, with the class chosen by the id extra
 * that a banner tap in Shop passes in. onCreate binds views and creates the presenter, which sets
 * itself through setPresenter. It then reads the id, builds the grid and requests that class's
 * list, and the result comes back in showList. Tapping a product opens WebPage with its name and
 * info URL.
 */
package com.calvonex.chengdu.shop.temporary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ShopBean;
import com.calvonex.chengdu.bean.TemporaryShopInfoBean;
import com.calvonex.chengdu.webpage.WebPage;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class TemporaryShop extends BaseActivity implements TemporaryShopContract.View {

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.list)
    RecyclerView list;



    private TemporaryShopAdapter adapter;
    private List<ShopBean> datas = new ArrayList<ShopBean>();

    private TemporaryShopContract.Presenter mPresenter;
    /**
     * Read from the launching intent's id extra; it is 0 when the extra is missing.
     */
    private int class_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temporary_shop);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        new TemporaryShopPresenter(this);
        // Must run before loadList, since it is what fills class_id.
        initView();
        mPresenter.loadList(0,0,class_id);
    }

    private void initView() {
        class_id=getIntent().getIntExtra("id",0);
        // The title uses the same shop string as the main shop screen, not the class name.
        txtTitle.setText(R.string.shop);

        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter=new TemporaryShopAdapter(TemporaryShop.this,datas);
        list.setAdapter(adapter);

        adapter.setOnItemClickLitener(new TemporaryShopAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(TemporaryShop.this,WebPage.class);
                intent.putExtra("PAGE_TITLE",datas.get(position).getName());
                intent.putExtra("PAGE_URL",datas.get(position).getInfo_url());
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.imgBack)
    public void onClick() {
        finish();
    }

    @Override
    public void showList(TemporaryShopInfoBean sb) {

        // Refills the list the adapter already holds, then redraws it; this screen has no banner
        // handling.
        datas.clear();
        datas.addAll(sb.getList_info());
        adapter.update();
    }

    @Override
    public void setPresenter(TemporaryShopContract.Presenter presenter) {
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
        // Lets the presenter drop its in-flight request once the screen is gone.
        mPresenter.unsubscribe();
    }
}
