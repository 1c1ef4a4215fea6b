/*
 * Wires MyInfo's views for ButterKnife. bind looks up each required view in the source by id,
 * casts six of them into the activity's fields, and gives the back button and the six row layouts
 * a DebouncingOnClickListener that forwards to target.onClick. The ids here must match the @Bind
 * and @OnClick ids in MyInfo, and each one must exist in the layout, because findRequiredView
 * fails for a missing id. unbind clears the six fields again.
 */
package com.calvonex.chengdu.usercenter.info;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

/**
 * Binds the avatar and the five value texts of MyInfo; back and every row go to onClick.
 */
public class MyInfo$$ViewBinder<T extends MyInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found view to the declared field type, so in the layout avatar must be
    // a CircleImageView and the other five must be TextViews.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.signature, "field 'signature'");
    target.signature = finder.castView(view, R.id.signature, "field 'signature'");
    view = finder.findRequiredView(source, R.id.work, "field 'work'");
    target.work = finder.castView(view, R.id.work, "field 'work'");
    view = finder.findRequiredView(source, R.id.card, "field 'card'");
    target.card = finder.castView(view, R.id.card, "field 'card'");
    // The description string names the method only for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    // A debouncing listener ignores a click that arrives right after another debounced click, so a
    // quick double tap opens one picker or dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks are taken by the row layouts, not by the value texts, and MyInfo.onClick tells the
    // rows apart by view id.
    view = finder.findRequiredView(source, R.id.avatar_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nickname_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.signature_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, and the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.nickname = null;
    target.sex = null;
    target.signature = null;
    target.work = null;
    target.card = null;
  }
}
