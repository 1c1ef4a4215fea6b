// Stand-in for Baidu Map SDK's BaiduMap (not served by any registry): a plain map area (no tiles) in Web Mercator
// pixels around a centre and zoom. It keeps the overlays added to it, shows each marker as an icon whose tap reaches
// OnMarkerClickListener, draws lines and the "my location" dot, and hands touches to OnMapTouchListener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    final Surface surface;
    private final List<Overlay> overlays = new ArrayList<>();
    private LatLng center = new LatLng(39.915, 116.404);
    private float zoom = 12, minZoom = 3, maxZoom = 21;
    private boolean myLocationEnabled;
    private MyLocationData myLocation;
    private OnMarkerClickListener markerClickListener;
    private OnMapTouchListener mapTouchListener;

    BaiduMap(Context context) {
        surface = new Surface(context);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        if (update.bounds != null) {
            LatLng ne = update.bounds.northeast, sw = update.bounds.southwest;
            center = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
            if (surface.getWidth() > 0) {
                // 0 级时的跨度（像素），每升一级放大一倍
                double[] a = project(ne, 0), b = project(sw, 0);
                double fit = Math.min(surface.getWidth() / Math.abs(a[0] - b[0]), surface.getHeight() / Math.abs(a[1] - b[1]));
                zoom = (float) (Math.log(fit) / Math.log(2));
            }
        }
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        surface.requestLayout();
        surface.invalidate();
    }

    /** 不做动画，直接变过去 */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        setMapStatus(new MapStatusUpdate(null, null, null));
    }

    void zoomBy(float delta) {
        setMapStatus(new MapStatusUpdate(zoom + delta, null, null));
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        surface.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        surface.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        overlays.add(overlay);
        if (overlay instanceof Marker) {
            final Marker marker = (Marker) overlay;
            ImageView icon = new ImageView(surface.getContext());
            marker.icon.showIn(icon);
            icon.setZ(marker.zIndex);
            icon.setTag(marker);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markerClickListener != null) {
                        markerClickListener.onMarkerClick(marker);
                    }
                }
            });
            surface.addView(icon);
        }
        surface.invalidate();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        surface.removeAllViews();
        surface.invalidate();
    }

    /** 墨卡托投影，zoom 级时整个世界宽 256 * 2^zoom 像素 */
    private static double[] project(LatLng p, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    /** 地图坐标在地图区域里的像素位置 */
    private PointF toScreen(LatLng p) {
        double[] a = project(p, zoom), c = project(center, zoom);
        return new PointF((float) (a[0] - c[0]) + surface.getWidth() / 2f, (float) (a[1] - c[1]) + surface.getHeight() / 2f);
    }

    /** 地图区域：纯色底，画线和“我的位置”；标注是其中可点的图标，底边中点对准标注的坐标 */
    class Surface extends ViewGroup {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Surface(Context context) {
            super(context);
            setWillNotDraw(false);
            setBackgroundColor(0xFFEFEBE3);
            paint.setColor(0xFF3385FF);
            paint.setStrokeWidth(8);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChildren(unspecified, unspecified);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View icon = getChildAt(i);
                PointF p = toScreen(((Marker) icon.getTag()).position);
                int left = (int) p.x - icon.getMeasuredWidth() / 2, top = (int) p.y - icon.getMeasuredHeight();
                icon.layout(left, top, left + icon.getMeasuredWidth(), top + icon.getMeasuredHeight());
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            paint.setStyle(Paint.Style.STROKE);
            for (Overlay overlay : overlays) {
                if (overlay instanceof Polyline) {
                    Path path = new Path();
                    for (LatLng point : ((Polyline) overlay).points) {
                        PointF p = toScreen(point);
                        if (path.isEmpty()) {
                            path.moveTo(p.x, p.y);
                        } else {
                            path.lineTo(p.x, p.y);
                        }
                    }
                    canvas.drawPath(path, paint);
                }
            }
            if (myLocationEnabled && myLocation != null) {
                PointF p = toScreen(new LatLng(myLocation.latitude, myLocation.longitude));
                paint.setStyle(Paint.Style.FILL);
                // The dot is a fixed 12-pixel circle in the line colour; the stub ignores the
                // accuracy and direction of MyLocationData, while the SDK map draws an accuracy
                // circle and a heading with its location dot.
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (mapTouchListener != null) {
                mapTouchListener.onTouch(event);
            }
            return super.dispatchTouchEvent(event);
        }

        /** 接住整个手势，后面的事件也经过 dispatchTouchEvent 交给 OnMapTouchListener */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Touches are consumed but move nothing: the stub map neither pans nor pinch-zooms,
            // while the SDK map does both with gestures.
            return true;
        }
    }
}
