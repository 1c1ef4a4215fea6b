/*
 * Shows a tiled floor map with a bouncing marker at a partner's position, and moves the marker
 * when that position changes. newInstance packs the map info, floor and coordinates into
 * arguments, and onCreate reads them back and builds the tile folder path. onCreateView then
 * builds the TileView with four detail levels, places the marker and slides to it. onChange, the
 * listener callback, moves that marker, zooms to the maximum scale if needed and recenters once
 * the zoom ends. The fields x and y hold the last shown position, so a repeated position is
 * ignored.
 */
package com.calvonex.chengdu.partner.location;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.map.MapBase;
import com.calvonex.chengdu.widget.Jumper;
import com.qozix.tileview.TileView;

import java.io.Serializable;

/**
 * 这个碎片用来显示同伴位置地图
 */

public class LocationMapFragment extends Fragment implements LocationChangeListener{
    private MapBase mapBase;
    private TileView tileView;

    private String map_path;

    private ImageView marker;

    /**
     * Last position shown by the marker; onChange compares each update against these values.
     */
    private double x ,y;

    private int floor=1;

    /**
     * Used only for the delayed recenter in onChange, so onDestroy can drop whatever is still
     * queued.
     */
    Handler handler =new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be built through newInstance; without arguments getArguments() is null
        // and these reads throw.
        mapBase = (MapBase) getArguments().getSerializable("baseinfo");
        floor = getArguments().getInt("floor");
        x = getArguments().getDouble("x");
        y = getArguments().getDouble("y");
        map_path = Constant.getBasePath()+ Constant.getLanguage() + "/map/";
    }

    /**
     * 创建一个位置地图
     * @param mb 地图信息
     * @param floor 楼层
     * @param x 平面坐标
     * @param y 平面坐标
     */
    public static LocationMapFragment newInstance(Serializable mb,int floor ,double x ,double y){
        LocationMapFragment mapFragment = new LocationMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseinfo",mb);
        bundle.putInt("floor",floor);
        bundle.putDouble("x",x);
        bundle.putDouble("y",y);
        mapFragment.setArguments(bundle);
        return mapFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tileView = new TileView(getActivity());
        // 设置false取消地图放大缩小时的效果
        tileView.setTransitionsEnabled(false);
        tileView.setSize(mapBase.getWidth(), mapBase.getHeight());
        // Each level reads tiles from a folder named for its scale times 1000, e.g. floor 2 at 0.5
        // uses map_path + "2/500/%col%_%row%.png", and every level also gets the same whole-floor
        // image map_path + "2.png".
        tileView.addDetailLevel(1f, map_path+floor+"/1000/%col%_%row%.png",
                map_path+floor+".png");
        tileView.addDetailLevel(0.5f, map_path+floor+"/500/%col%_%row%.png",
                map_path+floor+".png");
        tileView.addDetailLevel(0.25f, map_path+floor+"/250/%col%_%row%.png",
                map_path+floor+".png");
        tileView.addDetailLevel(0.125f, map_path+floor+"/125/%col%_%row%.png",
                map_path+floor+".png");
        // Zoom may go from 0 up to the map's own scale; onChange zooms to exactly this maximum.
        tileView.setScaleLimits(0, mapBase.getScale());
        tileView.setScale(0.2);
        // Offsets of -0.5 on both axes center each marker image over its coordinate instead of
        // hanging it from its top-left corner.
        tileView.setMarkerAnchorPoints(-0.5f, -0.5f);
        // Every slideToAndCenter started by frameTo animates over 3000 ms.
        tileView.setSlideDuration(3000);
        // onChange later moves this same marker instead of adding a new one.
        placeMarker(R.drawable.maps_marker_blue, x,y);
        frameTo(x,y);
        return tileView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the TileView to redraw its tiles 300 ms after each resume.
        tileView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tileView.refresh();
            }
        },300);

    }

    /**
     * 地图视角移动
     */
    public void frameTo(final double x , final double y){
        // Posting to the view's queue delays the slide until the view can run it, which matters
        // when this is called from onCreateView before the view is attached.
        tileView.post(new Runnable() {
            @Override
            public void run() {
                tileView.slideToAndCenter(x,y);
            }
        });

    }

    /**
     * 显示标记
     */
    private void placeMarker( int resId, double x, double y ) {
        ImageView marker = new ImageView(getActivity());
        marker.setImageResource(resId);
        // The Jumper animates the marker; onChange clears it and attaches a new one after each
        // move.
        Jumper jumper = new Jumper(600,30);
        jumper.attachToView(marker, null);
        tileView.addMarker(marker, x, y);
        this.marker = marker;
    }

    /**
     * 同伴位置更新
     */
    @Override
    public void onChange(final double new_x, final double new_y) {
        // Exact double comparison: an update with the same coordinates as the last one does
        // nothing, so it neither zooms nor recenters.
        if (new_x != x||new_y!=y){
            marker.clearAnimation();
            tileView.moveMarker(marker,new_x,new_y);
            Jumper jumper = new Jumper(600,30);
            jumper.attachToView(marker, null);
            // Below maximum zoom it zooms in over 1000 ms and recenters only after that same 1000
            // ms, so the slide runs on the zoomed map; already at maximum it recenters at once.
            if (tileView.getMaxScale()!=tileView.getScale()){
                tileView.smoothScaleTo(tileView.getMaxScale(),1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frameTo(new_x,new_y);
                    }
                },1000);
            }else {
                frameTo(new_x,new_y);
            }
            // Stored right after the recenter is scheduled, so an identical update that arrives
            // while the delayed recenter is pending is still ignored.
            this.x = new_x;
            this.y = new_y;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A delayed frameTo still pending in handler is dropped, since tileView is null after this.
        handler.removeCallbacksAndMessages(null);
        tileView.destroy();
        tileView = null;
    }


}
