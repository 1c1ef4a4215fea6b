/*
 * Connects a Map activity's layout views to its fields and sends their clicks to its single
 * onClick handler. bind looks up each id in the source through the finder, casts the view into the
 * matching target field, and for clickable ids attaches a listener that forwards the clicked view
 * to target.onClick. unbind clears the sixteen view fields afterwards. The ids scale_up,
 * scale_down and roadpanel_hide have a click listener but no field, so unbind never touches them.
 * bind has to run after the target's layout has been inflated, because every lookup is a required
 * one.
 */
package com.calvonex.chengdu.map;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calvonex.chengdu.R;

/**
 * T is bounded by Map so the binder can assign Map's package-private view fields directly, since
 * both classes share a package.
 */
public class Map$$ViewBinder<T extends Map> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup; each click listener is attached right after
        // its lookup, before the variable is reassigned.
        View view;
        // findRequiredView fails when the id is missing from the layout; the quoted description
        // names the field or method in that error message.
        view = finder.findRequiredView(source, R.id.txtTitle, "field 'txtTitle'");
        target.txtTitle = finder.castView(view, R.id.txtTitle, "field 'txtTitle'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
        // The debouncing listener ignores a click that arrives before the previous one has been
        // dispatched, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it; every listener calls
                // the same onClick, which tells the buttons apart by view id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.map_toggle, "field 'map_toggle'");
        target.map_toggle = finder.castView(view, R.id.map_toggle, "field 'map_toggle'");
        view = finder.findRequiredView(source, R.id.map_photo, "field 'map_photo' and method 'onClick'");
        target.map_photo = finder.castView(view, R.id.map_photo, "field 'map_photo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.map_locate, "field 'map_locate' and method 'onClick'");
        target.map_locate = finder.castView(view, R.id.map_locate, "field 'map_locate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.map_road, "field 'map_road' and method 'onClick'");
        target.map_road = finder.castView(view, R.id.map_road, "field 'map_road'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.map_service, "field 'map_service' and method 'onClick'");
        target.map_service = finder.castView(view, R.id.map_service, "field 'map_service'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_list, "field 'btnList' and method 'onClick'");
        target.btnList = finder.castView(view, R.id.btn_list, "field 'btnList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // mapFragment is the FrameLayout that Map uses as the container when it replaces its map
        // fragment.
        view = finder.findRequiredView(source, R.id.map_fragment, "field 'mapFragment'");
        target.mapFragment = finder.castView(view, R.id.map_fragment, "field 'mapFragment'");
        view = finder.findRequiredView(source, R.id.map_tips_2, "field 'mMapTips2'");
        target.mMapTips2 = finder.castView(view, R.id.map_tips_2, "field 'mMapTips2'");
        view = finder.findRequiredView(source, R.id.map_tips_1, "field 'mMapTips1'");
        target.mMapTips1 = finder.castView(view, R.id.map_tips_1, "field 'mMapTips1'");
        view = finder.findRequiredView(source, R.id.viewAnimator, "field 'viewAnimator'");
        target.viewAnimator = finder.castView(view, R.id.viewAnimator, "field 'viewAnimator'");
        view = finder.findRequiredView(source, R.id.genericdrawerlayout, "field 'genericdrawerlayout'");
        target.genericdrawerlayout = finder.castView(view, R.id.genericdrawerlayout, "field 'genericdrawerlayout'");
        view = finder.findRequiredView(source, R.id.roadpanel, "field 'roadPanel'");
        target.roadPanel = finder.castView(view, R.id.roadpanel, "field 'roadPanel'");
        view = finder.findRequiredView(source, R.id.roadlist, "field 'roadlist'");
        target.roadlist = finder.castView(view, R.id.roadlist, "field 'roadlist'");
        view = finder.findRequiredView(source, R.id.linemenu, "field 'mLineMenu'");
        target.mLineMenu = finder.castView(view, R.id.linemenu, "field 'mLineMenu'");
        // scale_up gets only a click listener, because Map declares no field for it.
        view = finder.findRequiredView(source, R.id.scale_up, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.scale_down, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.roadpanel_hide, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.txtTitle = null;
        target.btnBack = null;
        target.map_toggle = null;
        target.map_photo = null;
        target.map_locate = null;
        target.map_road = null;
        target.map_service = null;
        target.btnList = null;
        target.mapFragment = null;
        target.mMapTips2 = null;
        target.mMapTips1 = null;
        target.viewAnimator = null;
        target.genericdrawerlayout = null;
        target.roadPanel = null;
        target.roadlist = null;
        target.mLineMenu = null;
    }
}
