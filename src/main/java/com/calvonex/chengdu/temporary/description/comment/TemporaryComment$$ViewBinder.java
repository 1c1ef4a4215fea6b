/*
 * Wires the TemporaryComment screen to its layout. bind finds each required view, stores the back
 * button, title, list, send button and edit box in the target's fields, and routes clicks on back
 * and send to the target's onClick. findRequiredView fails with an error naming the quoted field
 * when an id is missing from the layout. unbind sets all five fields to null, so the target must
 * not touch them afterwards.
 */
package com.calvonex.chengdu.temporary.description.comment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class TemporaryComment$$ViewBinder<T extends com.calvonex.chengdu.temporary.description.comment.TemporaryComment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The debouncing listener drops clicks that arrive in the same burst as one already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'title'");
    target.title = finder.castView(view, R.id.txtTitle, "field 'title'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.title = null;
    target.list = null;
    target.send = null;
    target.edit = null;
  }
}
