/*
 * Shows the user's custom routes as an expandable list of route groups holding exhibits, lets the
 * user toggle which exhibits are set, and saves the selection. onCreate binds the views and
 * creates the presenter, which registers itself through setPresenter. It then prepares the list
 * and asks the presenter to load it for the logged-in user. showList fills the shared datas list
 * and expands each group. Tapping the add icon gathers the file numbers of exhibits with is_set 1
 * and sends them with type; setResult shows a toast and closes the screen.
 */
package com.calvonex.chengdu.map.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.CustomRoadBean;
import com.calvonex.chengdu.bean.CustomRoadExhibitBean;
import com.calvonex.chengdu.map.navigation.adapter.CustomRoadEditAdapter;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 类描述:自定义路线编辑
 */

public class MapCustomRoadEdit extends BaseUserActivity implements CustomEditContract.View {

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.imgRight)
    ImageView imgRight;
    @Bind(R.id.expandableListView)
    ExpandableListView exlist;
    private CustomEditContract.Presenter mPresenter;
    private CustomRoadEditAdapter adapter;
    /**
     * Handed to the adapter at construction; showList clears and refills this same list instead of
     * assigning a new one.
     */
    private List<CustomRoadBean> datas = new ArrayList<>();
    private List<String> filenums = new ArrayList<>();
    /**
     * Sent unchanged with every save request; nothing in this class changes it.
     */
    private int type=1;
    private  String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_customroad_edit);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        // The constructor calls setPresenter, which fills mPresenter; the loadList call below
        // depends on that.
        new CustomEditPresenter(this);
        intiView();
        // Kept for the save request; the load call below reads the profile directly.
        username=mLoginProfile.getUsername();
        mPresenter.loadList(mLoginProfile.getUsername());
    }

    /**
     * 界面初始化
     */
    private void intiView() {
        txtTitle.setText(R.string.map_custom_road);
        imgRight.setVisibility(View.VISIBLE);
        imgRight.setImageResource(R.drawable.custom_add);
        adapter = new CustomRoadEditAdapter(this, datas);
        exlist.setAdapter(adapter);
        exlist.setGroupIndicator(null);
        exlist.setSelection(0);
        exlist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                CustomRoadBean group = datas.get(groupPosition);
                // Flips each exhibit of the group on its own rather than setting them all alike,
                // so is_set values 1,0,0 become 0,1,1.
                for (int i = 0; i < group.getExhibit_list().size(); i++) {
                    if (group.getExhibit_list().get(i).getIs_set() == 0) {
                        datas.get(groupPosition).getExhibit_list().get(i).setIs_set(1);
                    } else {
                        datas.get(groupPosition).getExhibit_list().get(i).setIs_set(0);
                    }
                }
                adapter.update();
                // Returning false leaves the normal expand or collapse of the tapped group to the
                // list.
                return false;
            }
        });

        exlist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                CustomRoadExhibitBean creb = datas.get(groupPosition).getExhibit_list().get(childPosition);
                if (creb.getIs_set() == 0) {
                    datas.get(groupPosition).getExhibit_list().get(childPosition).setIs_set(1);
                } else {
                    datas.get(groupPosition).getExhibit_list().get(childPosition).setIs_set(0);
                }
                adapter.update();
                return false;
            }
        });
    }

    @OnClick({R.id.imgBack, R.id.imgRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.imgRight:
                // Cleared first so a repeated tap does not resend numbers collected earlier; with
                // nothing selected, an empty array is sent.
                filenums.clear();
                for (CustomRoadBean crb : datas) {
                    for (CustomRoadExhibitBean bean : crb.getExhibit_list()) {
                        if (bean.getIs_set() == 1) {
                            filenums.add(bean.getFileno());
                        }
                    }
                }
                String[] nums = filenums.toArray(new String[filenums.size()]);
                mPresenter.setRoad(username,nums,type);
                break;
        }

    }

    @Override
    public void showList(List<CustomRoadBean> list) {
        datas.clear();
        datas.addAll(list);
        adapter.update();
        // Runs after each load so every group starts expanded.
        open();
    }

    @Override
    public void setResult() {
        showShortToast(R.string.edit_succeed);
        finish();
    }

    /**
     * 展开所有组
     */
    private void open(){
        int groupCount = exlist.getCount();
        for (int i=0; i<groupCount; i++) {
            exlist.expandGroup(i);
        }
    }

    @Override
    public void setPresenter(CustomEditContract.Presenter presenter) {
        mPresenter = presenter;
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
        // Cancels the presenter's latest request when the screen is destroyed.
        mPresenter.unsubscribe();
    }
}
