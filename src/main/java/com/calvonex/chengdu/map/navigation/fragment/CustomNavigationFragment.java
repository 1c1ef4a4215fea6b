/*
 * Shows the logged-in user's custom roads as an expandable list of roads and their exhibits, with
 * pull-to-refresh, an edit mode and confirmed deletion. The presenter is created in onCreate and
 * registers itself back through setPresenter; the list is reloaded on every resume, on each pull
 * and after each successful delete. A delete collects exhibit file numbers from one exhibit or
 * from a whole road, asks for confirmation and hands the numbers to the presenter. Results come
 * back through showMyCustomRoad, which refills the datas list given to the adapter.
 */
package com.calvonex.chengdu.map.navigation.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calvonex.chengdu.BaseFragment;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.CustomRoadBean;
import com.calvonex.chengdu.bean.CustomRoadExhibitBean;
import com.calvonex.chengdu.map.Map;
import com.calvonex.chengdu.map.navigation.MapCustomRoadEdit;
import com.calvonex.chengdu.map.navigation.adapter.CustomRoadAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomNavigationFragment extends BaseFragment implements CustomNavigationContract.View {

    @Bind(R.id.expandableListView)
    ExpandableListView expandableListView;
    @Bind(R.id.cancel)
    Button cancel;
    @Bind(R.id.make)
    Button make;
    @Bind(R.id.edit)
    Button edit;
    @Bind(R.id.show)
    Button show;
    @Bind(R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private CustomRoadAdapter adapter;
    private LinearLayout footer;
    /**
     * showMyCustomRoad refills this list in place rather than assigning a new one; it is the list
     * handed to the adapter in initView.
     */
    private List<CustomRoadBean> datas = new ArrayList<>();
    /**
     * Scratch buffer reused by both delete paths; each path clears it first so numbers from an
     * earlier delete are never resent.
     */
    private List<String> filenums = new ArrayList<>();
    private String username; //用户名
    /**
     * Sent unchanged with every delete request; nothing in this fragment modifies it.
     */
    private int type = 2;
    private CustomNavigationContract.Presenter mPresenter;

    public static CustomNavigationFragment newInstance() {
        return new CustomNavigationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter on this fragment, which is how mPresenter
        // gets set; the instance is not kept here otherwise.
        new CustomNavigationPresenter(this);
        // mLoginProfile is inherited from BaseFragment and read only once here, so a login change
        // while the fragment lives is not picked up.
        username = mLoginProfile.getUsername();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.custom_road_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        adapter = new CustomRoadAdapter(getActivity(), datas);
        expandableListView.setAdapter(adapter);
        expandableListView.setGroupIndicator(null);
        expandableListView.setSelection(0);

        //setting pull to refresh listener
        swipeContainer.setColorSchemeResources(R.color.holo_blue_light, R.color.holo_orange_light,
                R.color.holo_green_light, R.color.holo_red_light);
        swipeContainer.setProgressViewOffset(false, 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                        getResources().getDisplayMetrics()));
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole road list, and the presenter turns the spinner off on
                // success or on error.
                mPresenter.loadMyCustomRoad(username);
            }
        });

        //删除线路
        adapter.setOnGroupDeleteClickListener(new CustomRoadAdapter.OnGroupDeleteClickListener() {
            @Override
            public boolean onGroupDeleteClick(int groupPosition, final CustomRoadBean group) {
                // A road with no exhibits has nothing to delete, so no dialog is shown and no
                // request is sent.
                if (group.getExhibit_list().size() > 0) {
                    showDeleteTip(new IDeleteCallback() {
                        @Override
                        public void call() {
                            deleteGroup(group);
                        }
                    });
                }
                return false;
            }
        });

        //删除线路内展品
        adapter.setOnChildClickListener(new CustomRoadAdapter.OnChildDeleteClickListener() {
            @Override
            public boolean onChildDeleteClick(int groupPosition, int childPosition, final CustomRoadExhibitBean child) {
                showDeleteTip(new IDeleteCallback() {
                    @Override
                    public void call() {
                        deleteItem(child);
                    }
                });
                return false;
            }
        });

    }

    /**
     * The callback runs only from the confirm button, after the dialog is dismissed; cancel just
     * dismisses, so nothing is deleted.
     */
    private void showDeleteTip(final IDeleteCallback callback) {
        SweetAlertDialog sDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText(getString(R.string.tips));
        sDialog.setContentText(getString(R.string.delete_confirm));
        sDialog.setConfirmText(getString(R.string.submit));
        sDialog.setCancelText(getString(R.string.cancel));
        sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                callback.call();
            }
        });
        sDialog.show();
    }

    /**
     * 删除子项
     */
    private void deleteItem(CustomRoadExhibitBean child) {
        // Deletes one exhibit: an exhibit with file number F produces the single-element array
        // {F}.
        filenums.clear();
        filenums.add(child.getFileno());
        String[] nums = filenums.toArray(new String[filenums.size()]);
        mPresenter.deleteRoad(username, nums, type);
    }

    /**
     * 删除线路组
     */
    private void deleteGroup(CustomRoadBean group) {
        // Deletes a road by sending the file numbers of all its exhibits in list order; a road of
        // three exhibits yields a three-element array in one request.
        filenums.clear();
        for (CustomRoadExhibitBean creb : group.getExhibit_list()) {
            filenums.add(creb.getFileno());
        }
        String[] nums = filenums.toArray(new String[filenums.size()]);
        mPresenter.deleteRoad(username, nums, type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up roads changed in the edit screen opened from the
        // footer.
        mPresenter.loadMyCustomRoad(username);
    }

    @Override
    public void showMyCustomRoad(List<CustomRoadBean> list) {
        datas.clear();
        datas.addAll(list);
        // Passes true only while the edit-mode footer is attached, the same flag addFooter and
        // removeFooter pass, so a reload keeps the adapter in the mode the buttons last set.
        if (expandableListView.getFooterViewsCount() > 0) {
            adapter.update(true);
        } else {
            adapter.update(false);
        }
    }

    @Override
    public void setDeleteResult() {
        // A successful delete triggers a fresh load instead of removing rows locally, so the rows
        // shown come from the server's reply.
        mPresenter.loadMyCustomRoad(username);
    }

    @Override
    public void setPresenter(CustomNavigationContract.Presenter presenter) {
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

    @OnClick({R.id.edit, R.id.show, R.id.cancel, R.id.make})
    public void onClick(View view) {
        // Edit and cancel switch the ViewAnimator between child 1 and child 0 while adding or
        // removing the footer, which keeps the footer and the visible button row in step.
        switch (view.getId()) {
            case R.id.edit:
                addFooter();
                viewAnimator.setDisplayedChild(1);
                break;
            case R.id.cancel:
                removeFooter();
                viewAnimator.setDisplayedChild(0);
                break;
            case R.id.show:
                Bundle data = new Bundle();
                // Hands result code 1 with TYPE set to -1 back to the calling activity and closes
                // this one; no Map screen is started from here.
                data.putInt("TYPE", -1);
                Intent i = new Intent(getActivity(), Map.class);
                i.putExtras(data);// 传递一些信息参数给要跳转的Activity
                getActivity().setResult(1, i);
                getActivity().finish();
                break;
        }
    }

    private void addFooter() {
        footer = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.custom_road_footer, null);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), MapCustomRoadEdit.class));
            }
        });
        expandableListView.addFooterView(footer);
        // The adapter is set again after the footer is added so that the list is rebuilt with the
        // footer included.
        expandableListView.setAdapter(adapter);
        adapter.update(true);
    }

    private void removeFooter() {
        expandableListView.removeFooterView(footer);
        adapter.update(false);
    }

    private void open() {
        int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and cancelling the presenter's latest request keeps a
        // late reply from reaching showMyCustomRoad after the views are gone.
        ButterKnife.unbind(this);
        mPresenter.unsubscribe();
    }

    /**
     * Lets showDeleteTip hold back either kind of delete until the user confirms.
     */
    interface IDeleteCallback {
        void call();
    }

}
