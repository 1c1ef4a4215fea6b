/*
 * Connects the Chat screen's five view fields to the views with matching ids in its layout, and
 * sends taps on the back and send buttons to Chat.onClick. bind looks up each view by id and casts
 * it to the field's type. A required view that cannot be found fails with the description string
 * given here. unbind sets all five fields back to null so the screen stops holding its views.
 */
package com.calvonex.chengdu.partner.chat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class Chat$$ViewBinder<T extends Chat> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onClick'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // The debouncing listener drops repeated taps that come in before the first one is
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View view)
            {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.txtTitle, "field 'title'");
        target.title = finder.castView(view, R.id.txtTitle, "field 'title'");

        view = finder.findRequiredView(source, R.id.list, "field 'mList'");
        target.mList = finder.castView(view, R.id.list, "field 'mList'");

        view = finder.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
        target.send = finder.castView(view, R.id.send, "field 'send'");
        // The send button shares onClick with the back button; Chat tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View view)
            {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
        target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    }

    @Override
    public void unbind(T target)
    {
        target.imgBack = null;
        target.title = null;
        target.mList = null;
        target.send = null;
        target.edit = null;
    }
}
