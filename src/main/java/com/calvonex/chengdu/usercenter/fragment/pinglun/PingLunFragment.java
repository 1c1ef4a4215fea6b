/*
 * Lists the user's comments in a pull-to-refresh RecyclerView and deletes one after a tap and a
 * confirmation. The presenter is created in onCreate, the views are bound and set up in
 * onCreateView, and the first load is requested in onActivityCreated; pull to refresh repeats the
 * same call. showList replaces datas, and refreshList removes the confirmed row once the server
 * accepts the deletion. viewAnimator shows child 0 for the list and child 1 when there are no
 * comments.
 */
package com.calvonex.chengdu.usercenter.fragment.pinglun;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calvonex.chengdu.BaseFragment;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.PingLunBean;
import com.calvonex.chengdu.bean.PingLunParentBean;
import com.calvonex.chengdu.usercenter.fragment.pinglun.adapter.PinglunAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PingLunFragment extends BaseFragment implements PingLunContract.View {

    @Bind(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private RecyclerView.LayoutManager mLayoutManager;
    private PingLunContract.Presenter mPresenter;
    private PinglunAdapter adapter;
    /**
     * Only changed in place, never reassigned; each change is followed by adapter.update().
     */
    private List<PingLunBean> datas = new ArrayList<>();
    /**
     * Index of the row whose deletion was confirmed; -1 until one is.
     */
    private int current_position = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter registers itself through setPresenter, so mPresenter is set before
        // onActivityCreated and the refresh listener use it.
        new PingLunPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.usercenter_pinglun, container, false);
        ButterKnife.bind(this, v);
        initView();
        // Set after initView because the adapter is created there; a tap on any row opens the
        // delete confirmation for that row's position.
        adapter.setOnItemClickLitener(new PinglunAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteComment(position);
            }
        });
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same call, with RowId and RowCount both 0, as the pull-to-refresh listener makes.
        mPresenter.loadList(mLoginProfile.getUsername(),0,0);
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(mLayoutManager);
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.grey_light))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());
        adapter = new PinglunAdapter(getActivity(),datas);
        list.setAdapter(adapter);

        // 下拉刷新
        swipeContainer.setColorSchemeResources(R.color.holo_blue_light, R.color.holo_orange_light,
                R.color.holo_green_light, R.color.holo_red_light);
        // The end offset is 24dp converted to pixels for this screen's density, e.g. 72px where
        // the density is 3.0.
        swipeContainer.setProgressViewOffset(false,0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));//设置进度View静止时的偏移量
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadList(mLoginProfile.getUsername(),0,0);
            }
        });
    }

    /**
     * Builds a warning dialog: cancel only closes it, confirm sends the delete request for the row
     * at position.
     */
    private void deleteComment(final int position) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.confirm_delete_tips));
        sweetAlertDialog.setConfirmText(getString(R.string.submit));
        sweetAlertDialog.setCancelText(getString(R.string.cancel));
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.cancel();
            }
        });
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                // Reads the row by position when confirmed, so the list must not change while the
                // dialog is open; stored so refreshList knows which row to remove once the server
                // confirms.
                current_position = position;
                mPresenter.deleteComment(mLoginProfile.getUsername(),datas.get(position).getComment_id());
                sDialog.cancel();
            }
        });
        sweetAlertDialog.show();
    }

    @Override
    public void showList(PingLunParentBean pb) {
        // A non-empty result replaces all rows, e.g. 5 comments back gives 5 rows; an empty one
        // only switches to child 1.
        if (!pb.getInfolist().isEmpty()){
            datas.clear();
            datas.addAll(pb.getInfolist());
            adapter.update();
            viewAnimator.setDisplayedChild(0);
        }else{
            viewAnimator.setDisplayedChild(1);
        }
    }

    @Override
    public void refreshList() {
        // Uses the index stored on confirm; removing shifts later rows down, so with rows 0 to 4
        // and index 2 the old row 3 becomes row 2. Removing the last row switches to child 1.
        datas.remove(current_position);
        adapter.update();
        if (datas.size() == 0) {
            viewAnimator.setDisplayedChild(1);
        }
    }

    @Override
    public void setPresenter(PingLunContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Drives the swipe spinner for both loads and deletes, so a delete also shows the spinner.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            swipeContainer.setRefreshing(true);
        } else {
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bind runs again in onCreateView if the fragment's view is recreated.
        ButterKnife.unbind(this);
        // Cancels the presenter's pending requests when the view is torn down.
        mPresenter.unsubscribe();
    }
}
