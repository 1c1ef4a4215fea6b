/*
 * Binds TrafficRoad's views through ButterKnife. bind finds the back button, the title text and
 * the map view by id in the source and stores each one in a field of the target. It also sends
 * back-button clicks to the target's no-argument onClick, and unbind clears the same three fields.
 */
package com.calvonex.chengdu.trafficroad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.calvonex.chengdu.R;

public class TrafficRoad$$ViewBinder<T extends com.calvonex.chengdu.trafficroad.TrafficRoad> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.imgBack, "field 'mImgBack'");
    // Taps reach target.onClick() through ButterKnife's debouncing listener, which ignores a
    // second tap that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
  }

  @Override
  public void unbind(T target) {
    target.mImgBack = null;
    target.mTxtTitle = null;
    target.mMapView = null;
  }
}
