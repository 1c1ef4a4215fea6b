/*
 * Fragment that draws one floor's tiled map in a TileView and places clickable exhibit markers on
 * it. onCreate creates its presenter, which registers itself through setPresenter, and reads the
 * map config and floor from the arguments that newInstance packs. onCreateView sizes the TileView
 * from the config, adds four tile detail levels under the language's map folder, then asks the
 * presenter for marker numbers. showMarkers turns each number into an exhibit marker, and tapping
 * a marker opens the Player screen for that exhibit.
 */
package com.calvonex.chengdu.temporary.map;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvonex.chengdu.App;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.map.MapBase;
import com.calvonex.chengdu.player.Player;
import com.calvonex.chengdu.widget.Jumper;
import com.qozix.tileview.TileView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TemporaryMapFragment extends Fragment implements TemporaryTileViewContract.View {
    private int floor = 1;
    private int language;
    private List<Integer> autoNums = new ArrayList<>();
    private float DEFAULT_SCALE = 1.5f;
    /**
     * This works out to 2.5 with the default scale of 1.5; only markers drawn at exactly this
     * scale get the bounce animation in placeMarker.
     */
    private final float BIG_SIZE = DEFAULT_SCALE + 1.0f;
    private TileView tileView;
    private TemporaryTileViewContract.Presenter mPresenter;
    private List<View> makers = new ArrayList<>();
    private ImageView marker;
    private String map_path;
    private MapBase mapBase;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TemporaryTileViewPresenter(this);
        language = Constant.getLanguageType();
        mapBase = (MapBase) getArguments().getSerializable("baseinfo");
        floor = getArguments().getInt("floor");
        map_path = Constant.getBasePath() + Constant.getLanguage() + "/map/";
    }

    public static TemporaryMapFragment newInstance(Serializable serializable, int floor) {
        TemporaryMapFragment fragment = new TemporaryMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseinfo", serializable);
        bundle.putInt("floor", floor);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tileView = new TileView(getActivity());
        tileView.setTransitionsEnabled(false);
        /**TODO 1.设置地图尺寸  2.设置地图切片文件夹路径*/
        tileView.setSize(mapBase.getWidth(), mapBase.getHeight());
        // Each level pairs a zoom scale with a folder of tiles named by column and row. For
        // example, at scale 0.5 floor 2 reads map_path + "2/500/3_4.png" for column 3, row 4. All
        // four levels share the floor's single whole image as their second path.
        tileView.addDetailLevel(1.0f, map_path + floor + "/1000/%col%_%row%.png", map_path + floor + ".png");
        tileView.addDetailLevel(0.5f, map_path + floor + "/500/%col%_%row%.png", map_path + floor + ".png");
        tileView.addDetailLevel(0.25f, map_path + floor + "/250/%col%_%row%.png", map_path + floor + ".png");
        tileView.addDetailLevel(0.125f, map_path + floor + "/125/%col%_%row%.png", map_path + floor + ".png");
        // Zoom may range from 0 up to the config's scale, and the map opens at 0.3.
        tileView.setScaleLimits(0, mapBase.getScale());
        tileView.setScale(0.3);
        /**设置Marker锚点*/
        tileView.setMarkerAnchorPoints(-0.5f, -1.0f);
        tileView.setSlideDuration(3000);
        // Runs after the TileView exists, because showMarkers adds markers to it.
        mPresenter.loadMarkers(language, floor);
        return tileView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted with a 300 ms delay so the refresh runs on the UI thread after the resume
        // completes.
        tileView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tileView.refresh();
            }
        }, 300);
    }

    public void frameTo(final double x, final double y) {
        // Posted so the slide runs from the TileView's UI queue; with the slide duration set in
        // onCreateView, it takes 3000 ms.
        tileView.post(new Runnable() {
            @Override
            public void run() {
                tileView.slideToAndCenter(x, y);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        tileView.destroy();
        tileView = null;
    }

    @Override
    public void showMarkers(List<Integer> nums) {
        // Numbers accumulate across calls; each is drawn at DEFAULT_SCALE, so none of these
        // markers gets the bounce.
        autoNums.addAll(nums);
        for (Integer num : nums) {
            loadMarkerByNum(num, DEFAULT_SCALE);
        }
    }

    private void loadMarkerByNum(int num, float zoomlevel) {
        // Only the first matching row is used. A null or empty cursor places nothing, and the
        // cursor is closed in both branches.
        Cursor cursor = App.getLocalDatas().getTemporaryExhibitsByAutoNum(language, num);
        List<Exhibit> list = new ArrayList<>();
        if (cursor != null && cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                Exhibit e = Exhibit.cursor2Exhibit(cursor);
                list.add(e);
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        if (list.size() > 0) {
            Exhibit e = list.get(0);
            if (e.getIsread() == 0) {
                /**加载未阅读图片样式*/
                placeMarker(e.getMarkerPath(), e, zoomlevel);
            } else {
                /**加载已阅读图片样式:命名方式规约*/
                placeMarker(e.getMarkerPath().replace("_1.png", "_2.png"), e, zoomlevel);
            }
        }
    }


    private void placeMarker(String imgPath, Exhibit info, float zoomlevel) {
        ImageView marker = new ImageView(getActivity());
        // The tag carries the Exhibit so the shared click listener can read it back.
        marker.setTag(info);
        if (new File(imgPath).exists()) {
            Bitmap bit = BitmapFactory.decodeFile(imgPath);
            marker.setImageBitmap(zoomImg(bit, zoomlevel));
        } else {
            // Falls back to the bundled default marker when the exhibit's image file is absent.
            Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.default_mark);
            marker.setImageBitmap(zoomImg(bit, zoomlevel));
        }
        if (zoomlevel == BIG_SIZE) {
            /**滚动动态样式指定*/
            Jumper jumper = new Jumper(600, 30);
            jumper.attachToView(marker, null);
        }
        marker.setOnClickListener(markerClickListener);
        tileView.addMarker(marker, info.getX(), info.getY());
        makers.add(marker);
    }


    private View.OnClickListener markerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Exhibit exhibit = (Exhibit) v.getTag();
            /**TODO 跳转播放页面*/
            Intent intent = new Intent(getActivity(), Player.class);
            intent.putExtra("EXHIBIT", exhibit);
            startActivity(intent);
        }
    };


    /**
     * Returns a new bitmap scaled by zoomlevel on both axes with filtering, so a 40x60 image at
     * 1.5 becomes 60x90; the source bitmap is left as it is.
     */
    public Bitmap zoomImg(Bitmap bm, float zoomlevel) {
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(zoomlevel, zoomlevel);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        return newbm;
    }

    @Override
    public void setPresenter(TemporaryTileViewContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
    }
}
