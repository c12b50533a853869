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
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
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
                    if (listener != null) listener.onDrag(new PointF(last.x, last.y), now);
                    last.set(now);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
