/*
 * Lists the logged-in user's own posts and lets them delete one after a confirm dialog. onCreate
 * binds views, creates the presenter (which registers itself), builds the list and
 * pull-to-refresh, then loads. The first load and each swipe both go through getDatas. Tapping a
 * row opens the dialog; confirming stores the post in currentP and asks the presenter to delete
 * it, and on success the presenter calls refreshList, which drops currentP from datas. The swipe
 * spinner also serves as the loading indicator.
 */
package com.calvonex.chengdu.friendcircle.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.FriendCircleBean;
import com.calvonex.chengdu.friendcircle.mine.adapter.FriendCircleMineAdapter;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * 我的发布
 */
public class FriendsCircle_Mine extends BaseUserActivity implements MineContract.View {

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    private FriendCircleMineAdapter adapter ;
    /**
     * Shared with the adapter, which was given this list; rows change by editing it and calling
     * adapter.update().
     */
    private List<FriendCircleBean> datas = new ArrayList<>();

    private MineContract.Presenter mPresenter ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_circle_mine);
        ButterKnife.bind(this);

        StatusBarCompat.translucentStatusBar(this,true);
        //状态栏透明
        StatusBarCompat.translucentStatusBar(this);

        // The constructor calls setPresenter, so mPresenter is set before getDatas runs below.
        new MinePresenter(this);
        initView();
        // Set after initView, because the adapter is created there.
        adapter.setOnItemClickLitener(new FriendCircleMineAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                showDelete(position);
            }
        });
        getDatas();
    }

    private void initView(){
        txtTitle.setText(R.string.my_release);

        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FriendCircleMineAdapter(this,datas);
        list.setAdapter(adapter);

        swipeContainer.setColorSchemeResources( R.color.holo_blue_light, R.color.holo_orange_light, R.color.holo_green_light, R.color.holo_red_light);
        // Places the spinner 24dp from the top. applyDimension converts dp to pixels, so on a
        // display of density 2 that is 48 px.
        swipeContainer.setProgressViewOffset(false,0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics()));
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDatas();
            }
        });
    }

    /**
     * The post whose delete is pending. Confirm sets it and refreshList reads it, so a second
     * confirm before the first delete returns overwrites it.
     */
    private FriendCircleBean currentP ;
    private void showDelete(final int position){
        new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(getString(R.string.delete_cannot_restore))
                .setConfirmText(getString(R.string.delete))
                .setConfirmClickListener(
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Reads the post at confirm time, so the list must not have shifted
                                // since the dialog opened; refreshList removes this post once the
                                // delete succeeds.
                                currentP = datas.get(position);
                                deleteTopic(currentP.getPid());
                                sDialog.dismissWithAnimation();
                            }
                        })
                .setCancelText(getString(R.string.cancel))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                    }
                })
                .show();
    }

    private void deleteTopic(int pid){
        // The username is sent as user_id, the same as in the load request.
        mPresenter.deleteTopic(mLoginProfile.getUsername(),pid);
    }

    private void getDatas(){
        // Passes type 2, limit 0 and num 0 with the username as user id, unchanged, to
        // getFriendsCircleList.
        mPresenter.loadDatas(2,0,0,mLoginProfile.getUsername());
    }

    @OnClick(R.id.imgBack)
    public void onClick() {
        finish();
    }

    @Override
    public void showList(List<FriendCircleBean> list) {
        // An empty result clears the old rows and shows a toast.
        if (!list.isEmpty()){
            datas.clear();
            datas.addAll(list);
            adapter.update();
        }else {
            datas.clear();
            adapter.update();
            showShortToast(getString(R.string.no_posts_record));
        }
    }

    @Override
    public void refreshList() {
        // Removes the deleted post itself, so a refresh meanwhile cannot make it remove another row.
        datas.remove(currentP);
        adapter.update();
        // Checked after removal, so deleting the last post shows the same toast as an empty load.
        if (datas.isEmpty()){
            showShortToast(getString(R.string.no_posts_record));
        }
    }

    @Override
    public void setPresenter(MineContract.Presenter presenter) {
        mPresenter = presenter ;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // The swipe spinner is the indicator for both loads and deletes, so a delete shows it too.
        if (active){
            swipeContainer.setRefreshing(true);
        }else {
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every request the presenter added, including a delete still in flight.
        mPresenter.unsubscribe();
    }
}
