/*
 * Wires Register's layout to the activity at bind time. Each id is looked up as a required view,
 * so a missing one fails immediately with the given description. The back, avatar and register
 * views each get their own debouncing listener that calls the same target method, and of these
 * three only avatar is also kept in a field.
 */
package com.calvonex.chengdu.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

/**
 * Binds the avatar and the five input fields of Register; back, avatar and register taps go to
 * onClick.
 */
public class Register$$ViewBinder<T extends com.calvonex.chengdu.register.Register> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the click is routed for the back button; no field is stored, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.repassword, "field 'repassword'");
    target.repassword = finder.castView(view, R.id.repassword, "field 'repassword'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    // As with the back button, the register button gets a click route and no field.
    view = finder.findRequiredView(source, R.id.register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six stored fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.username = null;
    target.password = null;
    target.repassword = null;
    target.phone = null;
    target.nickname = null;
  }
}
