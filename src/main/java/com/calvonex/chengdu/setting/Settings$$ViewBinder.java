/*
 * Connects a Settings screen to its layout views. bind looks up each required view by id in the
 * source, casts it into the matching field of the target, and gives eight of them a click listener
 * that forwards to the target's single onClick(View). unbind clears the same eleven fields, so the
 * target no longer holds the views. bind has to run before any of these fields is read, and after
 * unbind they are null again.
 */
package com.calvonex.chengdu.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class Settings$$ViewBinder<T extends Settings> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports a missing view using the description text, so every id listed here
   * must exist in the layout behind source. castView converts the found view to the type of the
   * field it is assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // The debouncing listener ignores repeat clicks that arrive before the main thread has run
    // again, so a quick double tap reaches onClick once. The clicked view is passed on so the
    // target can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onClick'");
    target.exitLogin = finder.castView(view, R.id.exit_login, "field 'exitLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.download, "field 'download' and method 'onClick'");
    target.download = finder.castView(view, R.id.download, "field 'download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version' and method 'onClick'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is language while the field is languagebtn; the target's onClick dispatches on
    // the id, not on the field.
    view = finder.findRequiredView(source, R.id.language, "field 'languagebtn' and method 'onClick'");
    target.languagebtn = finder.castView(view, R.id.language, "field 'languagebtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = finder.castView(view, R.id.feedback, "field 'feedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.system, "field 'system' and method 'onClick'");
    target.system = finder.castView(view, R.id.system, "field 'system'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last two views get no listener here; the target wires the switch itself with a
    // checked-change listener.
    view = finder.findRequiredView(source, R.id.tvShakeStatus, "field 'tvShakeStatus'");
    target.tvShakeStatus = finder.castView(view, R.id.tvShakeStatus, "field 'tvShakeStatus'");
    view = finder.findRequiredView(source, R.id.shakeSwt, "field 'shakeSwt'");
    target.shakeSwt = finder.castView(view, R.id.shakeSwt, "field 'shakeSwt'");
  }

  /**
   * Only drops the references set in bind; the click listeners attached to the views are not
   * removed.
   */
  @Override public void unbind(T target) {
    target.txtTitle = null;
    target.imgBack = null;
    target.exitLogin = null;
    target.download = null;
    target.delete = null;
    target.version = null;
    target.languagebtn = null;
    target.feedback = null;
    target.system = null;
    target.tvShakeStatus = null;
    target.shakeSwt = null;
  }
}
