/*
 * Gives the user-center ViewPager its fragments from a list supplied by the caller and its tab
 * titles from a fixed table of string resources. The same position indexes both. The fragment list
 * must therefore be in the same order as TITLES and have at most four entries, or getPageTitle
 * runs past the array.
 */
package com.calvonex.chengdu.usercenter.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvonex.chengdu.R;

import java.util.List;

/**
 * 个人中心的四个页：足迹、预约、评论、赞，标题给 PagerSlidingTabStrip
 */
public class AggregateTopicsAdapter extends FragmentPagerAdapter {

    /**
     * Indexed by page position, so this order must match the order of the fragment list.
     */
    private static final int[] TITLES = {R.string.tab_zuji, R.string.menu_yuyue, R.string.pinglun, R.string.zan};

    private Context context;
    private List<Fragment> fragments;

    public AggregateTopicsAdapter(FragmentManager fm, Context context, List<Fragment> fragments) {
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
        // Titles are resolved through the context at call time, so they follow the current
        // resource locale.
        return context.getString(TITLES[position]);
    }
}
