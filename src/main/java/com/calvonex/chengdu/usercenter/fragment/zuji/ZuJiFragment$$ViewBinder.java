/*
 * Connects ZuJiFragment's three view fields to views in its inflated layout, and clears them again
 * on unbind.
 */
package com.calvonex.chengdu.usercenter.fragment.zuji;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.calvonex.chengdu.R;

public class ZuJiFragment$$ViewBinder<T extends ZuJiFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error. castView converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  /**
   * After this runs the fragment holds no view references, so nothing may touch these fields until
   * the next bind.
   */
  @Override public void unbind(T target) {
    target.expandableListView = null;
    target.line = null;
    target.swipeContainer = null;
  }
}
