/*
 * Binds the my-posts activity's views for ButterKnife. Four fields are looked up by id and cast
 * into the target. The back view also gets a debounced listener that calls the no-argument
 * target.onClick(). unbind nulls the four fields.
 */
package com.calvonex.chengdu.friendcircle.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class FriendsCircle_Mine$$ViewBinder<T extends FriendsCircle_Mine> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    // imgBack is both a field and a click target, so one lookup serves both. The message names
    // both for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
  }

  /**
   * Clears fields only; the listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.imgBack = null;
    target.list = null;
    target.swipeContainer = null;
  }
}
