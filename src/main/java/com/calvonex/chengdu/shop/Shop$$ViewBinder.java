/*
 * Wires the Shop screen's views into its fields and its back button to its onClick, finding each
 * view by id in the given source. bind must run before the activity touches any bound field.
 * unbind clears the five view fields but leaves the back button's listener in place.
 */
package com.calvonex.chengdu.shop;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;
import com.calvonex.chengdu.widget.IndicatorView;

public class Shop$$ViewBinder<T extends Shop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error. castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.vp_ll_panel, "field 'vp_ll_panel'");
    target.vp_ll_panel = finder.castView(view, R.id.vp_ll_panel, "field 'vp_ll_panel'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.viewpager = null;
    target.indicator = null;
    target.vp_ll_panel = null;
    target.list = null;
  }
}
