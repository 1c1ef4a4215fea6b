/*
 * Shows a user's list as an expandable list whose groups all start expanded, and pull-to-refresh
 * reloads it. The fragment creates its presenter in onCreate, binds views and builds the adapter
 * in onCreateView, and asks for the first load in onActivityCreated. The presenter then turns the
 * refresh spinner on and off through setLoadingIndicator and hands the result to showList. The
 * datas list is shared with the adapter and refilled in place on each result. Tapping a group
 * opens the Map screen for that group's date instead of collapsing the group.
 */
package com.calvonex.chengdu.usercenter.fragment.zuji;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calvonex.chengdu.BaseFragment;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.ZuJiBean;
import com.calvonex.chengdu.bean.ZuJuGroupBean;
import com.calvonex.chengdu.map.Map;

import java.util.ArrayList;
import java.util.List;

public class ZuJiFragment extends BaseFragment implements ZuJiContract.View{

    @Bind(R.id.expandableListView)
    ExpandableListView expandableListView;

    @Bind(R.id.line)
    View line;

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private ZuJiAdapter adapter;

    private ZuJiContract.Presenter mPresenter;

    /**
     * Backing list passed to every adapter; showList clears and refills this same instance rather
     * than replacing it.
     */
    private List<ZuJuGroupBean> datas = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor calls setPresenter back on this fragment, so mPresenter is set before
        // onCreateView or any load runs, and no reference needs to be kept here.
        new ZuJiPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.usercenter_zuji, container, false);
        // Binding must come before initView, which reads the bound list and refresh layout.
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs after onCreateView has bound the views, so the presenter's spinner
        // call finds swipeContainer set.
        loadDatas();
    }

    private void initView(){
        adapter = new ZuJiAdapter(getActivity(),datas);
        expandableListView.setAdapter(adapter);
        // A null indicator removes the default expand arrow from group rows.
        expandableListView.setGroupIndicator(null);
        expandableListView.setSelection(0);

        swipeContainer.setColorSchemeResources(R.color.holo_blue_light, R.color.holo_orange_light, R.color.holo_green_light, R.color.holo_red_light);
        // The spinner moves from offset 0 down to 24dp converted for this screen's density; at
        // density 3.0, for example, that is 72px.
        swipeContainer.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDatas();
            }
        });
    }

    private void loadDatas(){
        // Requests with zeros for limit and num, and the same call serves both the first load and
        // every pull-to-refresh.
        mPresenter.loadList(mLoginProfile.getUsername(),0,0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound views and then asks the presenter to unsubscribe its pending request,
        // whose success callback touches the views just cleared.
        ButterKnife.unbind(this);
        mPresenter.unsubscribe();
    }

    @Override
    public void showList(ZuJiBean zb) {
        // The view bound as line becomes visible once a result arrives, even an empty one.
        line.setVisibility(View.VISIBLE);
        datas.clear();
        // addAll throws if the bean's info list is null. An empty list leaves zero groups, so the
        // loop below does nothing.
        datas.addAll(zb.getInfolist());
        // A new adapter over the refilled list replaces the old one, so every group starts
        // collapsed and the loop can expand them by index.
        adapter = new ZuJiAdapter(getActivity(),datas);
        expandableListView.setAdapter(adapter);
        int groupCount = expandableListView.getCount();
        for (int i=0; i<groupCount; i++) {
            expandableListView.expandGroup(i);
        }

        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Intent intent = new Intent(getActivity(), Map.class);
                Bundle bundle = new Bundle();
                bundle.putString("history", datas.get(groupPosition).getDate());
                intent.putExtras(bundle);
                startActivity(intent);
                // Returning true consumes the tap, so the group stays expanded and only the Map
                // screen opens, with that group's date under the history key.
                return true;
            }
        });
    }

    @Override
    public void setPresenter(ZuJiContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active){
            swipeContainer.setRefreshing(true);
        }else {
            swipeContainer.setRefreshing(false);
        }
    }
}
