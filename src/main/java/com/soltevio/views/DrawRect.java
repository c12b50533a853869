package com.soltevio.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame drawn around the caption or sticker being edited, over the preview: it draws the
 * given corners, and hands the screen a one-finger drag (from, to) or a two-finger pinch (the
 * ratio of the fingers' distances about their centre).
 */
public class DrawRect extends View {

    public interface OnTouchListener {
        void onDrag(PointF startPos, PointF endPos);

        void onScaleAndRotate(float range, PointF centerPos, float rotation);
    }

    /** A tap on the frame's delete corner (its second corner, drawn as a dot) or inside the frame. */
    public interface OnDeleteListener {
        void OnDelete();

        void OnClick();
    }

    private static final float DELETE_RADIUS = 30;
    private OnDeleteListener deleteListener;
    private final PointF down = new PointF();
    private boolean moved;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<PointF> vertices = new ArrayList<>();
    private OnTouchListener listener;
    private int viewMode;
    private final PointF last = new PointF();
    private float lastDistance;

    public DrawRect(Context context) {
        this(context, null);
    }

    public DrawRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void SetOnDeleteListener(OnDeleteListener listener) {
        deleteListener = listener;
    }

    public void SetOnTouchListener(OnTouchListener listener) {
        this.listener = listener;
    }

    /** The corners to frame (view pixels) and what they belong to (the screen's view mode). */
    public void SetDrawRect(List<PointF> vertices, int viewMode) {
        this.vertices.clear();
        this.vertices.addAll(vertices);
        this.viewMode = viewMode;
        invalidate();
    }

    public List<PointF> getDrawRect() {
        return vertices;
    }

    public int getViewMode() {
        return viewMode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (vertices.size() < 2) return;
        Path path = new Path();
        path.moveTo(vertices.get(0).x, vertices.get(0).y);
        for (int i = 1; i < vertices.size(); i++) path.lineTo(vertices.get(i).x, vertices.get(i).y);
        path.close();
        canvas.drawPath(path, paint);
        if (deleteListener != null) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(vertices.get(1).x, vertices.get(1).y, DELETE_RADIUS / 2, paint);
            paint.setStyle(Paint.Style.STROKE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                down.set(last);
                moved = false;
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved && deleteListener != null && vertices.size() == 4) {
                    if (Math.hypot(down.x - vertices.get(1).x, down.y - vertices.get(1).y) <= DELETE_RADIUS) {
                        deleteListener.OnDelete();
                    } else if (contains(down)) {
                        deleteListener.OnClick();
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                lastDistance = distance(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float d = distance(event);
                    if (lastDistance > 0 && d > 0 && listener != null) {
                        PointF center = new PointF((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        listener.onScaleAndRotate(d / lastDistance, center, 0);
                    }
                    lastDistance = d;
                } else {
                    PointF now = new PointF(event.getX(), event.getY());
                    if (Math.hypot(now.x - down.x, now.y - down.y) > DELETE_RADIUS / 3) moved = true;
                    if (listener != null) listener.onDrag(new PointF(last.x, last.y), now);
                    last.set(now);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(keep), event.getY(keep));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean contains(PointF p) {
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (PointF v : vertices) {
            minX = Math.min(minX, v.x);
            maxX = Math.max(maxX, v.x);
            minY = Math.min(minY, v.y);
            maxY = Math.max(maxY, v.y);
        }
        return p.x >= minX && p.x <= maxX && p.y >= minY && p.y <= maxY;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
