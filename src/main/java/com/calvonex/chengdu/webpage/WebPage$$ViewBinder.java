/*
 * Connects WebPage to its layout by resource id. bind fills the title, web view, progress bar and
 * both image fields, and it sends clicks on the two images to the activity's onClick(View). unbind
 * clears all five fields again.
 */
package com.calvonex.chengdu.webpage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

public class WebPage$$ViewBinder<T extends WebPage> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
        target.pb = finder.castView(view, R.id.pb, "field 'pb'");
        // The same view is assigned to mImgBack and also given a listener, so the description
        // names both uses for the failure message when the id is missing.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'mImgBack' and method 'onClick'");
        target.mImgBack = finder.castView(view, R.id.imgBack, "field 'mImgBack'");
        // The clicked view is passed on so WebPage can tell the two images apart by id; the
        // debouncing listener drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        // findRequiredView needs imgRight in the layout every time, even though WebPage reveals it
        // only for some addresses.
        view = finder.findRequiredView(source, R.id.imgRight, "field 'mImgRight' and method 'onClick'");
        target.mImgRight = finder.castView(view, R.id.imgRight, "field 'mImgRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.txtTitle = null;
        target.webView = null;
        target.pb = null;
        target.mImgBack = null;
        // The click listeners stay on the views; only the field references are dropped.
        target.mImgRight = null;
    }
}
