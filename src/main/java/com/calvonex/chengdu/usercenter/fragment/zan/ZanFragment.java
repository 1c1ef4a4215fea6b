/*
 * Lists the user's Zan entries and lets the user cancel one after a confirmation dialog. The
 * fragment creates its presenter in onCreate and loads the list once the activity exists. Pull to
 * refresh loads the list again. Presenter callbacks either replace the shared datas list in
 * showList or remove the confirmed row in refreshList. The ViewAnimator shows child 0 while there
 * are rows and child 1 when there are none. datas is the same list object the adapter reads, so
 * every change is followed by adapter.update.
 */
package com.calvonex.chengdu.usercenter.fragment.zan;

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
import com.calvonex.chengdu.bean.ZanBean;
import com.calvonex.chengdu.bean.ZanParentBean;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ZanFragment extends BaseFragment implements ZanContract.View {
    private ZanContract.Presenter mPresenter;
    private List<ZanBean> datas = new ArrayList<>();
    private ZanAdapter adapter;

    private RecyclerView.LayoutManager mLayoutManager;

    @Bind(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @Bind(R.id.list)
    RecyclerView list;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Row whose cancelling was confirmed; -1 until one is. refreshList removes this index.
     */
    private int current_position = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter on this fragment, so mPresenter is
        // assigned here even though the result is not stored.
        new ZanPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.usercenter_zan, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        // This must come after initView, because initView creates the adapter. A tap on a row's
        // cancel area opens the confirmation dialog for that position.
        adapter.setOnItemClickLitener(new ZanAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                deletePraise(position);
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load waits for onActivityCreated, when the base class is expected to have
        // mLoginProfile ready. Both paging arguments are 0.
        mPresenter.loadList(mLoginProfile.getUsername(), 0, 0);
    }

    private void initView() {
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        list.setLayoutManager(mLayoutManager);
        list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getResources().getColor(R.color.grey_light))
                .sizeResId(R.dimen.divider)
                .marginResId(R.dimen.leftmargin, R.dimen.rightmargin)
                .build());
        // specify an adapter
        adapter = new ZanAdapter(getActivity(), datas);
        list.setAdapter(adapter);
        swipeContainer.setColorSchemeResources(R.color.holo_blue_light, R.color.holo_orange_light,
                R.color.holo_green_light, R.color.holo_red_light);
        // The spinner's end offset is 24dp converted to pixels for the screen. For example, at
        // density 3 this is 72px.
        swipeContainer.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadList(mLoginProfile.getUsername(), 0, 0);
            }
        });
    }

    private void deletePraise(final int position) {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.confirm_delete_praise));
        sweetAlertDialog.setConfirmText(getString(R.string.submit));
        sweetAlertDialog.setCancelText(getString(R.string.cancel));
        sweetAlertDialog.showCancelButton(true);
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.cancel();
            }
        });
        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The position is saved before the request goes out, because the presenter's
                // success callback, refreshList, takes no argument and removes this saved index.
                current_position = position;
                cancelPraise(position);
                sweetAlertDialog.cancel();
            }
        });
        sweetAlertDialog.show();

    }

    /**
     * The exhibit id is read from datas at the time of confirmation. The list must not change
     * between the tap and this call.
     */
    private void cancelPraise(int positon) {
        mPresenter.cancelPraise(datas.get(positon).getExhibit_id(), mLoginProfile.getUsername());
    }

    @Override
    public void setPresenter(ZanContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            swipeContainer.setRefreshing(true);
        } else {
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void showList(ZanParentBean zb) {
        // An empty result leaves the old rows in datas and only switches the animator to child 1.
        // A non-empty result replaces all rows before child 0 is shown.
        if(!zb.getInfolist().isEmpty()) {
            datas.clear();
            datas.addAll(zb.getInfolist());
            adapter.update();
            viewAnimator.setDisplayedChild(0);
        }else{
            viewAnimator.setDisplayedChild(1);
        }
    }

    @Override
    public void refreshList() {
        // This removes by index because current_position is an int. Once the last row is gone, the
        // animator switches to the empty child.
        datas.remove(current_position);
        adapter.update();
        if (datas.size() == 0)
            viewAnimator.setDisplayedChild(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unsubscribing cancels any requests still pending, so their callbacks cannot reach views
        // that unbind has just cleared.
        mPresenter.unsubscribe();
    }
}
