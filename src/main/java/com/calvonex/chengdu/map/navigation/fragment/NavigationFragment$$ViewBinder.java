/*
 * Connects the navigation fragment's list, show button and refresh layout to views in a source
 * view, and calls the fragment's no-argument onClick on a debounced tap; unbind nulls the three
 * fields.
 */
package com.calvonex.chengdu.map.navigation.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class NavigationFragment$$ViewBinder<T extends com.calvonex.chengdu.map.navigation.fragment.NavigationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.expandableListView, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.show, "field 'show' and method 'onClick'");
    target.show = finder.castView(view, R.id.show, "field 'show'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Calls the no-argument onClick, so the fragment never receives the tapped view;
          // findRequiredView above fails if the show id is missing.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override public void unbind(T target) {
    target.expandableListView = null;
    target.show = null;
    target.swipeContainer = null;
  }
}
