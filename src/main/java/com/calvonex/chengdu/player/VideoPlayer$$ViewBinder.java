/*
 * Looks up the required videoView in VideoPlayer's layout and stores it in the target's field.
 * unbind clears that field again.
 */
package com.calvonex.chengdu.player;

import android.view.View;

import butterknife.ButterKnife;

import com.calvonex.chengdu.R;

public class VideoPlayer$$ViewBinder<T extends VideoPlayer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
  }

  @Override public void unbind(T target) {
    target.videoView = null;
  }
}
