/*
 * Wires a Question screen to its inflated layout. It looks up the two title texts and the four
 * answer buttons into the activity's fields. Each answer button's tap goes to onClick(View) with
 * the tapped view, so the activity can tell the buttons apart by id. The right-hand image goes to
 * the no-argument onClick, which closes the screen. unbind clears all six field references.
 */
package com.calvonex.chengdu.player;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class Question$$ViewBinder<T extends com.calvonex.chengdu.player.Question> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // A single lookup serves both the field and the listener, so the message names both. If
    // answer1 is missing from the layout, findRequiredView fails with this text.
    view = finder.findRequiredView(source, R.id.answer1, "field 'answer1' and method 'onClick'");
    target.answer1 = finder.castView(view, R.id.answer1, "field 'answer1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped button, passed on so that Question.onClick(View) can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer2, "field 'answer2' and method 'onClick'");
    target.answer2 = finder.castView(view, R.id.answer2, "field 'answer2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer3, "field 'answer3' and method 'onClick'");
    target.answer3 = finder.castView(view, R.id.answer3, "field 'answer3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.answer4, "field 'answer4' and method 'onClick'");
    target.answer4 = finder.castView(view, R.id.answer4, "field 'answer4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgRight has a listener but no field, so unbind leaves nothing to clear for it.
    view = finder.findRequiredView(source, R.id.imgRight, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument overload, which closes the screen instead of answering.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txtTitle = null;
    target.title = null;
    target.answer1 = null;
    target.answer2 = null;
    target.answer3 = null;
    target.answer4 = null;
  }
}
