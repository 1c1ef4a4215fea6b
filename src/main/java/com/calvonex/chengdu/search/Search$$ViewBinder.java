/*
 * Wires the Search screen's views when bind runs. Each required view is looked up by id, and the
 * five widget fields are cast and assigned. All six clickable views get a debouncing listener that
 * forwards to the single Search.onClick, which switches on the view id. unbind clears only the
 * assigned fields, so it belongs after bind, and the listeners stay attached.
 */
package com.calvonex.chengdu.search;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class Search$$ViewBinder<T extends Search> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error that names the quoted description if the id is absent from
    // the layout, so every id bound here must exist in the search layout.
    view = finder.findRequiredView(source, R.id.edtInput, "field 'edtInput'");
    target.edtInput = finder.castView(view, R.id.edtInput, "field 'edtInput'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.search_time, "field 'search_time' and method 'onClick'");
    target.search_time = finder.castView(view, R.id.search_time, "field 'search_time'");
    // The debouncing listener ignores a repeat click that lands before the first one has been
    // handled, so a quick double tap opens one popup or starts one search instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_exhibithall, "field 'search_exhibithall' and method 'onClick'");
    target.search_exhibithall = finder.castView(view, R.id.search_exhibithall, "field 'search_exhibithall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_sort, "field 'search_sort' and method 'onClick'");
    target.search_sort = finder.castView(view, R.id.search_sort, "field 'search_sort'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, search and scan icons have no field on Search; they are looked up only to attach
    // the shared click handler.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgSearch, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgScan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the five view fields so the activity no longer holds its widgets; the three icon views
   * were never stored and need no clearing.
   */
  @Override public void unbind(T target) {
    target.edtInput = null;
    target.listView = null;
    target.search_time = null;
    target.search_exhibithall = null;
    target.search_sort = null;
  }
}
