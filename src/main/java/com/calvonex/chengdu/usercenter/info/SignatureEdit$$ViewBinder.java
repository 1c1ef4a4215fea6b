/*
 * Attaches SignatureEdit's title, action image and text field. Taps on both the action image and
 * the back image go to the one onClick(View) method, which tells them apart by view id.
 */
package com.calvonex.chengdu.usercenter.info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class SignatureEdit$$ViewBinder<T extends SignatureEdit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    // imgRight is both a bound field and a click source, so it is looked up once and used for
    // both.
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onClick'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Both click listeners stay on their views; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.imgRight = null;
    target.content = null;
  }
}
