/*
 * Shows a partner, passed as the "info" extra, on a floor map and keeps the marker current by
 * polling. Setup follows MyLocation: check for map data, download it if needed, then load the
 * floor and show a LocationMapFragment. Once a map is shown, refresh asks the presenter for the
 * partner's location every REFRESH_TIME ms. showLocation either moves the marker through the
 * fragment's LocationChangeListener or, when the floor changes, stops polling and reloads the map,
 * after which showMap restarts polling. onDestroy stops polling and unsubscribes the presenter.
 */
package com.calvonex.chengdu.partner.location;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvonex.chengdu.BaseUserActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.PLcationBean;
import com.calvonex.chengdu.bean.PartnerBean;
import com.calvonex.chengdu.map.MapBase;
import com.calvonex.chengdu.widget.DownloadDialog;

import qiu.niorgai.StatusBarCompat;

/**
 * 同伴位置：在楼层地图上标出同伴(extra "info")，并定时刷新同伴的位置；地图数据不在时先下载
 */
public class PartnerLocation extends BaseUserActivity implements PartnerLocationContract.View {

    /** 位置刷新间隔(毫秒) */
    private static final int REFRESH_TIME = 5000;

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.map_fragment)
    FrameLayout mapFragment;

    private PartnerLocationContract.Presenter mPresenter;
    private DownloadDialog mDownloadDialog;
    private PartnerBean partner;
    private int floor;
    /**
     * Points at the fragment currently shown and is set in showMap. showLocation calls it on the
     * same floor, so a location result arriving before the first showMap would find it null.
     */
    private LocationChangeListener listener;

    /**
     * The Handler is created when the activity is constructed on the main thread, so refresh runs
     * on the UI thread.
     */
    private Handler handler = new Handler();
    private Runnable refresh = new Runnable() {
        @Override
        public void run() {
            mPresenter.getLocation(PartnerLocation.this, partner.getUser_login());
            // Each run reschedules itself without waiting for the previous request to answer, so
            // polling continues every 5000 ms until removeCallbacks is called.
            handler.postDelayed(this, REFRESH_TIME);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner_location);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);

        new PartnerLocationPresenter(this);
        partner = (PartnerBean) getIntent().getSerializableExtra("info");
        // The title falls back to the login name when the nickname is null or empty.
        if (TextUtils.isEmpty(partner.getUser_nickname()))
            txtTitle.setText(partner.getUser_login());
        else
            txtTitle.setText(partner.getUser_nickname());
        // map_id is the floor number. It selects the map to load and is compared against each
        // polled result in showLocation.
        floor = partner.getMap_id();
        mPresenter.checkMap(Constant.getLanguage());
    }

    @OnClick(R.id.imgBack)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void mapYes() {
        mPresenter.loadMapInfo(floor);
    }

    @Override
    public void connected(int totalBytes) {
        mDownloadDialog = new DownloadDialog(this);
        mDownloadDialog.setSize(totalBytes);
        mDownloadDialog.setTitle(getString(R.string.downloading_res))
                .showCancleButton(true)
                .outsideCancelable(false)
                .cancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.cancelLoad();
                        mDownloadDialog.dismiss();
                        finish();
                    }
                }).show();
    }

    @Override
    public void progress(int soFarBytes, int totalBytes) {
        mDownloadDialog.process(soFarBytes, totalBytes);
    }

    @Override
    public void error() {
        if (mDownloadDialog != null) {
            showShortToast(R.string.download_failed);
            mDownloadDialog.dismiss();
        }
        finish();
    }

    @Override
    public void completed() {
        mDownloadDialog.dismiss();
        mPresenter.loadMapInfo(floor);
    }

    @Override
    public void showMap(MapBase mapBase) {
        LocationMapFragment fragment = LocationMapFragment.newInstance(mapBase, floor,
                partner.getAxis_x(), partner.getAxis_y());
        listener = fragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.map_fragment, fragment).commit();
        // Removing the callback before posting keeps a single pending refresh, so reloading after
        // a floor change does not start a second polling loop. The first poll comes 5000 ms after
        // the map appears.
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH_TIME);
    }

    @Override
    public void showLocation(PLcationBean bean) {
        // The coordinates are stored on the partner even on a floor change, so the next showMap
        // builds the new fragment at the latest position.
        partner.setAxis_x(bean.getAxis_x());
        partner.setAxis_y(bean.getAxis_y());
        // For example, with floor 2 shown and a result with map_id 3, polling stops, floor becomes
        // 3, map 3 loads, and showMap places the marker and resumes polling. A result with map_id
        // 2 only moves the marker.
        if (bean.getMap_id() != floor) {
            // 同伴换了楼层：停止刷新，重新加载那一层的地图(showMap 后继续刷新)
            handler.removeCallbacks(refresh);
            floor = bean.getMap_id();
            partner.setMap_id(floor);
            mPresenter.loadMapInfo(floor);
        } else {
            listener.onChange(bean.getAxis_x(), bean.getAxis_y());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, refresh would keep calling the presenter after the activity is gone.
        handler.removeCallbacks(refresh);
        mPresenter.unsubscribe();
    }

    @Override
    public void setPresenter(PartnerLocationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
    }
}
