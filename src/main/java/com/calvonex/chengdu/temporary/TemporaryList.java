/*
 * Lists temporary exhibitions from app-wide cached data and opens either a resource list or a
 * description page for a tapped item. onCreate binds the views and calls initView. initView copies
 * the cached list into temporarys and sets up a vertical RecyclerView whose adapter uses that same
 * list. It also registers the item-click handler, which picks the target screen from the item's
 * is_show value.
 */
package com.calvonex.chengdu.temporary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.db.bean.TemporaryListBean;
import com.calvonex.chengdu.temporary.adapter.TemporaryListAdapter;
import com.calvonex.chengdu.temporary.description.TemporaryDescription;
import com.calvonex.chengdu.temporary.resource.TemporaryResList;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class TemporaryList extends BaseActivity {

    @Bind(R.id.list)
    RecyclerView list;

    private TemporaryListAdapter adapter;
    private List<TemporaryListBean> temporarys = new ArrayList<>();

    @Bind(R.id.txtTitle)
    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temporary_list);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The cached list is copied once, so items added to or removed from it later are not shown
        // until the activity is created again.
        temporarys.addAll(App.getLocalDatas().getTemporaryList());
        txtTitle.setText(R.string.temporary);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TemporaryListAdapter(this, temporarys);
        list.setAdapter(adapter);
        adapter.setOnItemClickLitener(new TemporaryListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes temporarys, the same list the adapter draws from, so it matches
                // the tapped row.
                TemporaryListBean bean = temporarys.get(position);
                // is_show 1 opens the resource list with the item's id and name. 2 opens the
                // description page with its web URL. Any other value, such as 0, does nothing.
                if (bean.getIs_show() == 1) {
                    Intent intent = new Intent(TemporaryList.this, TemporaryResList.class);
                    // Extras for the resource list go in a bundle under lowercase keys, unlike the
                    // uppercase keys used for the description page.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", temporarys.get(position).getTemporary_id());
                    bundle.putString("name", temporarys.get(position).getTemporary_name());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (bean.getIs_show() == 2) {
                    Intent intent = new Intent(TemporaryList.this, TemporaryDescription.class);
                    intent.putExtra("ID", bean.getTemporary_id());
                    intent.putExtra("TITLE", bean.getTemporary_name());
                    intent.putExtra("PAGE_URL", bean.getWeb_url());
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
