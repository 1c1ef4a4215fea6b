package com.calvonex.chengdu.friendcircle;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

/**
 * Binds the comment box of FriendCircle_Comment; back and send taps go to onClick.
 */
public class FriendCircle_Comment$$ViewBinder<T extends com.calvonex.chengdu.friendcircle.FriendCircle_Comment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if the layout lacks the id, so edit, imgBack and send must all exist.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    // Back and send share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing drops a rapid second tap on send, which would otherwise post the comment twice.
    view = finder.findRequiredView(source, R.id.send, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.edit = null;
  }
}
