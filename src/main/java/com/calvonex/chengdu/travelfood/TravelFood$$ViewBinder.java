/*
 * Binds TravelFood's views through ButterKnife. bind finds the back button, the title, the map
 * view, the bottom sheet, the image and two text views by id in the source, and stores each one in
 * a field of the target. The back button and the sheet both pass clicks, with the clicked view, to
 * the target's onClick(View), which tells them apart by id. unbind nulls all seven fields.
 */
package com.calvonex.chengdu.travelfood;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.calvonex.chengdu.R;

public class TravelFood$$ViewBinder<T extends com.calvonex.chengdu.travelfood.TravelFood> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a view missing from the
    // layout is reported with those names.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.imgBack, "field 'mImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.txtTitle, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomsheet' and method 'onClick'");
    target.bottomsheet = finder.castView(view, R.id.bottomsheet, "field 'bottomsheet'");
    // Uses the same debounced handler as the back button; onClick switches on the id of p0 to open
    // the detail page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
  }

  @Override
  public void unbind(T target) {
    target.mImgBack = null;
    target.mTxtTitle = null;
    target.mapView = null;
    target.bottomsheet = null;
    target.image = null;
    target.name = null;
    target.address = null;
  }
}
