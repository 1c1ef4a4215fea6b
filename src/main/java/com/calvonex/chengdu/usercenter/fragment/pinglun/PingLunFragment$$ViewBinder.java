/*
 * Binds PingLunFragment's animator, list and swipe container by id from the fragment's inflated
 * view, failing if any is missing, and unbind nulls the three fields; the fragment calls it from
 * onDestroyView.
 */
package com.calvonex.chengdu.usercenter.fragment.pinglun;

import android.view.View;

import butterknife.ButterKnife;

import com.calvonex.chengdu.R;

public class PingLunFragment$$ViewBinder<T extends com.calvonex.chengdu.usercenter.fragment.pinglun.PingLunFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override public void unbind(T target) {
    target.viewAnimator = null;
    target.list = null;
    target.swipeContainer = null;
  }
}
