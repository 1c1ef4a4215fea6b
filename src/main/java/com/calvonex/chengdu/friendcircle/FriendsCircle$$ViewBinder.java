/*
 * Connects the FriendsCircle screen's fields to views in its layout and routes taps to its onClick
 * method. bind looks up each view by id, fails with the quoted description if a required id is
 * missing, and casts the view into the target's field. For the back, right and photo views it also
 * installs a debouncing listener that forwards the click. unbind sets the fields back to null but
 * leaves the click listeners on the views.
 */
package com.calvonex.chengdu.friendcircle;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.library.PhotoView;
import com.calvonex.chengdu.R;

public class FriendsCircle$$ViewBinder<T extends com.calvonex.chengdu.friendcircle.FriendsCircle> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    // The back button needs both its field and a click listener, so the same found view serves
    // both.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeContainer'");
    target.swipeContainer = finder.castView(view, R.id.swipe_container, "field 'swipeContainer'");
    view = finder.findRequiredView(source, R.id.photoview, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.photoview, "field 'photoView'");
    // The photo view only gets a click listener and is not stored in any field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views once binding is torn down.
    target.txtTitle = null;
    target.imgBack = null;
    target.imgRight = null;
    target.list = null;
    target.swipeContainer = null;
    target.photoView = null;
  }
}
