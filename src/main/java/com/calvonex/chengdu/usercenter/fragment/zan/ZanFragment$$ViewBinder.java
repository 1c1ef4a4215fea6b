/*
 * Connects ZanFragment's viewAnimator, list and swipeContainer fields to the views with the
 * matching ids in the fragment's layout. bind runs after inflation, and unbind clears the fields
 * again when the view is torn down.
 */
package com.calvonex.chengdu.usercenter.fragment.zan;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.calvonex.chengdu.R;

public class ZanFragment$$ViewBinder<T extends ZanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // layout. castView then assigns the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the fragment from holding on to destroyed views.
    target.viewAnimator = null;
    target.list = null;
    target.swipeContainer = null;
  }
}
