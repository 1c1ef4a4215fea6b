/*
 * Connects MapNavigation's title, tab strip and pager fields to the views with those ids. A tap on
 * the back icon calls the activity's onClick through a listener that ignores rapid repeat taps.
 * findRequiredView fails the bind if an id is missing; unbind nulls the three fields only.
 */
package com.calvonex.chengdu.map.navigation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class MapNavigation$$ViewBinder<T extends MapNavigation> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'pagerTabstrip'");
    target.pagerTabstrip = finder.castView(view, R.id.pager_tabstrip, "field 'pagerTabstrip'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.pager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because the target's onClick takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.pagerTabstrip = null;
    target.viewpager = null;
  }
}
