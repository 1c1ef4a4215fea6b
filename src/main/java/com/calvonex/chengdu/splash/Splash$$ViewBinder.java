/*
 * Wires the Splash activity's views from its layout. Each of the two language buttons is looked
 * up, stored into the target's field and given a debouncing click listener that forwards to
 * target.onClick. The language panel is stored without a listener, and unbind clears the same
 * three fields so the target stops referencing the views.
 */
package com.calvonex.chengdu.splash;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class Splash$$ViewBinder<T extends Splash> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every id bound
    // here must exist in the layout the target inflated.
    view = finder.findRequiredView(source, R.id.chinese, "field 'mChinese' and method 'onClick'");
    target.mChinese = finder.castView(view, R.id.chinese, "field 'mChinese'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.english, "field 'mEnglish' and method 'onClick'");
    target.mEnglish = finder.castView(view, R.id.english, "field 'mEnglish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.language_layout, "field 'mLanguageLayout'");
    target.mLanguageLayout = finder.castView(view, R.id.language_layout, "field 'mLanguageLayout'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mChinese = null;
    target.mEnglish = null;
    target.mLanguageLayout = null;
  }
}
