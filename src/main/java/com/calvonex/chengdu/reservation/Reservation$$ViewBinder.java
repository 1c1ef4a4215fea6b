/*
 * Wires the reservation screen's views to its fields. bind looks up five required views by id and
 * casts each into the matching field. Clicks on the back button and the three reservation buttons
 * all go to one shared onClick. unbind clears the same five fields so the screen no longer holds
 * the views.
 */
package com.calvonex.chengdu.reservation;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class Reservation$$ViewBinder<T extends Reservation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error ButterKnife raises when the
    // id is missing, so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The debouncing listener drops a repeated tap that arrives in quick succession, so a double
    // tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.ticket, "field 'ticket' and method 'onClick'");
    target.ticket = finder.castView(view, R.id.ticket, "field 'ticket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.machine, "field 'machine' and method 'onClick'");
    target.machine = finder.castView(view, R.id.machine, "field 'machine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.explain, "field 'explain' and method 'onClick'");
    target.explain = finder.castView(view, R.id.explain, "field 'explain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.txtTitle = null;
    target.ticket = null;
    target.machine = null;
    target.explain = null;
  }
}
