/*
 * Binds the comment screen's five view fields to their layout ids and routes taps on the back
 * image and the send button to the activity's onClick. unbind clears those same fields.
 */
package com.calvonex.chengdu.player.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class Comment$$ViewBinder<T extends com.calvonex.chengdu.player.comment.Comment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, and castView
    // converts the view to the field's type, so the layout must hold all five ids.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // DebouncingOnClickListener filters rapid repeat taps before handing the view on to
    // target.onClick.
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
    // The send button shares the same onClick as the back image, which tells the two apart by view
    // id.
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
    // Nulling the fields drops the activity's references to its views once binding is released.
    target.imgBack = null;
    target.title = null;
    target.list = null;
    target.send = null;
    target.edit = null;
  }
}
