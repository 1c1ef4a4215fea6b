/*
 * Binds the Study screen's title, pager and start button to its fields and sends clicks on the
 * start button and the back image to its onClick method, using the ButterKnife finder. bind needs
 * the content view already set so the required views can be found, and unbind clears the three
 * stored fields.
 */
package com.calvonex.chengdu.study;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;
import com.calvonex.chengdu.widget.ClipViewPager;

public class Study$$ViewBinder<T extends Study> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.start, "field 'start' and method 'onClick'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    // The debouncing listener ignores a second click that comes in too quickly, so one tap cannot
    // start the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back image is looked up only to attach the click handler; Study keeps no field for it.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.mViewPager = null;
    target.start = null;
  }
}
