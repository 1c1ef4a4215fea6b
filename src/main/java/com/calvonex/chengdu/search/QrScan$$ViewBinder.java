/*
 * Binds QrScan's three view fields and its back-button click when ButterKnife.bind is called,
 * using the same ids as the @Bind and @OnClick annotations. Each lookup goes through
 * findRequiredView, so a layout lacking one of these ids fails at bind time, and the error names
 * the quoted field or method.
 */
package com.calvonex.chengdu.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class QrScan$$ViewBinder<T extends QrScan> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.zxingView, "field 'zxingView'");
        target.zxingView = finder.castView(view, R.id.zxingView, "field 'zxingView'");
        view = finder.findRequiredView(source, R.id.topLayout, "field 'topLayout'");
        target.topLayout = finder.castView(view, R.id.topLayout, "field 'topLayout'");
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.imgBack, "method 'onClick'");
        // Repeated quick taps are debounced before target.onClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the back-button listener set in bind stays on its view.
        target.zxingView = null;
        target.topLayout = null;
        target.txtTitle = null;
    }
}
