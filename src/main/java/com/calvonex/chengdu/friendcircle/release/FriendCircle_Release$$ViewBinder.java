/*
 * Connects FriendCircle_Release's views to its fields and routes three buttons to its onClick.
 * bind finds each view by id, casts it into content, images or add, and sets debouncing click
 * listeners on add, imgBack and release; unbind clears the three fields.
 */
package com.calvonex.chengdu.friendcircle.release;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

/**
 * Binds the text box, the thumbnail row and the add button of FriendCircle_Release; back, release
 * and add go to onClick.
 */
public class FriendCircle_Release$$ViewBinder<T extends com.calvonex.chengdu.friendcircle.release.FriendCircle_Release> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.images, "field 'images'");
    target.images = finder.castView(view, R.id.images, "field 'images'");
    // add is both a field and a click target, so one lookup serves both the cast and the listener.
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.images = null;
    target.add = null;
  }
}
