/*
 * Shows one floor of the building as a zoomable tiled map, with exhibit pins, temporary exhibition
 * callouts, a drawn route and a live device position on top. onCreate reads the arguments and
 * registers for bus events. onCreateView builds the TileView and either focuses a passed exhibit,
 * asks the presenter for a visit history or asks for all pins; the presenter answers through
 * showMarkers and showTemporaryMarker. onActivityCreated requests the server map, and its
 * MapInfoEvent starts a one-second position poll whose PositionInfoEvents animate the position
 * pin. Touch releases, location refreshes and pin taps rebuild the pins from the shared lists
 * makers, autoNums and current_local_nums.
 */
package com.calvonex.chengdu.map.fragment;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.calvonex.chengdu.App;
import com.calvonex.chengdu.BaseFragment;
import com.calvonex.chengdu.Constant;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.Exhibit;
import com.calvonex.chengdu.bean.RoadBean;
import com.calvonex.chengdu.bean.TMarkerBean;
import com.calvonex.chengdu.bean.cp.CPDeviceInfo;
import com.calvonex.chengdu.bean.cp.CPServerMap;
import com.calvonex.chengdu.db.bean.TemporaryListBean;
import com.calvonex.chengdu.http.cp.MapInfoEvent;
import com.calvonex.chengdu.http.cp.PositionInfoEvent;
import com.calvonex.chengdu.http.cp.SoapAsyncTaskGetMap;
import com.calvonex.chengdu.http.cp.SoapAsyncTaskGetPosition;
import com.calvonex.chengdu.map.Map;
import com.calvonex.chengdu.map.MapBase;
import com.calvonex.chengdu.player.Player;
import com.calvonex.chengdu.temporary.description.TemporaryDescription;
import com.calvonex.chengdu.temporary.map.TemporaryMap;
import com.calvonex.chengdu.temporary.resource.TemporaryResList;
import com.calvonex.chengdu.util.NetWorkUtil;
import com.calvonex.chengdu.widget.Jumper;
import com.qozix.tileview.TileView;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.recyclerview.CommonAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view side of TileViewContract. The presenter calls showMarkers, showTemporaryMarker,
 * refreshLocation, refreshNavigation and setScale, and mPresenter is only assigned through
 * setPresenter.
 */
