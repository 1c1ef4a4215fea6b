/*
 * Shows one road type's exhibits as an expandable list with a summary header, pull-to-refresh and
 * a button that returns the type to the calling activity. The type arrives in the arguments set by
 * newInstance, the presenter registers itself in onCreate, and the first load starts once the
 * activity exists. Results return through showList, which builds the header once and swaps in a
 * new adapter for each non-empty reply.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseFragment;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.NavigationBean;
import com.calvonex.chengdu.bean.NavigationParentBean;
import com.calvonex.chengdu.map.Map;
import com.calvonex.chengdu.map.navigation.adapter.NavigationRoadAdapter;

import java.util.ArrayList;
import java.util.List;

public class NavigationFragment extends BaseFragment implements NavigationContract.View {

    @Bind(R.id.expandableListView)
    ExpandableListView expandableListView;
    @Bind(R.id.show)
    Button show;
    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    private NavigationRoadAdapter adapter;
    private NavigationContract.Presenter mPresenter;

    /**
     * Overwritten in onCreate from the arguments, so this default only holds before then.
     */
    private int type = 1;
    private List<NavigationBean> datas = new ArrayList<>();

    public static NavigationFragment newInstance(int type) {
        NavigationFragment fragment = new NavigationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NavigationPresenter(this);
        // Reads the value newInstance stored under the key "type"; getInt returns 0 if the key is
        // absent.
        type = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.navigation_fragment, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        adapter = new NavigationRoadAdapter(getActivity(), datas);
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
                mPresenter.loadList(type);
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike the custom-road fragment, loading happens once here rather than on every resume;
        // later loads come only from a pull.
        mPresenter.loadList(type);
    }

    @Override
    public void setPresenter(NavigationContract.Presenter presenter) {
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
    public void showList(NavigationParentBean npb) {
        // An empty reply leaves the header, the list and the data untouched.
        if (npb.getList().size() > 0) {
            // The header is added before the new adapter is set, so it is in place when the list
            // is rebuilt.
            addHeader(npb);
            datas.clear();
            datas.addAll(npb.getList());
            // A fresh adapter is built over the refilled list on every non-empty reply instead of
            // reusing the one from initView.
            adapter = new NavigationRoadAdapter(getActivity(), datas);
            expandableListView.setAdapter(adapter);
            expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    if (expandableListView.isGroupExpanded(groupPosition)) {
                        expandableListView.collapseGroup(groupPosition);
                    } else {
                        expandableListView.expandGroup(groupPosition);
                    }
                    // Toggling by hand makes a tap collapse an expanded group and expand a
                    // collapsed one.
                    return true;     //true 表示点击已处理，系统不再执行默认的展开/折叠
                }
            });
        }
    }

    @OnClick(R.id.show)
    public void onClick() {
        Bundle data = new Bundle();
        // Hands result code 1 with the current type under TYPE back to the calling activity and
        // closes this one; for type 1 the extra is TYPE=1.
        data.putInt("TYPE", type);
        Intent i = new Intent(getActivity(), Map.class);
        i.putExtras(data);// 传递一些信息参数给要跳转的Activity
        getActivity().setResult(1, i);
        getActivity().finish();
    }

    private void addHeader(NavigationParentBean npb) {
        // The header is built only once, so it keeps the title, time, count and description from
        // the first non-empty reply; later refreshes do not update it.
        if (expandableListView.getHeaderViewsCount() == 0) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.navigation_header, null);
            TextView title = (TextView) layout.findViewById(R.id.title);
            TextView time = (TextView) layout.findViewById(R.id.time);
            TextView count = (TextView) layout.findViewById(R.id.count);
            TextView content = (TextView) layout.findViewById(R.id.content);
            title.setText(npb.getRoad_title());
            time.setText(npb.getRoad_time());
            // Shows the total number reported in the reply, not the size of the list.
            count.setText("共" + npb.getTotal_num() + "件展品");
            content.setText(npb.getRoad_description());
            expandableListView.addHeaderView(layout);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels the latest list request so its reply does not reach showList after the views are
        // unbound.
        mPresenter.unsubscribe();
    }
}
