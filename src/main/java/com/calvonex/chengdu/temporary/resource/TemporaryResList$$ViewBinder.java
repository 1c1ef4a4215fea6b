/*
 * Connects a TemporaryResList screen to its layout. bind looks up each widget by resource id in
 * the source and casts it into the matching field of the target. It also wires the back button's
 * clicks to the target's onClick. unbind clears those same eight fields. bind needs the layout to
 * be in place first, since every lookup is a required one.
 */
package com.calvonex.chengdu.temporary.resource;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class TemporaryResList$$ViewBinder<T extends TemporaryResList> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is the only view given a listener here, so its description string names both
    // the field and the onClick method that depend on it.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeat taps
    // before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_map, "field 'btnMap'");
    target.btnMap = finder.castView(view, R.id.btn_map, "field 'btnMap'");
    view = finder.findRequiredView(source, R.id.unit_name, "field 'unitName'");
    target.unitName = finder.castView(view, R.id.unit_name, "field 'unitName'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.theme, "field 'theme'");
    target.theme = finder.castView(view, R.id.theme, "field 'theme'");
    view = finder.findRequiredView(source, R.id.series, "field 'series'");
    target.series = finder.castView(view, R.id.series, "field 'series'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field releases the view references, so any use of these fields after unbind
    // sees null.
    target.btnBack = null;
    target.btnMap = null;
    target.unitName = null;
    target.count = null;
    target.list = null;
    target.viewpager = null;
    target.theme = null;
    target.series = null;
  }
}