public class MapFragment extends BaseFragment implements TileViewContract.View, Map.OnMainListener {
    private TileView tileView;
    private int language;
    private TileViewContract.Presenter mPresenter;
    private int floor = 1;
    /**
     * Every pin or grouped arc view placed by placeMarker or placeArcMenuMarker, so a redraw can
     * stop their animations and remove them all before placing new ones.
     */
    List<View> makers = new ArrayList<>();
    /**
     * Auto numbers received through showMarkers. Redraws rebuild the pins from this list;
     * showMarkers appends to it, and nothing in this class removes entries.
     */
    private List<Integer> autoNums = new ArrayList<>();
    private float DEFAULT_SCALE = 1.5f;
    /**
     * Computed once at construction from the initial DEFAULT_SCALE, 1.5 + 1 = 2.5. placeMarker and
     * placeArcMenuMarker compare against this exact value to decide whether a pin bounces.
     */
    private final float BIG_SIZE = DEFAULT_SCALE + 1;
    /**
     * Bitmap multiplier of the most recent touch redraw. The pin click listener reuses it so a
     * replaced pin keeps the current size.
     */
    private float CURRENT_SCALE = DEFAULT_SCALE;
    Handler handler = new Handler();
    /**
     * Map scale captured on ACTION_DOWN and compared with the scale on ACTION_UP to detect a
     * crossing of the 0.7 or 1.4 thresholds.
     */
    private double lastScale = 0;
    /**
     * Last device position in server units, before scalex and scaley are applied. 0 means no
     * position has arrived yet, which refreshLocation relies on.
     */
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private ImageView position;
    private ImageView start;
    private ImageView end;
    private BitmapFactory.Options options;
    private MapBase mapBase;
    private Exhibit exhibit;
    private String tagMac;
    private String map_path;
    private String historyDate;
    /**
     * Set once a zoom step has snapped to a limit, so the limit toast shows once until a step in
     * either direction succeeds again.
     */
    private boolean isScaleEnd;
    private CPServerMap serverMap;
    /**
     * Temporary callout views with their coordinates, kept so hideTemporary and showTemporary can
     * remove and re-add the same views without inflating them again.
     */
    private List<TMarkerBean> temporaryMarkers = new ArrayList<>();
    private boolean isTemporaryShowing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. Without it, mapEvent and positionEvent receive
        // nothing.
        EventBus.getDefault().register(this);
        // The presenter object is not stored here; mPresenter is assigned in setPresenter.
        new TileViewPresenter(this);
        language = Constant.getLanguageType();
        // Which factory created the fragment decides which keys exist. An absent exhibit or
        // history comes back as null, and that selects the loading mode in onCreateView.
        mapBase = (MapBase) getArguments().getSerializable("baseinfo");
        exhibit = (Exhibit) getArguments().getSerializable("exhibit");
        floor = getArguments().getInt("floor");
        historyDate = getArguments().getString("history");
        // Root folder of the local tile images for the current language. initView appends the
        // floor and the detail-level folders.
        map_path = Constant.getBasePath() + Constant.getLanguage() + "/map/";
        // The uppercase MAC of this device, sent with every position request in mapEvent.
        tagMac = NetWorkUtil.getNetMac(getActivity()).toUpperCase();
    }

    /**
     * Opens the map focused on one exhibit: that pin is drawn large and bounces, and the view
     * zooms to it.
     */
    public static MapFragment newInstance(Serializable baseInfo, int floor, Serializable exhibit) {
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseinfo", baseInfo);
        bundle.putInt("floor", floor);
        bundle.putSerializable("exhibit", exhibit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens a floor with all its pins and temporary callouts.
     */
    public static MapFragment newInstance(Serializable baseInfo, int floor) {
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseinfo", baseInfo);
        bundle.putInt("floor", floor);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Opens a floor showing the visit history for the given value. This applies only when the user
     * is logged in; otherwise all pins are loaded.
     */
    public static MapFragment newInstance(Serializable baseInfo, int floor, String showHistory) {
        MapFragment fragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseinfo", baseInfo);
        bundle.putInt("floor", floor);
        bundle.putString("history", showHistory);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: it creates tileView and the position pin, which every later line uses.
        initView();
        // The position pin is placed at the raw lastX and lastY (0, 0 on first creation).
        // positionEvent later moves it with the server scale factors applied.
        tileView.addMarker(position, lastX, lastY);
        if (exhibit != null) {
            placeMarker(exhibit.getMarkerPath(), exhibit, BIG_SIZE);
            // Zooming and framing both use a 1000 ms delay, so the slide starts once the zoom
            // animation has finished.
            tileView.smoothScaleTo(tileView.getMaxScale(), 1000);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    frameTo(exhibit.getX(), exhibit.getY());
                }
            }, 1000);
        } else if (!TextUtils.isEmpty(historyDate) && mIsLogin) {
            mPresenter.loadExhibitHistory(1, historyDate, Constant.getLanguageType(), mLoginProfile.getUsername(), floor);
        } else {
            mPresenter.loadMarkers(language, floor);
        }
        // Temporary callouts load in both the history and full-pin modes, but not when focusing a
        // single exhibit.
        if (exhibit == null) {
            mPresenter.loadTemporaryMarker(language, floor);
        }
        // The TileView itself is the fragment's root view, so the inflater and container are not
        // used.
        return tileView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the map info request. Its MapInfoEvent reaches mapEvent, which starts position
        // polling.
        getCPMapInfo();
    }

    private void initView() {
        options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        position = new ImageView(getActivity());
        position.setImageResource(R.drawable.cp_position);
        // Created with the application context rather than the activity; the pin views use the
        // activity.
        tileView = new TileView(App.getContext());
        tileView.setTransitionsEnabled(false);
        tileView.setSize(mapBase.getWidth(), mapBase.getHeight());
        // Four detail levels at scales 1, 0.5, 0.25 and 0.125. TileView fills %col% and %row% with
        // the tile column and row, and img.png is the low-resolution image shown under them. For
        // example, floor 2, scale 0.5, column 3, row 4 loads map_path + "2/500/3_4.png".
        tileView.addDetailLevel(1f, map_path + floor + "/1000/%col%_%row%.png", map_path + floor + "/img.png");
        tileView.addDetailLevel(0.5f, map_path + floor + "/500/%col%_%row%.png", map_path + floor + "/img.png");
        tileView.addDetailLevel(0.25f, map_path + floor + "/250/%col%_%row%.png", map_path + floor + "/img.png");
        tileView.addDetailLevel(0.125f, map_path + floor + "/125/%col%_%row%.png", map_path + floor + "/img.png");
        // Zoom runs from 0 up to the scale stored in mapBase, and the map opens at 0.3.
        tileView.setScaleLimits(0, mapBase.getScale());
        tileView.setScale(0.3);
        // Offsets of -0.5 width and -1 height put a pin's bottom centre on its coordinate, so pin
        // tips point at the spot.
        tileView.setMarkerAnchorPoints(-0.5f, -1.0f);
        tileView.setSlideDuration(3000);
        // Active only when no single exhibit is focused. It returns false, so TileView still
        // handles the pan and zoom gesture itself.
        tileView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float markerScale = DEFAULT_SCALE;
                boolean redraw = false;
                if (exhibit == null) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastScale = tileView.getScale();
                            break;
                        case MotionEvent.ACTION_UP:
                            // Three bands: up to 0.7, between 0.7 and 1.4, and above 1.4. Pins are
                            // redrawn only when a release lands in a different band from the
                            // press. For example, 0.5 to 1.0 gives 1.5 + 1.1 = 2.6 and shows the
                            // callouts; 1.0 to 1.6 gives 1.5 + 1.9 = 3.4. A release at exactly 1.4
                            // matches no branch.
                            if (tileView.getScale() <= 0.7 && lastScale > 0.7) {
                                markerScale = DEFAULT_SCALE;
                                redraw = true;
                                hideTemporary();
                            } else if (tileView.getScale() > 0.7 && tileView.getScale() < 1.4 && (lastScale <= 0.7 || lastScale >= 1.4)) {
                                redraw = true;
                                markerScale += 1.1;
                                showTemporary();
                            } else if (tileView.getScale() > 1.4 && lastScale <= 1.4) {
                                redraw = true;
                                markerScale += 1.9;
                                showTemporary();
                            }
                            // Stops each Jumper animation before removing the view. It then
                            // rebuilds every pin from autoNums at the new size. CURRENT_SCALE only
                            // changes when pins existed.
                            if (redraw && !makers.isEmpty()) {
                                for (View marker : makers) {
                                    marker.clearAnimation();
                                    tileView.removeMarker(marker);
                                }
                                makers.clear();
                                for (int num : autoNums) {
                                    loadMarkerByNum(num, markerScale);
                                }
                                CURRENT_SCALE = markerScale;
                            }
                            break;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted through tileView, so the refresh runs on the UI thread 300 ms after resume.
        tileView.postDelayed(new Runnable() {
            @Override
            public void run() {
                tileView.refresh();
            }
        }, 300);
    }

    /**
     * x and y are in the same map units as addMarker. The slide is posted to the view queue and
     * uses the 3000 ms duration set in initView.
     */
    public void frameTo(final double x, final double y) {
        tileView.post(new Runnable() {
            @Override
            public void run() {
                tileView.slideToAndCenter(x, y) ;
            }
        });
    }

    @Override
    public void setPresenter(TileViewContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {

    }

    /**
     * Each number yields either a single pin or a grouped arc marker, depending on how many
     * exhibits share it.
     */
    @Override
    public void showMarkers(List<Integer> nums) {
        autoNums.addAll(nums);
        for (int num : nums) {
            loadMarkerByNum(num, DEFAULT_SCALE);
        }
    }

    @Override
    public void showTemporaryMarker(List<TemporaryListBean> list) {
        // Only the list is reset here. showTemporary and hideTemporary later use the new entries.
        temporaryMarkers.clear();
        for (final TemporaryListBean bean : list) {
            // Each TMarkerBean keeps the inflated view and its position, so hiding and showing can
            // reuse the same view.
            View tMarker = LayoutInflater.from(getActivity()).inflate(R.layout.temporary_marker_callout, null);
            TMarkerBean tb = new TMarkerBean();
            tb.setX(bean.getPosition_x());
            tb.setY(bean.getPosition_y());
            tb.setMarker(tMarker);
            ImageView img = (ImageView) tMarker.findViewById(R.id.image);
            Glide.with(App.getContext()).load(bean.getPic_url())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            LinearLayout panel = (LinearLayout) tMarker.findViewById(R.id.panel);
            TextView status = (TextView) tMarker.findViewById(R.id.status);
            TextView title = (TextView) tMarker.findViewById(R.id.title);
            TextView description = (TextView) tMarker.findViewById(R.id.description);
            title.setText(bean.getTemporary_name());
            description.setText(bean.getDescription());
            // is_show 1 means on display and 2 means coming soon. Any other value leaves the
            // status text as the layout sets it.
            if (bean.getIs_show() == 1) {
                status.setText(R.string.temporary_on_display);
            } else if (bean.getIs_show() == 2) {
                status.setText(R.string.temporary_look_forward);
            }
            panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On-display exhibitions open either their own map or a resource list, chosen
                    // by is_map. Coming-soon ones open a description page with the exhibition's
                    // web URL.
                    if (bean.getIs_show() == 1) {
                        if (bean.getIs_map() == 1){
                            Intent intent = new Intent(getActivity(), TemporaryMap.class);
                            Bundle bundle = new Bundle();
                            // TemporaryMap reads the exhibition id under the key "floor".
                            bundle.putInt("floor", bean.getTemporary_id());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), TemporaryResList.class);
                            Bundle bundle = new Bundle();
                            // TemporaryResList 的 type 是临时展览的 id
                            bundle.putInt("type", bean.getTemporary_id());
                            bundle.putString("name", bean.getTemporary_name());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else if (bean.getIs_show() == 2){
                        Intent intent = new Intent(getActivity(), TemporaryDescription.class);
                        intent.putExtra("ID", bean.getTemporary_id());
                        intent.putExtra("TITLE", bean.getTemporary_name());
                        intent.putExtra("PAGE_URL", bean.getWeb_url());
                        startActivity(intent);
                    }
                }
            });
            tileView.addMarker(tMarker, bean.getPosition_x(), bean.getPosition_y());
            temporaryMarkers.add(tb);
        }
        // The new callouts are already on the map, so the flag is set to keep hideTemporary and
        // showTemporary in step. Then the view zooms to maximum and, after the 1000 ms zoom,
        // centres on the first callout.
        isTemporaryShowing = true;
        tileView.smoothScaleTo(tileView.getMaxScale(), 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                frameTo(temporaryMarkers.get(0).getX(), temporaryMarkers.get(0).getY());
            }
        }, 1000);
    }

    private void showTemporary() {
        // The flag keeps this method and hideTemporary from adding or removing the same callout
        // views twice in a row.
        if (temporaryMarkers.size() > 0 && !isTemporaryShowing) {
            for (TMarkerBean tb : temporaryMarkers) {
                tileView.addMarker(tb.getMarker(), tb.getX(), tb.getY());
            }
            isTemporaryShowing = true;
        }
    }

    private void hideTemporary() {
        if (temporaryMarkers.size() > 0 && isTemporaryShowing) {
            for (TMarkerBean tb : temporaryMarkers) {
                tileView.removeMarker(tb.getMarker());
            }
            isTemporaryShowing = false;
        }
    }

    private void loadMarkerByNum(int num, float zoomlevel) {
        // Reads every exhibit with this auto number in the current language from the local
        // database. The cursor is closed whether or not it had rows.
        Cursor cursor = App.getLocalDatas().loadExhibitByAutoNum(language, num);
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
        // Several exhibits sharing one number become a single grouped marker. A lone exhibit gets
        // a pin whose image shows read state: for an isread value other than 0, ".../12_1.png"
        // becomes ".../12_2.png".
        if (list.size() > 1) {
            placeArcMenuMarker(list, zoomlevel);
        } else {
            Exhibit e = list.get(0);
            if (e.getIsread() == 0) {
                placeMarker(e.getMarkerPath(), e, zoomlevel);
            } else {
                placeMarker(e.getMarkerPath().replace("_1.png", "_2.png"), e, zoomlevel);
            }
        }
    }

    private void placeMarker(String imgPath, Exhibit info, float zoomlevel) {
        ImageView marker = new ImageView(getActivity());
        // The tag carries the Exhibit to markerClickListener.
        marker.setTag(info);
        // Uses the local pin image when the file exists and the bundled default otherwise, scaled
        // by zoomlevel through zoomImg.
        if (new File(imgPath).exists()) {
            Bitmap bit = BitmapFactory.decodeFile(imgPath);
            marker.setImageBitmap(zoomImg(bit, zoomlevel));
        } else {
            Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.default_mark);
            marker.setImageBitmap(zoomImg(bit, zoomlevel));
        }
        // Exact float equality works because callers pass the BIG_SIZE field itself. Smaller pins
        // bounce only when their auto number is in current_local_nums.
        if (zoomlevel == BIG_SIZE) {
            Jumper jumper = new Jumper(600, 30);
            jumper.attachToView(marker, null);
        } else {
            if (current_local_nums.contains(info.getAutonum())) {
                Jumper jumper = new Jumper(600, 30);
                jumper.attachToView(marker, null);
            }
        }
        marker.setOnClickListener(markerClickListener);
        tileView.addMarker(marker, info.getX(), info.getY());
        // Tracked so redraws and clicks can find and remove it.
        makers.add(marker);
    }

    /**
     * Opens the player for the tapped exhibit. A pin still tracked in makers is then replaced by
     * its "_2.png" read image at CURRENT_SCALE, so it shows as read without a new database query.
     */
    private View.OnClickListener markerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Exhibit exhibit = (Exhibit) v.getTag();
            Intent intent = new Intent(getActivity(), Player.class);
            intent.putExtra("EXHIBIT", exhibit);
            startActivity(intent);
            if (makers.contains(v)) {
                v.clearAnimation();
                makers.remove(v);
                tileView.removeMarker(v);
                placeMarker(exhibit.getMarkerPath().replace("_1.png", "_2.png"), exhibit, CURRENT_SCALE);
            }
        }
    };

    private void placeArcMenuMarker(List<Exhibit> list, float zoomLevel) {
        View tMarker = LayoutInflater.from(getActivity()).inflate(R.layout.marker_arc_menu, null);
        final RecyclerView recyclerView = (RecyclerView) tMarker.findViewById(R.id.list);
        final ImageView arc = (ImageView) tMarker.findViewById(R.id.arc);
        // The group image comes from the first exhibit's path: "_3.png" when none is read, and
        // "_4.png" as soon as any one is read. For example, ".../7_1.png" becomes ".../7_4.png".
        String imgPath = list.get(0).getMarkerPath().replace("_1.png", "_3.png");
        for (Exhibit e : list) {
            if (e.getIsread() == 1) {
                imgPath = list.get(0).getMarkerPath().replace("_1.png", "_4.png");
                break;
            }
        }
        Bitmap bit = getBitmap(imgPath, R.drawable.default_mark_multiple);
        arc.setImageBitmap(zoomImg(bit, zoomLevel));
        // Tapping the group icon toggles the horizontal list of its exhibits.
        arc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new CommonAdapter<Exhibit>(getActivity(), R.layout.arc_menu_item, list) {

            @Override
            public void convert(ViewHolder holder, final Exhibit e) {
                // Each child uses the "_5.png" variant of its own path, with its own fallback
                // image.
                String childImgPath = e.getMarkerPath().replace("_1.png", "_5.png");
                ImageView imageView = holder.getView(R.id.img);

                Bitmap childbit = getBitmap(childImgPath, R.drawable.default_mark_c);
                imageView.setImageBitmap(zoomImg(childbit, zoomLevel));

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening any child marks the group as read by switching its icon to
                        // "_4.png". It then hides the list.
                        String imgPath = list.get(0).getMarkerPath().replace("_1.png", "_4.png");
                        Bitmap bit = getBitmap(imgPath, R.drawable.default_mark_multiple);
                        arc.setImageBitmap(zoomImg(bit, zoomLevel));

                        Intent intent = new Intent(getActivity(), Player.class);
                        intent.putExtra("EXHIBIT", e);
                        startActivity(intent);
                        recyclerView.setVisibility(View.GONE);
                    }
                });
            }
        });

        // The same bounce rule as placeMarker, checked against the first exhibit's auto number.
        if (zoomLevel == BIG_SIZE) {
            Jumper jumper = new Jumper(600, 30);
            jumper.attachToView(tMarker, null);
        } else {
            if (current_local_nums.contains(list.get(0).getAutonum())) {
                Jumper jumper = new Jumper(600, 30);
                jumper.attachToView(tMarker, null);
            }
        }

        // The whole group sits at the first exhibit's coordinates.
        tileView.addMarker(tMarker, list.get(0).getX(), list.get(0).getY());
        makers.add(tMarker);
    }

    /**
     * Decodes the file at imgPath when it exists. Otherwise it decodes the bundled resource
     * defaultResId.
     */
    private Bitmap getBitmap(String imgPath, int defaultResId) {
        Bitmap bitmap;
        if (new File(imgPath).exists()) {
            bitmap = BitmapFactory.decodeFile(imgPath);
        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), defaultResId);
        }
        return bitmap;
    }

    /**
     * Returns a new bitmap scaled by zoomlevel on both axes with filtering. For example, a 40x50
     * image at 1.5 becomes 60x75.
     */
    public Bitmap zoomImg(Bitmap bm, float zoomlevel) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 实例化matrix
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(zoomlevel, zoomlevel);
        // 创建新图片Bitmap对象
        Bitmap bmp = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return bmp;
    }

    /**
     * Every RoadBean becomes one {x, y} point. The path paint is shared by TileView and is set to
     * opaque orange, with corners rounded at radius 20.
     */
    private void drawRoad(List<RoadBean> datas, boolean showMarker) {
        ArrayList<double[]> points = new ArrayList<>();
        for (RoadBean roadModel : datas) {
            points.add(new double[]{roadModel.getX(), roadModel.getY()});
        }
        Paint paint = tileView.getPathPaint();
        paint.setColor(Color.argb(255, 255, 162, 0));
        paint.setPathEffect(new CornerPathEffect(20));

        // start and end are created again on every call, so the fields hold the latest pins, which
        // refreshNavigation removes.
        start = new ImageView(getActivity());
        end = new ImageView(getActivity());
        start.setImageResource(R.drawable.ic_map_nav_start);
        end.setImageResource(R.drawable.ic_map_nav_end);
        if (showMarker) {
            // When showMarker is set, pins mark only the first and last points.
            tileView.addMarker(start, datas.get(0).getX(), datas.get(0).getY());
            tileView.addMarker(end, datas.get(datas.size() - 1).getX(), datas.get(datas.size() - 1).getY());
        }

        tileView.drawPath(points, paint);
    }

    /**
     * Auto numbers from the latest review refresh; pins with these numbers bounce.
     */
    private List<Integer> current_local_nums = new ArrayList<>();

    /**
     * Three cases. A known device position with review off centres on that position. For example,
     * lastX 120 with scalex 0.5 frames x = 60. Otherwise, with numbers given, the view zooms to
     * the first number's exhibit. A review first rebuilds every pin, drawing the listed numbers at
     * BIG_SIZE.
     */
    @Override
    public void refreshLocation(List<Integer> nums, boolean review) {
        // Both coordinates must be non-zero. A position with one zero axis falls through to the
        // number lookup.
        if (lastX != 0.0f && lastY != 0.0f && !review) {
            frameTo(lastX * scalex, lastY * scaley);
        } else if (!nums.isEmpty()) {
            if (review) {
                if (!current_local_nums.isEmpty()) {
                    current_local_nums.clear();
                }
                current_local_nums.addAll(nums);
                // With no pins placed yet, this returns before the framing below as well.
                if (makers.isEmpty()) {
                    return;
                }
                for (View v : makers) {
                    v.clearAnimation();
                    tileView.removeMarker(v);
                }
                makers.clear();
                for (int num : autoNums) {
                    if (nums.contains(num)) {
                        loadMarkerByNum(num, BIG_SIZE);
                    } else {
                        loadMarkerByNum(num, DEFAULT_SCALE);
                    }
                }
            }
            // The database lookup runs on the IO scheduler, and the zoom and frame run on the main
            // thread. Only the first number's first exhibit is framed.
            Observable.just(nums.get(0)).subscribeOn(Schedulers.io()).map(new Func1<Integer, List<Exhibit>>() {
                @Override
                public List<Exhibit> call(Integer num) {
                    Cursor cursor = App.getLocalDatas().loadExhibitByAutoNum(language, num);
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
                    return list;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Exhibit>>() {
                @Override
                public void call(List<Exhibit> list) {
                    if (!list.isEmpty()) {
                        final Exhibit e = list.get(0);
                        // When already at maximum zoom the view frames at once. Otherwise it
                        // frames after the 1000 ms zoom animation.
                        if (tileView.getMaxScale() != tileView.getScale()) {
                            tileView.smoothScaleTo(tileView.getMaxScale(), 1000);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    frameTo(e.getX(), e.getY());
                                }
                            }, 1000);
                        } else {
                            frameTo(e.getX(), e.getY());
                        }
                    }
                }
            });
        }
    }

    @Override
    public void refreshNavigation(List<RoadBean> datas, boolean showMarker) {
        // An empty or null route only clears the drawn paths and the start and end pins.
        if (datas == null || datas.isEmpty()) {
            tileView.getPathManager().clear();
            tileView.removeMarker(start);
            tileView.removeMarker(end);
        } else {
            // A new route with pins replaces earlier paths and pins. Without pins it is drawn on
            // top of what is there.
            if (showMarker) {
                tileView.getPathManager().clear();
                tileView.removeMarker(start);
                tileView.removeMarker(end);
            }
            drawRoad(datas, showMarker);
        }
    }

    /**
     * Multipliers from device position units to map coordinates. They stay 1 until positionEvent
     * finds map details matching the device's map id.
     */
    double scalex = 1;
    double scaley = 1;

    /**
     * Steps the zoom by 0.3. When a step would reach or pass a limit, the scale snaps to that
     * limit. For example, at 1.0 with maximum 1.2, 1.3 is not below 1.2, so the scale snaps to 1.2
     * and a toast shows once.
     */
    @Override
    public void setScale(boolean isUp) {
        if (isUp) {
            if ((tileView.getScale() + 0.3) < tileView.getMaxScale()) {
                tileView.setScale(tileView.getScale() + 0.3);
                isScaleEnd = false;
            } else {
                if (!isScaleEnd) {
                    isScaleEnd = true;
                    tileView.setScale(tileView.getMaxScale());
                    Toast.makeText(getActivity(), "最大级", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if ((tileView.getScale() - 0.3) > tileView.getMinScale()) {
                tileView.setScale(tileView.getScale() - 0.3);
                isScaleEnd = false;
            } else {
                if (!isScaleEnd) {
                    isScaleEnd = true;
                    tileView.setScale(tileView.getMinScale());
                    Toast.makeText(getActivity(), "最小级", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void getCPMapInfo() {
        // Runs the SOAP map request. mapEvent handles the MapInfoEvent that carries the map info.
        SoapAsyncTaskGetMap.soapAsyncTask task = new SoapAsyncTaskGetMap.soapAsyncTask();
        task.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mapEvent(MapInfoEvent event) {
        // Kept so positionEvent can look up the scale factors for the device's map.
        serverMap = new Gson().fromJson(event.getMapInfo(), CPServerMap.class);
        // After the map info arrives, the device position is requested once per second, by one
        // polling per fragment that ends with it.
        if (polling != null) {
            polling.unsubscribe();
        }
        // Each tick starts a new position request that sends the key "tagMac" with this device's
        // MAC. Answers arrive as PositionInfoEvents.
        polling = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                SoapAsyncTaskGetPosition params = new SoapAsyncTaskGetPosition("tagMac", tagMac);
                SoapAsyncTaskGetPosition.soapAsyncTask sTask = new SoapAsyncTaskGetPosition.soapAsyncTask();
                sTask.execute(params);
            }
        });
    }

    /**
     * Held so a later mapEvent or onDestroy can stop the polling.
     */
    private Subscription polling;
    /**
     * Latest animated values. They are shared by both update listeners, so each move uses the
     * current value on both axes.
     */
    float currentX, currentY;
    private float x = 0, y = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void positionEvent(PositionInfoEvent event) {
        CPDeviceInfo info = JSON.parseObject(event.getPostionInfo(), CPDeviceInfo.class);
        // Picks the scale factors of the map detail whose id matches the device's map id. If
        // several match, the last wins; if none match, the previous factors stay.
        if (serverMap != null && serverMap.getMapDetail().size() != 0) {
            for (CPServerMap.MapDetailBean mapBean : serverMap.getMapDetail()) {
                if (mapBean.getId().equals(info.getMapId())) {
                    scalex = Double.parseDouble(mapBean.getScale_X());
                    scaley = Double.parseDouble(mapBean.getScale_Y());
                }
            }
        }
        // The target position in server units. Only the pin's map placement is multiplied by
        // scalex and scaley.
        x = Float.parseFloat(info.getX());
        y = Float.parseFloat(info.getY());
        // The marker moves when either coordinate differs from the last one. X and Y are
        // animated together over 800 ms, and each update moves the marker with the latest value of
        // both axes.
        if (lastX != x || lastY != y) {
            // lastX is updated on every frame. A new event during an animation therefore starts
            // from the partly moved position. For example, from (100, 40) to (130, 40) only X
            // changes, while Y animates 40 to 40.
            ValueAnimator anim1 = ValueAnimator.ofFloat(lastX, x);
            anim1.setDuration(800);
            anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentX = (float) animation.getAnimatedValue();
                    if (tileView != null) {
                        tileView.moveMarker(position, currentX * scalex, currentY * scaley);
                    }
                    lastX = currentX;
                }
            });
            ValueAnimator anim2 = ValueAnimator.ofFloat(lastY, y);
            anim2.setDuration(800);
            anim2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentY = (float) animation.getAnimatedValue();
                    if (tileView != null && position != null) {
                        tileView.moveMarker(position, currentX * scalex, currentY * scaley);
                    }
                    lastY = currentY;
                }
            });
            AnimatorSet animation = new AnimatorSet();
            //创建一个AnimatorSet对象，保存动画
            animation.playTogether(anim1, anim2);
            animation.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the TileView resources. onCreateView builds a new one if the view is created
        // again.
        tileView.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops bus delivery and the one-second polling, so no more position requests start after
        // the fragment is gone.
        EventBus.getDefault().unregister(this);
        if (polling != null) {
            polling.unsubscribe();
        }
    }
}
