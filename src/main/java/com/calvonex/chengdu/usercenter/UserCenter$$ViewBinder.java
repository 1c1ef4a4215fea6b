/*
 * Wires the UserCenter activity's views to its fields and clears them again. bind looks up each
 * view by resource id in source through the Finder, casts it to the field's type and stores it on
 * target. Three views (user_info, imgBack, ic_volunteer) also get a click listener that forwards
 * to target.onClick, so the activity's single switch picks the action. unbind nulls the same ten
 * fields.
 */
package com.calvonex.chengdu.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class UserCenter$$ViewBinder<T extends com.calvonex.chengdu.usercenter.UserCenter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout, and the quoted text names
    // the field in that failure message; each find is followed by a cast to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.signature, "field 'signature'");
    target.signature = finder.castView(view, R.id.signature, "field 'signature'");
    view = finder.findRequiredView(source, R.id.user_info, "field 'user_info' and method 'onClick'");
    target.user_info = finder.castView(view, R.id.user_info, "field 'user_info'");
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a double tap cannot, for example, open MyInfo twice; the same wrapper is used for imgBack
    // and mIcVolunteer below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.centerlayout, "field 'centerlayout'");
    target.centerlayout = finder.castView(view, R.id.centerlayout, "field 'centerlayout'");
    view = finder.findRequiredView(source, R.id.pager_tabstrip, "field 'pagerTabstrip'");
    target.pagerTabstrip = finder.castView(view, R.id.pager_tabstrip, "field 'pagerTabstrip'");
    view = finder.findRequiredView(source, R.id.pager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.pager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.ic_volunteer, "field 'mIcVolunteer' and method 'onClick'");
    target.mIcVolunteer = finder.castView(view, R.id.ic_volunteer, "field 'mIcVolunteer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.volunteer_text, "field 'mVolunteerText'");
    target.mVolunteerText = finder.castView(view, R.id.volunteer_text, "field 'mVolunteerText'");
  }

  /**
   * Reached through ButterKnife.unbind in UserCenter.onDestroy; dropping the references stops
   * target from holding on to the destroyed layout.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.nickname = null;
    target.signature = null;
    target.user_info = null;
    target.imgBack = null;
    target.centerlayout = null;
    target.pagerTabstrip = null;
    target.viewpager = null;
    target.mIcVolunteer = null;
    target.mVolunteerText = null;
  }
}
