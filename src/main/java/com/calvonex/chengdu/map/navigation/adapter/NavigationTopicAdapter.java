/*
 * Supplies the pages and tab titles of a FragmentPagerAdapter. Pages come straight from the
 * fragment list handed in, and titles come from a fixed table of string resources resolved through
 * the stored context. The pager calls getItem and getPageTitle only for positions below getCount.
 */
package com.calvonex.chengdu.map.navigation.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvonex.chengdu.R;

import java.util.List;

/**
 * 导览路线页：六条推荐路线 + 自定义路线，标题给 PagerSlidingTabStrip
 */
public class NavigationTopicAdapter extends FragmentPagerAdapter {

    /**
     * There are seven title resources, indexed by page position, so getPageTitle needs the
     * fragment list to hold at most seven entries. For example, position 6 gives map_custom_road,
     * and position 7 would fall outside the array.
     */
    private static final int[] TITLES = {R.string.map_nav_road_1, R.string.map_nav_road_2, R.string.map_nav_road_3,
            R.string.map_nav_road_4, R.string.map_nav_road_5, R.string.map_nav_road_6, R.string.map_custom_road};

    private Context context;
    private List<Fragment> fragments;

    public NavigationTopicAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }
}
