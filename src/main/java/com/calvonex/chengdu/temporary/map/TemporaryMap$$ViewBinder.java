/*
 * Connects a TemporaryMap screen to its layout. bind looks up the title text, back button and map
 * container by id, stores them in the target's fields and sends back-button clicks to the target's
 * onClick; unbind clears those fields again.
 */
package com.calvonex.chengdu.temporary.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class TemporaryMap$$ViewBinder<T extends TemporaryMap> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    // A missing view makes findRequiredView throw using this description string, so the layout
    // must contain all three ids.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_fragment, "field 'mapFragment'");
    target.mapFragment = finder.castView(view, R.id.map_fragment, "field 'mapFragment'");
  }

  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.btnBack = null;
    target.mapFragment = null;
  }
}
