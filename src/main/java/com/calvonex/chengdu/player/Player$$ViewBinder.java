/*
 * Looks up each view of the Player screen by resource id, casts it and stores it in the Player
 * field of the same name. It then attaches a debouncing click listener to eight of those views,
 * and each listener forwards the click to Player.onClick. bind needs the layout in place already,
 * because every lookup is required and findRequiredView throws when the id is absent from source.
 * Player meets this by calling ButterKnife.bind right after setContentView. Its ButterKnife.unbind
 * call in onDestroy reaches unbind here, which clears the same 33 fields that bind filled.
 */
package com.calvonex.chengdu.player;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

/**
 * The target type is bounded by Player so bind can assign its fields directly; this only compiles
 * while those fields stay non-private and this class stays in Player's package.
 */
public class Player$$ViewBinder<T extends com.calvonex.chengdu.player.Player> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the finder searches for the ids; Player passes itself, so the ids resolve in
   * the activity's content view. target is final because the anonymous click listeners below
   * capture it and call it long after bind returns.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find is followed at once by its cast and
    // assignment, so no lookup reads another's result.
    View view;
    // castView gives each view the declared field type, and the message names the field so a
    // wrong view type can be traced to it.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    view = finder.findRequiredView(source, R.id.imgPlayPause, "field 'imgPlayPause'");
    target.imgPlayPause = finder.castView(view, R.id.imgPlayPause, "field 'imgPlayPause'");
    view = finder.findRequiredView(source, R.id.txtPlayTime, "field 'txtPlayTime'");
    target.txtPlayTime = finder.castView(view, R.id.txtPlayTime, "field 'txtPlayTime'");
    view = finder.findRequiredView(source, R.id.seekBar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seekBar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.txtTotalTime, "field 'txtTotalTime'");
    target.txtTotalTime = finder.castView(view, R.id.txtTotalTime, "field 'txtTotalTime'");
    view = finder.findRequiredView(source, R.id.llPlay, "field 'llPlay'");
    target.llPlay = finder.castView(view, R.id.llPlay, "field 'llPlay'");
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgPlayPauseLight, "field 'imgPlayPauseLight'");
    target.imgPlayPauseLight = finder.castView(view, R.id.imgPlayPauseLight, "field 'imgPlayPauseLight'");
    view = finder.findRequiredView(source, R.id.txtPlayTimeLight, "field 'txtPlayTimeLight'");
    target.txtPlayTimeLight = finder.castView(view, R.id.txtPlayTimeLight, "field 'txtPlayTimeLight'");
    view = finder.findRequiredView(source, R.id.seekBarLight, "field 'seekBarLight'");
    target.seekBarLight = finder.castView(view, R.id.seekBarLight, "field 'seekBarLight'");
    view = finder.findRequiredView(source, R.id.txtTotalTimeLight, "field 'txtTotalTimeLight'");
    target.txtTotalTimeLight = finder.castView(view, R.id.txtTotalTimeLight, "field 'txtTotalTimeLight'");
    view = finder.findRequiredView(source, R.id.llPlayLight, "field 'llPlayLight'");
    target.llPlayLight = finder.castView(view, R.id.llPlayLight, "field 'llPlayLight'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.txtByName, "field 'txtByName'");
    target.txtByName = finder.castView(view, R.id.txtByName, "field 'txtByName'");
    view = finder.findRequiredView(source, R.id.txtSubName, "field 'txtSubName'");
    target.txtSubName = finder.castView(view, R.id.txtSubName, "field 'txtSubName'");
    view = finder.findRequiredView(source, R.id.txtNumIndicator, "field 'txtNumIndicator'");
    target.txtNumIndicator = finder.castView(view, R.id.txtNumIndicator, "field 'txtNumIndicator'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.imgMap, "field 'imgMap'");
    target.imgMap = finder.castView(view, R.id.imgMap, "field 'imgMap'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // This message names both the field and the onClick method, since a missing video_btn breaks
    // both bindings; the same pattern repeats for each clickable view below.
    view = finder.findRequiredView(source, R.id.video_btn, "field 'video_btn' and method 'onClick'");
    target.video_btn = finder.castView(view, R.id.video_btn, "field 'video_btn'");
    // The listener goes on the uncast view, which is the same object as target.video_btn;
    // DebouncingOnClickListener ignores a click that arrives before the re-enable it posts after
    // the previous click has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                // All eight listeners forward to the single onClick, and Player tells the buttons
                // apart by view id, so every id used in a lookup here must have a case there.
                target.onClick(p0);
              }
            });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onClick(p0);
              }
            });
    view = finder.findRequiredView(source, R.id.praise, "field 'praise' and method 'onClick'");
    target.praise = finder.castView(view, R.id.praise, "field 'praise'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onClick(p0);
              }
            });
    // share_colored and praise_colored get the same forwarding as share and praise, and onClick
    // maps each pair to one action, so either button of a pair behaves the same.
    view = finder.findRequiredView(source, R.id.share_colored, "field 'share_colored' and method 'onClick'");
    target.share_colored = finder.castView(view, R.id.share_colored, "field 'share_colored'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onClick(p0);
              }
            });
    view = finder.findRequiredView(source, R.id.praise_colored, "field 'praise_colored' and method 'onClick'");
    target.praise_colored = finder.castView(view, R.id.praise_colored, "field 'praise_colored'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onClick(p0);
              }
            });
    view = finder.findRequiredView(source, R.id.pl_btn, "field 'pl_btn' and method 'onClick'");
    target.pl_btn = finder.castView(view, R.id.pl_btn, "field 'pl_btn'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onClick(p0);
              }
            });
    view = finder.findRequiredView(source, R.id.question, "field 'question' and method 'onClick'");
    target.question = finder.castView(view, R.id.question, "field 'question'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onClick(p0);
              }
            });
    // bottom_toast and toast_list are bound without click handling; Player shows, fills and hides
    // them itself.
    view = finder.findRequiredView(source, R.id.bottom_toast, "field 'bottom_toast'");
    target.bottom_toast = finder.castView(view, R.id.bottom_toast, "field 'bottom_toast'");
    view = finder.findRequiredView(source, R.id.toast_list, "field 'toast_list'");
    target.toast_list = finder.castView(view, R.id.toast_list, "field 'toast_list'");
    // Here the id is written with underscores while the field is camel case; the messages carry
    // the field name, so a missing view reports exhibitInfoAvatar.
    view = finder.findRequiredView(source, R.id.exhibit_info_avatar, "field 'exhibitInfoAvatar'");
    target.exhibitInfoAvatar = finder.castView(view, R.id.exhibit_info_avatar, "field 'exhibitInfoAvatar'");
    view = finder.findRequiredView(source, R.id.exhibit_info_name, "field 'exhibitInfoName'");
    target.exhibitInfoName = finder.castView(view, R.id.exhibit_info_name, "field 'exhibitInfoName'");
    view = finder.findRequiredView(source, R.id.exhibit_info_price, "field 'exhibitInfoPrice'");
    target.exhibitInfoPrice = finder.castView(view, R.id.exhibit_info_price, "field 'exhibitInfoPrice'");
    // The whole shop layout is clickable, not just its image or texts, and its click also goes
    // through onClick.
    view = finder.findRequiredView(source, R.id.exhibit_shop_layout, "field 'exhibit_shop_layout' and method 'onClick'");
    target.exhibit_shop_layout = finder.castView(view, R.id.exhibit_shop_layout, "field 'exhibit_shop_layout'");
    view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override
              public void doClick(android.view.View p0) {
                target.onClick(p0);
              }
            });
  }

  /**
   * Sets every field bind assigned back to null, in the same order, so the activity no longer
   * references its views; the click listeners set in bind stay on the views. Any Player code that
   * reads a bound field after this sees null.
   */
  @Override
  public void unbind(T target) {
    target.root = null;
    target.viewAnimator = null;
    target.imgPlayPause = null;
    target.txtPlayTime = null;
    target.seekBar = null;
    target.txtTotalTime = null;
    target.llPlay = null;
    target.txtTitle = null;
    target.imgPlayPauseLight = null;
    target.txtPlayTimeLight = null;
    target.seekBarLight = null;
    target.txtTotalTimeLight = null;
    target.llPlayLight = null;
    target.scrollView = null;
    target.txtByName = null;
    target.txtSubName = null;
    target.txtNumIndicator = null;
    target.viewPager = null;
    target.imgMap = null;
    target.webView = null;
    target.video_btn = null;
    target.share = null;
    target.praise = null;
    target.share_colored = null;
    target.praise_colored = null;
    target.pl_btn = null;
    target.question = null;
    target.bottom_toast = null;
    target.toast_list = null;
    target.exhibitInfoAvatar = null;
    target.exhibitInfoName = null;
    target.exhibitInfoPrice = null;
    target.exhibit_shop_layout = null;
  }
}
