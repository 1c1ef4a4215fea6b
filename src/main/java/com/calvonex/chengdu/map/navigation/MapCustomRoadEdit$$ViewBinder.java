/*
 * Connects MapCustomRoadEdit's title, add icon and expandable list fields to the views with those
 * ids. Taps on the back and add icons go to the activity's onClick through listeners that ignore
 * rapid repeat taps. bind needs the layout to be set first; unbind nulls the three fields but
 * leaves the click listeners in place.
 */
package com.calvonex.chengdu.map.navigation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class MapCustomRoadEdit$$ViewBinder<T extends MapCustomRoadEdit> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind when an id is absent, so each id used here must exist
    // in the inflated layout.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'exlist'");
    target.exlist = finder.castView(view, R.id.expandableListView, "field 'exlist'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.imgRight = null;
    target.exlist = null;
  }
}
