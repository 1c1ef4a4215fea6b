/*
 * Shows places of one kind, chosen by the TYPE extra, as image markers on a Baidu map, with a
 * bottom sheet for details. onCreate creates a TravelFoodPresenter, which hands itself back
 * through setPresenter, and then asks it for data; the presenter returns the list through
 * showDatas. showMarks loads each item's map image and adds a marker that carries the item in its
 * extra info. Tapping a marker fills and toggles the sheet, and tapping the sheet opens the item's
 * page in WebPage. Type 1 selects the tra_ getters, and any other value selects the rest_ getters.
 */
package com.calvonex.chengdu.travelfood;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.TravelFoodBean;
import com.calvonex.chengdu.webpage.WebPage;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *  周边游
 */
public class TravelFood extends BaseActivity implements TravelFoodContract.View{
    @Bind(R.id.imgBack)
    ImageView mImgBack;
    @Bind(R.id.txtTitle)
    TextView mTxtTitle;
    @Bind(R.id.mapview)
    MapView mapView;
    @Bind(R.id.bottomsheet)
    LinearLayout bottomsheet;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.address)
    TextView address;
    private BaiduMap mBaiduMap;
    private BottomSheetBehavior behavior;
    /**
     * The item of the last tapped marker; it stays null until the first tap, and the sheet's click
     * handler checks for that.
     */
    private TravelFoodBean tfb;
    /**
     * Every ternary below treats any value other than 1 as the food case.
     */
    private int type = 1;//1、游2、食
    /**
     * The starting map centre; nothing reassigns these, so the map always opens here.
     */
    private double lat = 30.664079, lng = 104.070313;
    private boolean firstLocate = true;

    private TravelFoodContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.travel_food);
        StatusBarCompat.translucentStatusBar(this,true);//设置状态栏全透明
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        // The constructor calls setPresenter on this activity, so mPresenter is already set when
        // loadDatas runs below; creating the presenter after that call would leave mPresenter null
        // there.
        new TravelFoodPresenter(this);
        mTxtTitle.setText(getIntent().getExtras().get("TITLE").toString());
        // TYPE is turned into a string and parsed, so an extra of 1 or "1" both give type 1.
        type = Integer.parseInt(getIntent().getExtras().get("TYPE").toString());
        behavior = BottomSheetBehavior.from(findViewById(R.id.bottomsheet));

        initMap();
        // Limit and num are passed as 0, and the presenter forwards them unchanged to the request.
        mPresenter.loadDatas(type, 0, 0, Constant.getLanguageType());
    }

    private void initMap(){
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);

        mBaiduMap = mapView.getMap();
        // 设置地图的缩放
        MapStatusUpdate update = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(15).build());
        mBaiduMap.setMapStatus(update);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // After the zoom-15 status is applied, the map animates to centre on the fixed default
        // point.
        LatLng ll = new LatLng(lat, lng);
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
        mBaiduMap.animateMapStatus(u);

        mBaiduMap.setOnMarkerClickListener(markerListener);
        // Any touch on the map collapses an expanded sheet and leaves a collapsed one as it is.
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {
                if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private BaiduMap.OnMarkerClickListener markerListener =  new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // loadMarks and loadErrorMarks both attach this bundle to every marker they add, so
            // the cast matches.
            tfb = (TravelFoodBean) marker.getExtraInfo().get("info");
            String title = type == 1 ? tfb.getTra_title() : tfb.getRest_title();
            String addr = type == 1 ? tfb.getTra_address() : tfb.getRest_address();
            String url = type == 1 ? tfb.getTra_image() : tfb.getRest_image();
            name.setText(title);
            address.setText(addr);
            Glide.with(TravelFood.this).load(url).error(R.mipmap.app_logo).into(image);//加载失败时显示的图片
            // Toggles the sheet: a collapsed sheet expands and any other state collapses, so
            // tapping the same marker twice first shows and then hides the details. Returning true
            // marks the tap as handled.
            if (behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            else
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
    };

    @OnClick({R.id.imgBack, R.id.bottomsheet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            // tfb is set by a marker tap; tapping the sheet before any marker is chosen opens
            // nothing.
            case R.id.bottomsheet:
                if (tfb == null) break;
                String title = type == 1 ? tfb.getTra_title() : tfb.getRest_title();
                Intent intent = new Intent(TravelFood.this, WebPage.class);
                intent.putExtra("PAGE_TITLE", title);
                intent.putExtra("PAGE_URL", tfb.getInfo_url());
                startActivity(intent);
                break;
        }
    }


    private void showMarks(List<TravelFoodBean> data){
        // Items are emitted on a computation thread, but each call runs on the main thread, where
        // the Glide loads and marker adds take place.
        Observable.from(data)
                .subscribeOn(Schedulers.computation())              //指定 subscribe() 发生在 computation 线程
                .observeOn(AndroidSchedulers.mainThread())          //指定 Subscriber 的回调发生在主线程
                .subscribe(new Action1<TravelFoodBean>() {
                    @Override
                    public void call(final TravelFoodBean p) {
                        String url = type == 1 ? p.getTra_mapimage() : p.getRest_mapimage();
                        // Each item starts its own image load, so markers appear in the order the
                        // loads finish, not in list order.
                        Glide.with(TravelFood.this).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                loadMarks(p, resource);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // A failed image still produces a marker, using the bundled blue
                                // pin instead.
                                loadErrorMarks(p, R.drawable.maps_marker_blue);
                            }
                        });
                    }
                });
    }

    /**
     * 用下载的图片加载标注
     */
    private void loadMarks(final TravelFoodBean p, final Bitmap bitmap){
        // Coordinates arrive as strings; an item missing either one gets no marker and so can't be
        // tapped.
        if (!TextUtils.isEmpty(p.getLatitude()) && !TextUtils.isEmpty(p.getLongitude())) {
            OverlayOptions option = new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(p.getLatitude()), Double.parseDouble(p.getLongitude())))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .zIndex(0).draggable(false);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", p);
            marker.setExtraInfo(bundle);
        }
    }

    /**
     * 图片加载失败时用资源图标加载标注
     */
    private void loadErrorMarks(TravelFoodBean p, int errorId){
        // Follows the same rule as loadMarks; only the source of the icon differs.
        if (!TextUtils.isEmpty(p.getLatitude()) && !TextUtils.isEmpty(p.getLongitude())) {
            OverlayOptions option = new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(p.getLatitude()), Double.parseDouble(p.getLongitude())))
                    .icon(BitmapDescriptorFactory.fromResource(errorId))
                    .zIndex(0).draggable(false);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            Bundle bundle = new Bundle();
            bundle.putSerializable("info", p);
            marker.setExtraInfo(bundle);
        }
    }


    @Override
    public void showDatas(List<TravelFoodBean> list) {
        // The presenter calls this on success with the list from the response.
        showMarks(list);
    }

    @Override
    public void setPresenter(TravelFoodContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showProgressBar(true);
        } else {
            dismissProgressBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the markers before destroying the map view, then asks the presenter to cancel its
        // pending request.
        mBaiduMap.clear();
        mapView.onDestroy();
        mPresenter.unsubscribe();
    }
}
