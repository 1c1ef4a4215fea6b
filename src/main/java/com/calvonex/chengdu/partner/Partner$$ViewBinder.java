/*
 * Binds the twelve view fields of a Partner activity to views looked up by resource id, and sends
 * clicks on five of them to the activity's single onClick handler. bind runs once against the
 * inflated layout. unbind later clears the same fields so the activity no longer holds its views.
 * Each field name and id here must match the @Bind and @OnClick declarations in Partner.
 */
package com.calvonex.chengdu.partner;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class Partner$$ViewBinder<T extends Partner> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a clickable view's listener has to be attached
    // right after its cast, while view still refers to it.
    View view;
    // findRequiredView fails with this description string if the id is absent from the layout, so
    // every binding in this method is mandatory.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The debouncing listener hands the click to target.onClick, where the activity switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onClick'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onClick'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.mydevicenum, "field 'mydevicenum'");
    target.mydevicenum = finder.castView(view, R.id.mydevicenum, "field 'mydevicenum'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.groupNum, "field 'groupNum'");
    target.groupNum = finder.castView(view, R.id.groupNum, "field 'groupNum'");
    view = finder.findRequiredView(source, R.id.my_locate, "field 'myLocate' and method 'onClick'");
    target.myLocate = finder.castView(view, R.id.my_locate, "field 'myLocate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.exit_group, "field 'exit_group' and method 'onClick'");
    target.exit_group = finder.castView(view, R.id.exit_group, "field 'exit_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Partner switches this animator between child 0 and child 1 depending on whether a group is
    // shown.
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
  }

  /**
   * Clears exactly the twelve fields set in bind, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.txtTitle = null;
    target.register = null;
    target.add = null;
    target.avatar = null;
    target.mydevicenum = null;
    target.nickname = null;
    target.groupNum = null;
    target.myLocate = null;
    target.list = null;
    target.exit_group = null;
    target.viewAnimator = null;
  }
}
