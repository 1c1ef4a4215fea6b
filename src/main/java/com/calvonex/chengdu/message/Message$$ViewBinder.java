/*
 * Wires the Message screen's views into its fields for ButterKnife. bind looks up each required
 * view by id in source and casts it into the matching field of target. It attaches debounced click
 * listeners that forward to target.onClick. unbind clears the same nine fields so the activity no
 * longer holds the views. bind must run after the layout is set, because findRequiredView needs
 * every id to exist in source.
 */
package com.calvonex.chengdu.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class Message$$ViewBinder<T extends Message> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only label the field or method in the error raised when a view is
   * missing. Four views (activity, message, imgRight, imgBack) share the one onClick, which tells
   * them apart by id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'title'");
    target.title = finder.castView(view, R.id.txtTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.activity, "field 'activity' and method 'onClick'");
    target.activity = finder.castView(view, R.id.activity, "field 'activity'");
    // DebouncingOnClickListener passes on only the first of clicks that arrive together, so rapid
    // taps on a tab do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_line, "field 'activity_line'");
    target.activity_line = finder.castView(view, R.id.activity_line, "field 'activity_line'");
    view = finder.findRequiredView(source, R.id.message, "field 'message' and method 'onClick'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_line, "field 'message_line'");
    target.message_line = finder.castView(view, R.id.message_line, "field 'message_line'");
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.topLayout, "field 'topLayout'");
    // imgBack gets a click listener but no field, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.swipeContainer = null;
    target.title = null;
    target.activity = null;
    target.activity_line = null;
    target.message = null;
    target.message_line = null;
    target.imgRight = null;
    target.topLayout = null;
  }
}
