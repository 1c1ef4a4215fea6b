/*
 * Opens the camera as a QR scanner. When a code made only of digits is read, it searches the local
 * exhibits for it through the search presenter and plays the first match. Scanning starts in
 * onStart and is restarted after every result; onStop stops the camera, cancels presenter work and
 * finishes the activity, so leaving the screen ends it. Non-numeric codes, camera failure and
 * empty searches each show a short toast.
 */
package com.calvonex.chengdu.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.SearchParentBean;
import com.calvonex.chengdu.bean.SearchResultBean;
import com.calvonex.chengdu.player.Player;

import java.math.BigInteger;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class QrScan extends BaseActivity implements QRCodeView.Delegate, SearchContract.View {

    @Bind(R.id.zxingView)
    ZXingView zxingView;
    @Bind(R.id.topLayout)
    LinearLayout topLayout;
    @Bind(R.id.txtTitle)
    TextView txtTitle;


    private SearchContract.Presenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_scan);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        // Binding must follow setContentView so that the bound ids exist, and zxingView is used
        // right after it.
        ButterKnife.bind(this);
        // The instance is not stored here; mPresenter is filled only through setPresenter, and
        // both onStop and loadExhibitByQRCode dereference it.
        new SearchPresenter(this);
        zxingView.setResultHandler(this);

        initView();
    }

    private void initView() {
        txtTitle.setText(R.string.title_qr_scan);
        txtTitle.setTextColor(getResources().getColor(R.color.white));
        topLayout.setBackgroundColor(getResources().getColor(R.color.translation));
    }

    @Override
    protected void onStart() {
        super.onStart();


        // startSpot begins decoding, and results arrive through onScanQRCodeSuccess because this
        // activity is the result handler.
        zxingView.startCamera();
        zxingView.startSpot();
    }

    @Override
    protected void onStop() {
        super.onStop();
        zxingView.stopCamera();
        mPresenter.unsubscribe();
        // Because the activity finishes here, the scanner does not resume after going to the
        // background; it has to be reopened as a new activity.
        finish();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Only strings made entirely of ASCII digits pass: "0012" is searched, while "A12" and an
        // empty result are not.
        boolean isNum = result.matches("[0-9]+");
        if (isNum) {
            loadExhibitByQRCode(result);
        } else {
            showShortToast(R.string.no_data_available);
        }
        // Decoding restarts after each result, so the camera keeps scanning while a search runs or
        // after a rejected code.
        zxingView.startSpot();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showShortToast(R.string.open_camera_failed);
    }

    private void loadExhibitByQRCode(String QRCode) {
        // Pads to at least four digits, e.g. "7" becomes "0007"; a digit string of any length is
        // searched like any other number.
        QRCode = String.format("%1$04d", new BigInteger(QRCode));
        mPresenter.localSearch(Constant.getLanguageType(), QRCode);
    }

    @OnClick(R.id.imgBack)
    public void onClick() {
        finish();
    }

    @Override
    public void showSearchResult(List<Exhibit> exhibits) {
        // Only the first exhibit is used; it is passed to Player under the "EXHIBIT" key, and then
        // this screen closes.
        if (exhibits.size() > 0) {
            Exhibit exhibit = exhibits.get(0);
            Intent intent = new Intent(this, Player.class);
            intent.putExtra("EXHIBIT", exhibit);
            startActivity(intent);
            finish();
        } else {
            showShortToast(R.string.no_data_available);
        }
    }


    @Override
    public void setPresenter(SearchContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // true shows the progress bar and false dismisses it.
        if (active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    @Override
    public void setSearchSort(SearchParentBean spb) {

    }

    @Override
    public void setRemoteSearchResult(List<SearchResultBean> srbs) {

    }
}
