/*
 * Wires the post-detail activity to its layout for ButterKnife. bind looks up each view by id and
 * casts it into the matching field of the target. It also sets click listeners on the back,
 * comment and like views, and all three forward to target.onClick(View). unbind nulls the same ten
 * fields. bind must run after the layout is set, because every lookup is required.
 */
package com.calvonex.chengdu.friendcircle.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;
import com.calvonex.chengdu.widget.MultiImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendCircle_Detail$$ViewBinder<T extends FriendCircle_Detail> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.datetime, "field 'datetime'");
    target.datetime = finder.castView(view, R.id.datetime, "field 'datetime'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // The id here is image but the field is imgs; the message string names the field, not the id.
    view = finder.findRequiredView(source, R.id.image, "field 'imgs'");
    target.imgs = finder.castView(view, R.id.image, "field 'imgs'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    view = finder.findRequiredView(source, R.id.zan_tx, "field 'zan_tx'");
    target.zan_tx = finder.castView(view, R.id.zan_tx, "field 'zan_tx'");
    view = finder.findRequiredView(source, R.id.ic_zan, "field 'ic_zan'");
    target.ic_zan = finder.castView(view, R.id.ic_zan, "field 'ic_zan'");
    // These three ids have no field and only get a debouncing listener. They share target.onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the ten fields are cleared; the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.avatar = null;
    target.username = null;
    target.datetime = null;
    target.content = null;
    target.imgs = null;
    target.list = null;
    target.viewAnimator = null;
    target.zan_tx = null;
    target.ic_zan = null;
  }
}
