/*
 * Binds the views of the activity detail screen to ActivityDetail. It looks up the WebView and the
 * praise image and stores them in the target's fields. Clicks on six views (praise, back, share,
 * comment, nav and booking) all go to the target's single onClick, which tells them apart by view
 * id. Each id must be present in the layout it is given, since every lookup uses findRequiredView.
 * Unbinding clears only the two stored fields.
 */
package com.calvonex.chengdu.message.activitydetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class ActivityDetail$$ViewBinder<T extends com.calvonex.chengdu.message.activitydetail.ActivityDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // The praise view is both cast into a field and given a click listener, so the same found view
    // is used for both steps.
    view = finder.findRequiredView(source, R.id.praise, "field 'praise' and method 'onClick'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
    // DebouncingOnClickListener forwards a click only when no earlier click is still being
    // handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views that are bound only for clicks get no field; the local variable is reused for each
    // lookup.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.pinglun, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.nav, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.yuyue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the two fields are nulled; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.praise = null;
  }
}
