/*
 * Shows a Baidu map with the device's live location, and after the first fix it plans and draws a
 * driving route from that fix to a fixed destination. onCreate binds the views and hides the zoom
 * controls. Then init sets up the map, the route search and the location client, and initLocation
 * starts location updates. The loading spinner shown last is dismissed when the route result
 * arrives, and a failed search shows a toast and closes the screen. MyLocationListenner feeds each
 * fix into the location layer and uses isFirstLoc so that only the first fix starts the search.
 */
package com.calvonex.chengdu.trafficroad;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.R;

import qiu.niorgai.StatusBarCompat;

/**
 * 交通路况
 */
public class TrafficRoad extends BaseActivity

{
    @Bind(R.id.imgBack)
    ImageView mImgBack;
    @Bind(R.id.txtTitle)
    TextView mTxtTitle;
    @Bind(R.id.bmapView)
    MapView mMapView;
    private BaiduMap mBaiduMap;
    // 定位相关声明
    private LocationClient mLocationClient = null;
    private BDLocationListener myListener = new MyLocationListenner();
    /**
     * Default coordinates, kept until the first fix overwrites them; the route start point always
     * comes from a received fix.
     */
    private double lat = 40.396462, lng = 116.679847;
    boolean isFirstLoc = true;// 是否首次定位

    private RoutePlanSearch mSearch;// 路线规划搜索模块

    //搜索结果监听器
    OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        // Runs for the single drivingSearch issued on the first fix. The progress bar from
        // onCreate is dismissed first so that it goes away on both paths.
        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            dismissProgressBar();
            // A null result or any error code means there is no route to draw, so the screen shows
            // a toast and closes.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                showShortToast(getString(R.string.error_failed));
                finish();
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                drivingOverlay = new DrivingRouteOverlay(mBaiduMap);

                // Only the first route plan is drawn, and zoomToSpan then fits the map to that
                // route, replacing the starting zoom of 12.
                drivingOverlay.setData(result.getRouteLines().get(0));// 设置一条驾车路线方案
                drivingOverlay.addToMap();
                drivingOverlay.zoomToSpan();
            }

        }
    };

    private DrivingRouteOverlay drivingOverlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_road);
        StatusBarCompat.translucentStatusBar(this, true);//设置状态栏全透明
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        mTxtTitle.setText(R.string.menu_traffic);

        // Runs after ButterKnife.bind so that mMapView exists, and before init, which removes a
        // child from the same map view and so changes the child indices this scan walks.
        goneZoomControls();
        init();
        // init creates mLocationClient, which initLocation configures and starts, so these two
        // calls cannot swap order.
        initLocation();
        showProgressBar(true, getString(R.string.loading));
    }

    void init() {
        mBaiduMap = mMapView.getMap();


        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(listener);

        // 设置地图的缩放
        MapStatusUpdate update = MapStatusUpdateFactory
                .newMapStatus(new MapStatus.Builder().zoom(12).build());
        mBaiduMap.setMapStatus(update);
        mBaiduMap.setMaxAndMinZoomLevel(20, 0);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // 移除地图的第二个子控件
        mMapView.removeViewAt(1);

        mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        // The listener registered here receives every fix once initLocation calls start().
        mLocationClient.registerLocationListener(myListener); // 注册监听函数
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(3000);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setAddrType("all");// 可选，默认无地址信息，设置是否需要地址信息，默认无地址
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);// 可选，默认false,设置是否使用gps
        option.setLocationNotify(true);// 可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        // False has the separate location process killed when onDestroy stops the client.
        option.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
        option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }


    /**
     * The entry of location
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location, or a map view that is no longer bound, ends the callback without
            // touching the map.
            if (location == null || mMapView == null)
                return;


            lat = location.getLatitude();
            lng = location.getLongitude();

            // Every fix, which arrives about every 3000 ms given the scan span set in
            // initLocation, updates the location layer with its coordinates and its radius as
            // accuracy.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(lat)
                    .longitude(lng).build();
            mBaiduMap.setMyLocationData(locData);

            // The flag is cleared before searching, so later fixes (for example the one 3 s after
            // the first) only move the location dot and never start a second route search.
            if (isFirstLoc) {
                isFirstLoc = false;
                //设置起终点信息
                PlanNode stNode = PlanNode.withLocation(new LatLng(lat, lng));
                // The destination is a fixed coordinate; only the start point follows the device.
                PlanNode enNode = PlanNode.withLocation(new LatLng(30.664079, 104.070313));

                mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
            }
        }
    }


    @OnClick(R.id.imgBack)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时停止定位，销毁路线规划和地图
        mLocationClient.stop();
        mSearch.destroy();
        mMapView.onDestroy();
    }

    /**
     * Walks the map view's direct children and hides the first ZoomControls it finds; the loop
     * breaks at that match.
     */
    private void goneZoomControls() {
        ZoomControls zoomControls = null;
        int count = mMapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls) {
                zoomControls = (ZoomControls) child;
                break;
            }
        }
        zoomControls.setVisibility(View.GONE);
    }

}
