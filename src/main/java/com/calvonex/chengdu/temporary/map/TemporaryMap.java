/*
 * Activity that shows a floor map for the temporary exhibition. onCreate binds views, creates the
 * presenter (which registers itself back through setPresenter), reads the floor from the launching
 * intent and asks the presenter for that floor's map config. The presenter answers on the main
 * thread with showMap, which fixes the map size and swaps a TemporaryMapFragment for that floor
 * into the map container.
 */
package com.calvonex.chengdu.temporary.map;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.map.MapBase;

import qiu.niorgai.StatusBarCompat;

public class TemporaryMap extends BaseUserActivity implements TemporaryMapContract.View {
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.map_fragment)
    FrameLayout mapFragment;

    private TemporaryMapContract.Presenter mPresenter;
    private FragmentManager fm;
    private int language;
    private boolean isContinue;
    /**
     * Starts at 2 and is replaced in initView by the intent's "floor" extra, which itself falls
     * back to 2.
     */
    private int current_floor = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.temporary_map);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        /**
         * TODO 注册MapPresenter
         */
        new TemporaryMapPresenter(this);
        initView();
        mPresenter.loadMapInfo(current_floor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isContinue = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isContinue = false;
    }

    private void initView() {
        txtTitle.setText(R.string.temporary);
        language = Constant.getLanguageType();
        fm = getSupportFragmentManager();
        // Must run before loadMapInfo in onCreate, since both the config lookup and the fragment's
        // floor come from current_floor.
        current_floor = this.getIntent().getExtras().getInt("floor", 2);
    }

    // 返回事件监听
    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void showMap(MapBase mb) {
        mb.setWidth(3047);
        mb.setHeight(2139);
        TemporaryMapFragment mapFragmentInstance = TemporaryMapFragment.newInstance(mb, current_floor);
        fm.beginTransaction().replace(R.id.map_fragment, mapFragmentInstance).commit();
    }

    @Override
    public void setPresenter(TemporaryMapContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
    }

}
