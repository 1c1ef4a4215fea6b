/*
 * Connects the views of the main screen's layout to the fields of a Main instance and sends most
 * of their clicks to one handler. bind looks up each required view by resource id in the given
 * source, casts it to the field's type and assigns it. Where a click handler is declared, bind
 * also attaches a debounced listener that calls target.onBtnClick with the clicked view. unbind
 * later drops each of those field references. bind must run before any field is read, and the
 * fields in unbind follow the same order as in bind.
 */
package com.calvonex.chengdu.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

/**
 * Generic over T so the same binder serves Main and any subclass of it; ButterKnife.bind(this) in
 * Main's onCreate is what reaches it.
 */
public class Main$$ViewBinder<T extends com.calvonex.chengdu.main.Main> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids stops binding
   * with an exception whose message carries the quoted description, rather than leaving a field
   * null. The single local view is reused for every lookup, while each listener captures target
   * and not view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    // The description names both the field and the method because this view also carries a click
    // binding; castView gets only the field part, since the cast concerns the field alone.
    view = finder.findRequiredView(source, R.id.imgMenu, "field 'imgMenu' and method 'onBtnClick'");
    target.imgMenu = finder.castView(view, R.id.imgMenu, "field 'imgMenu'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not run the handler twice. Every such listener forwards to the same onBtnClick,
    // which tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight' and method 'onBtnClick'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
    view = finder.findRequiredView(source, R.id.tipsayout, "field 'tipsayout'");
    target.tipsayout = finder.castView(view, R.id.tipsayout, "field 'tipsayout'");
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onBtnClick'");
    target.btnStart = finder.castView(view, R.id.btn_start, "field 'btnStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // btnSix is bound as a field only and gets no listener, which matches its absence from the id
    // list on Main's onBtnClick.
    view = finder.findRequiredView(source, R.id.btn_six, "field 'btnSix'");
    target.btnSix = finder.castView(view, R.id.btn_six, "field 'btnSix'");
    view = finder.findRequiredView(source, R.id.btn_fiv, "field 'btnFiv' and method 'onBtnClick'");
    target.btnFiv = finder.castView(view, R.id.btn_fiv, "field 'btnFiv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fou, "field 'btnFou' and method 'onBtnClick'");
    target.btnFou = finder.castView(view, R.id.btn_fou, "field 'btnFou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_thi, "field 'btnThi' and method 'onBtnClick'");
    target.btnThi = finder.castView(view, R.id.btn_thi, "field 'btnThi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sec, "field 'btnSec' and method 'onBtnClick'");
    target.btnSec = finder.castView(view, R.id.btn_sec, "field 'btnSec'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fir, "field 'btnFir' and method 'onBtnClick'");
    target.btnFir = finder.castView(view, R.id.btn_fir, "field 'btnFir'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_zer, "field 'btnZer' and method 'onBtnClick'");
    target.btnZer = finder.castView(view, R.id.btn_zer, "field 'btnZer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // msg and msg_count are plain fields; Main switches msg_count's visibility on and off as an
    // unread badge.
    view = finder.findRequiredView(source, R.id.msg, "field 'msg'");
    target.msg = finder.castView(view, R.id.msg, "field 'msg'");
    view = finder.findRequiredView(source, R.id.msg_count, "field 'msg_count'");
    target.msg_count = finder.castView(view, R.id.msg_count, "field 'msg_count'");
    view = finder.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onBtnClick'");
    target.rlMessage = finder.castView(view, R.id.rl_message, "field 'rlMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onBtnClick'");
    target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_circle, "field 'rl_circle' and method 'onBtnClick'");
    target.rl_circle = finder.castView(view, R.id.rl_circle, "field 'rl_circle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jingpin, "field 'rl_jingpin' and method 'onBtnClick'");
    target.rl_jingpin = finder.castView(view, R.id.rl_jingpin, "field 'rl_jingpin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_product, "field 'rlProduct' and method 'onBtnClick'");
    target.rlProduct = finder.castView(view, R.id.rl_product, "field 'rlProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnClick(p0);
      }
    });
    // These last views are fields only; Main attaches its own listeners to the three tip images in
    // initTipsView.
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.main_tips_1, "field 'main_tips_1'");
    target.main_tips_1 = finder.castView(view, R.id.main_tips_1, "field 'main_tips_1'");
    view = finder.findRequiredView(source, R.id.main_tips_2, "field 'main_tips_2'");
    target.main_tips_2 = finder.castView(view, R.id.main_tips_2, "field 'main_tips_2'");
    view = finder.findRequiredView(source, R.id.main_tips_3, "field 'main_tips_3'");
    target.main_tips_3 = finder.castView(view, R.id.main_tips_3, "field 'main_tips_3'");
  }

  /**
   * Only clears the references; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.webview = null;
    target.viewpager = null;
    target.indicator = null;
    target.imgMenu = null;
    target.imgRight = null;
    target.viewAnimator = null;
    target.tipsayout = null;
    target.btnStart = null;
    target.btnSix = null;
    target.btnFiv = null;
    target.btnFou = null;
    target.btnThi = null;
    target.btnSec = null;
    target.btnFir = null;
    target.btnZer = null;
    target.msg = null;
    target.msg_count = null;
    target.rlMessage = null;
    target.rlSearch = null;
    target.rl_circle = null;
    target.rl_jingpin = null;
    target.rlProduct = null;
    target.bottom = null;
    target.main_tips_1 = null;
    target.main_tips_2 = null;
    target.main_tips_3 = null;
  }
}
