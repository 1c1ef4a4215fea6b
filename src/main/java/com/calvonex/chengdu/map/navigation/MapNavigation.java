/*
 * Hosts the route choice screen, which is a pager with six NavigationFragment pages and one custom
 * route page. The six pages are built with arguments 1 to 6, and CustomNavigationFragment is the
 * last page. A tab strip labels the pages. The intent extra POSITION picks the page shown first
 * and defaults to 0.
 */
package com.calvonex.chengdu.map.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.map.navigation.adapter.NavigationTopicAdapter;
import com.calvonex.chengdu.map.navigation.fragment.CustomNavigationFragment;
import com.calvonex.chengdu.map.navigation.fragment.NavigationFragment;
import com.calvonex.chengdu.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class MapNavigation extends BaseActivity {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.pager_tabstrip)
    PagerSlidingTabStrip pagerTabstrip;
    @Bind(R.id.pager)
    ViewPager viewpager;

    private List<Fragment> mFragments = new ArrayList<>();
    private int map_id;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_navigation);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        map_id = getIntent().getIntExtra("MAP", 1);
        position = getIntent().getIntExtra("POSITION", 0);
        txtTitle.setText(R.string.map_choice_road);

        // List order fixes the page indices: indices 0 to 5 hold NavigationFragment 1 to 6 and
        // index 6 holds the custom page, so a POSITION of 6 opens the custom routes.
        mFragments.add(NavigationFragment.newInstance(1));
        mFragments.add(NavigationFragment.newInstance(2));
        mFragments.add(NavigationFragment.newInstance(3));
        mFragments.add(NavigationFragment.newInstance(4));
        mFragments.add(NavigationFragment.newInstance(5));
        mFragments.add(NavigationFragment.newInstance(6));
        mFragments.add(CustomNavigationFragment.newInstance());
        viewpager.setAdapter(new NavigationTopicAdapter(getSupportFragmentManager(), this, mFragments));
        pagerTabstrip.setViewPager(viewpager);
        // ViewPager clamps an out-of-range POSITION, so -1 shows page 0 and 9 shows page 6.
        viewpager.setCurrentItem(position);
    }

    @OnClick(R.id.imgBack)
    public void onClick() {
        finish();
    }
}
