/*
 * Shows a floor map marking the exhibit passed as the "exhibit" extra. onCreate takes the floor
 * from the exhibit and asks the presenter whether map data exists for the current language. If it
 * does, mapYes loads the floor. If not, the download callbacks report connection, progress and
 * then completion or error, and completed loads the floor as well. Both paths end in showMap,
 * which places a LocationMapFragment for that floor and the exhibit's x and y into the container.
 */
package com.calvonex.chengdu.partner.location;

import android.os.Bundle;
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
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.map.MapBase;
import com.calvonex.chengdu.widget.DownloadDialog;

import qiu.niorgai.StatusBarCompat;

/**
 * 我的位置：在楼层地图上标出最近感应到的展品(extra "exhibit")；地图数据不在时先下载
 */
public class MyLocation extends BaseUserActivity implements MyLocationContract.View {

    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.map_fragment)
    FrameLayout mapFragment;

    private MyLocationContract.Presenter mPresenter;
    private DownloadDialog mDownloadDialog;
    private Exhibit exhibit;
    private int floor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.partner_location);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);

        // The presenter object is not kept here. mPresenter must be set through setPresenter
        // during this constructor call, or checkMap below throws.
        new MyLocationPresenter(this);
        txtTitle.setText(R.string.my_location);
        exhibit = (Exhibit) getIntent().getSerializableExtra("exhibit");
        // 地图按展厅编号(unittype)分层，和 Map 一样
        floor = Integer.parseInt(exhibit.getUnittype());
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

    /**
     * Creates the download dialog. progress and completed use mDownloadDialog without a null
     * check, so they rely on connected having run first.
     */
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
                        // Cancelling stops the download and then closes the screen, because there
                        // is no map to show without the data.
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
        // The null check covers a failure that arrives before connected created the dialog. In
        // that case no toast is shown and the screen just closes.
        if (mDownloadDialog != null) {
            showShortToast(R.string.download_failed);
            mDownloadDialog.dismiss();
        }
        finish();
    }

    @Override
    public void completed() {
        mDownloadDialog.dismiss();
        // Once the download finishes, the floor is loaded exactly as in mapYes.
        mPresenter.loadMapInfo(floor);
    }

    @Override
    public void showMap(MapBase mapBase) {
        // replace removes any fragment already in the container, so a repeated showMap shows one
        // map rather than stacking them.
        getSupportFragmentManager().beginTransaction().replace(R.id.map_fragment,
                LocationMapFragment.newInstance(mapBase, floor, exhibit.getX(), exhibit.getY())).commit();
    }

    @Override
    public void setPresenter(MyLocationContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * This screen shows no loading indicator, so the call is ignored.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
    }
}
