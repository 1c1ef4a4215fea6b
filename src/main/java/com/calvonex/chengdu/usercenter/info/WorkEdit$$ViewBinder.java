/*
 * Connects WorkEdit to its layout by resource id. bind fills the txtTitle and listview fields and
 * wires the back image to the activity's onClick, and unbind clears the two fields again.
 */
package com.calvonex.chengdu.usercenter.info;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class WorkEdit$$ViewBinder<T extends WorkEdit> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when an id is absent, so the layout
        // must contain all three ids.
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.list, "field 'listview'");
        target.listview = finder.castView(view, R.id.list, "field 'listview'");
        view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        // The debouncing listener drops rapid repeat taps, so a quick double tap is not delivered
        // to onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener stays set on the back image.
        target.txtTitle = null;
        target.listview = null;
    }
}
