/*
 * Attaches CardEdit's title and list fields and sends taps on the back image to its onClick
 * method.
 */
package com.calvonex.chengdu.usercenter.info;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class CardEdit$$ViewBinder<T extends CardEdit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    // The layout id list is bound to the field named listview; the quoted name only labels the
    // error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.list, "field 'listview'");
    target.listview = finder.castView(view, R.id.list, "field 'listview'");
    view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
    // The debouncing listener drops a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the two fields are cleared here; the back image keeps its listener.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.listview = null;
  }
}
