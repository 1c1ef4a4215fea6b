// Stand-in for TileView 1.x (com.qozix.tileview, not served), with the members the map fragments call: it shows the
// tile files of one detail level for the current scale over the level's preview image, keeps markers at map
// coordinates, draws paths, scales within its limits (also animated), slides to a point, pans and pinches by touch.
package com.qozix.tileview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TileView extends ViewGroup {
    /** 切片边长(像素,按细节级别的尺寸切) */
    private static final int TILE_SIZE = 256;

    private int baseWidth, baseHeight;
    private final List<DetailLevel> levels = new ArrayList<>();
    private double scale = 1, minScale = 0, maxScale = 1;
    /**
     * Both anchor values start at 0, so until setMarkerAnchorPoints is called a marker's top-left
     * corner sits on its coordinate. TileView instead defaults to (-0.5, -1), which puts the
     * middle of the bottom edge there.
     */
    private float anchorX, anchorY;
    private int slideDuration;
    private final HashMap<View, double[]> markers = new HashMap<>();
    private final PathManager pathManager = new PathManager();
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final RectF rect = new RectF();
    private HashMap<String, Bitmap> tiles = new HashMap<>();
    private String previewPath;
    private Bitmap preview;
    private ValueAnimator scaleAnimator, slideAnimator;
    private final ScaleGestureDetector scaleDetector;
    private final int touchSlop;
    private float downX, downY, lastFocusX, lastFocusY;

    public TileView(Context context) {
        super(context);
        setWillNotDraw(false);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(8);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setColor(Color.BLUE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleAbout(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 此替身的切片不做淡入,总是直接显示 */
    public void setTransitionsEnabled(boolean enabled) {
    }

    /** 地图在缩放 1 时的尺寸 */
    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        setScale(scale);
    }

    /** pattern 里的 %col%、%row% 换成切片的列、行 */
    public void addDetailLevel(float detailScale, String pattern, String downsample) {
        levels.add(new DetailLevel(detailScale, pattern, downsample));
        invalidate();
    }

    public void setScaleLimits(double min, double max) {
        minScale = min;
        maxScale = max;
        setScale(scale);
    }

    public double getMaxScale() {
        return maxScale;
    }

    /** 下限之外,地图也不缩得比视图小 */
    public double getMinScale() {
        double fit = baseWidth > 0 && baseHeight > 0
                ? Math.max((double) getWidth() / baseWidth, (double) getHeight() / baseHeight) : 0;
        return Math.min(maxScale, Math.max(minScale, fit));
    }

    public double getScale() {
        return scale;
    }

    /** 以视图中心为焦点缩放 */
    public void setScale(double s) {
        scaleAbout(s, getWidth() / 2f, getHeight() / 2f);
    }

    public void smoothScaleTo(final double target, int duration) {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        final double from = scale;
        scaleAnimator = ValueAnimator.ofFloat(0f, 1f);
        scaleAnimator.setDuration(duration);
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                setScale(f >= 1f ? target : from + (target - from) * f);
            }
        });
        scaleAnimator.start();
    }

    /** 焦点(视图坐标)下的地图点在缩放后仍在焦点下 */
    private void scaleAbout(double s, float focusX, float focusY) {
        s = Math.max(getMinScale(), Math.min(maxScale, s));
        double mapX = (getScrollX() + focusX) / scale;
        double mapY = (getScrollY() + focusY) / scale;
        scale = s;
        requestLayout();
        scrollTo((int) Math.round(mapX * s - focusX), (int) Math.round(mapY * s - focusY));
        invalidate();
    }

    public void setSlideDuration(int duration) {
        slideDuration = duration;
    }

    /** 用 slideDuration 的时间把地图点 (x, y) 移到视图中心 */
    public void slideToAndCenter(final double x, final double y) {
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        final double fromX = (getScrollX() + getWidth() / 2.0) / scale;
        final double fromY = (getScrollY() + getHeight() / 2.0) / scale;
        slideAnimator = ValueAnimator.ofFloat(0f, 1f);
        slideAnimator.setDuration(slideDuration);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                scrollTo((int) Math.round((fromX + (x - fromX) * f) * scale - getWidth() / 2.0),
                        (int) Math.round((fromY + (y - fromY) * f) * scale - getHeight() / 2.0));
            }
        });
        slideAnimator.start();
    }

    /** 滚动不超出地图 */
    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, (int) (baseWidth * scale) - getWidth());
        int maxY = Math.max(0, (int) (baseHeight * scale) - getHeight());
        super.scrollTo(Math.max(0, Math.min(maxX, x)), Math.max(0, Math.min(maxY, y)));
    }

    /** 锚点按标记自身宽高的比例偏移,如 (-0.5, -1) 让底边中点落在坐标上 */
    public void setMarkerAnchorPoints(float x, float y) {
        anchorX = x;
        anchorY = y;
        requestLayout();
    }

    public View addMarker(View view, double x, double y) {
        markers.put(view, new double[]{x, y});
        addView(view);
        return view;
    }

    public void moveMarker(View view, double x, double y) {
        markers.put(view, new double[]{x, y});
        requestLayout();
    }

    public void removeMarker(View view) {
        markers.remove(view);
        removeView(view);
    }

    public Paint getPathPaint() {
        return pathPaint;
    }

    /** points 为地图坐标 {x, y} */
    public void drawPath(List<double[]> points, Paint paint) {
        pathManager.paths.add(points);
        pathManager.paints.add(paint);
        invalidate();
    }

    public PathManager getPathManager() {
        return pathManager;
    }

    /** 重新从磁盘读切片 */
    public void refresh() {
        tiles.clear();
        previewPath = null;
        invalidate();
    }

    public void destroy() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        tiles.clear();
        preview = null;
        previewPath = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setScale(scale);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChildren(unspecified, unspecified);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            double[] p = markers.get(child);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = (int) (p[0] * scale + anchorX * w);
            int top = (int) (p[1] * scale + anchorY * h);
            child.layout(left, top, left + w, top + h);
        }
    }

    /** 当前缩放用不小于它的最粗细节级别,缩放超过所有级别时用最细的 */
    private DetailLevel currentLevel() {
        DetailLevel best = null, finest = null;
        for (DetailLevel level : levels) {
            if (finest == null || level.scale > finest.scale) {
                finest = level;
            }
            if (level.scale >= scale && (best == null || level.scale < best.scale)) {
                best = level;
            }
        }
        return best != null ? best : finest;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DetailLevel level = currentLevel();
        if (level != null) {
            if (level.downsample != null && !level.downsample.equals(previewPath)) {
                previewPath = level.downsample;
                preview = BitmapFactory.decodeFile(previewPath);
            }
            if (preview != null) {
                rect.set(0, 0, (float) (baseWidth * scale), (float) (baseHeight * scale));
                canvas.drawBitmap(preview, null, rect, bitmapPaint);
            }
            // 级别像素到视图内容像素的比例
            double ratio = scale / level.scale;
            int lastCol = (int) Math.ceil(baseWidth * level.scale / TILE_SIZE) - 1;
            int lastRow = (int) Math.ceil(baseHeight * level.scale / TILE_SIZE) - 1;
            int colFrom = (int) (getScrollX() / ratio / TILE_SIZE);
            int colTo = Math.min(lastCol, (int) ((getScrollX() + getWidth()) / ratio / TILE_SIZE));
            int rowFrom = (int) (getScrollY() / ratio / TILE_SIZE);
            int rowTo = Math.min(lastRow, (int) ((getScrollY() + getHeight()) / ratio / TILE_SIZE));
            // 只留下视图里的切片,其余的放掉
            HashMap<String, Bitmap> shown = new HashMap<>();
            for (int row = rowFrom; row <= rowTo; row++) {
                for (int col = colFrom; col <= colTo; col++) {
                    String path = level.pattern.replace("%col%", String.valueOf(col)).replace("%row%", String.valueOf(row));
                    // The preview and any tile not already cached are decoded from disk
                    // synchronously on the UI thread inside onDraw. TileView instead renders tiles
                    // on background tasks.
                    Bitmap tile = tiles.containsKey(path) ? tiles.get(path) : BitmapFactory.decodeFile(path);
                    shown.put(path, tile);
                    if (tile != null) {
                        float left = (float) (col * TILE_SIZE * ratio);
                        float top = (float) (row * TILE_SIZE * ratio);
                        rect.set(left, top, left + (float) (tile.getWidth() * ratio), top + (float) (tile.getHeight() * ratio));
                        canvas.drawBitmap(tile, null, rect, bitmapPaint);
                    }
                }
            }
            tiles = shown;
        }
        for (int i = 0; i < pathManager.paths.size(); i++) {
            Path path = new Path();
            List<double[]> points = pathManager.paths.get(i);
            for (int j = 0; j < points.size(); j++) {
                float x = (float) (points.get(j)[0] * scale);
                float y = (float) (points.get(j)[1] * scale);
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, pathManager.paints.get(i));
        }
    }

    /** 手指移动超出点击范围或第二个手指按下时,事件从标记交给地图 */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        follow(ev, false);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return ev.getPointerCount() > 1 || Math.abs(ev.getX() - downX) > touchSlop || Math.abs(ev.getY() - downY) > touchSlop;
    }

    /** 单指拖动平移,双指捏合缩放(同时跟着两指中点平移) */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        follow(ev, true);
        return true;
    }

    private void follow(MotionEvent ev, boolean pan) {
        scaleDetector.onTouchEvent(ev);
        int lifted = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        float sumX = 0, sumY = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i != lifted) {
                sumX += ev.getX(i);
                sumY += ev.getY(i);
                count++;
            }
        }
        float focusX = sumX / count, focusY = sumY / count;
        if (pan && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int dx = Math.round(lastFocusX - focusX);
            int dy = Math.round(lastFocusY - focusY);
            scrollBy(dx, dy);
            lastFocusX -= dx;
            lastFocusY -= dy;
        } else {
            lastFocusX = focusX;
            lastFocusY = focusY;
        }
    }

    /** 已画的路径 */
    public class PathManager {
        private final List<List<double[]>> paths = new ArrayList<>();
        private final List<Paint> paints = new ArrayList<>();

        public void clear() {
            paths.clear();
            paints.clear();
            invalidate();
        }
    }

    private static class DetailLevel {
        final float scale;
        final String pattern;
        final String downsample;

        DetailLevel(float scale, String pattern, String downsample) {
            this.scale = scale;
            this.pattern = pattern;
            this.downsample = downsample;
        }
    }
}
