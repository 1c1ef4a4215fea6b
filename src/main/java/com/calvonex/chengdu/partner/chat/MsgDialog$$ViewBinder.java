/*
 * Attaches MsgDialog's sender, content and datetime texts and its reply and close buttons to
 * fields. Taps on both buttons go to one onClick, which tells them apart by view id. Every view is
 * required, so a layout lacking one of these ids fails at bind time with the given description in
 * the error. unbind nulls all five fields.
 */
package com.calvonex.chengdu.partner.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class MsgDialog$$ViewBinder<T extends MsgDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sender, "field 'sender'");
    target.sender = finder.castView(view, R.id.sender, "field 'sender'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.datetime, "field 'datetime'");
    target.datetime = finder.castView(view, R.id.datetime, "field 'datetime'");
    view = finder.findRequiredView(source, R.id.reply, "field 'reply' and method 'onClick'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
    // Each button gets its own debouncing listener, but both call the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.sender = null;
    target.content = null;
    target.datetime = null;
    target.reply = null;
    target.close = null;
  }
}
