/*
 * Attaches the exhibit-list screen's eight views to their fields: bind finds each required view by
 * id and casts it into its field. Only the back and map buttons get a click listener, and both
 * call the screen's onClick. unbind sets all eight fields back to null.
 */
package com.calvonex.chengdu.reslist;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class ResourceList$$ViewBinder<T extends ResourceList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description that ButterKnife puts in its error if the id is absent, so
    // the layout must define every id bound here.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_map, "field 'btnMap' and method 'onClick'");
    target.btnMap = finder.castView(view, R.id.btn_map, "field 'btnMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining six views only display content and receive no listeners.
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

  /**
   * Nulling the fields drops the references to the views, so any later use of them from the screen
   * finds null.
   */
  @Override public void unbind(T target) {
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
