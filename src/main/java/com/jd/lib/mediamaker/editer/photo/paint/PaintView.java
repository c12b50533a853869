/*
 * Draws two PaintData layers on its own canvas and sends touches to them. The mosaic layer is
 * drawn first and the paint layer over it. A touch goes to the mosaic layer when that layer is
 * enabled; if it does not take the event, the paint layer gets a chance. The layer that takes the
 * event stops the parent from intercepting and causes a redraw.
 */
package com.jd.lib.mediamaker.editer.photo.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;

import editor.PaintData;

/**
 * 绘制、橡皮擦视图。
 */
public class PaintView extends View {

    // 马赛克视图数据结构
    public PaintData mosaicStruct;
    // 绘制／橡皮擦视图数据结构
    public PaintData paintStruct;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each layer has its own try, so an exception in the mosaic draw still lets the paint
        // layer draw.
        try {
            if (mosaicStruct != null) {
                mosaicStruct.draw(canvas);
            }
        } catch (Exception e) {
        }

        try {
            if (paintStruct != null) {
                paintStruct.draw(canvas);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Mosaic is checked first, so when both layers are enabled and the mosaic layer takes the
        // event, the paint layer never sees it.
        if (mosaicStruct != null && mosaicStruct.isEnabled()) {
            if (mosaicStruct.handleTouch(event)) {
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps the parent from intercepting the rest of this gesture, so the stroke
                    // is not cut off.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            }
        }

        if (paintStruct != null && paintStruct.isEnabled()) {
            if (paintStruct.handleTouch(event)) {
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            }
        }

        // Neither layer took the event, so the default View handling decides.
        return super.onTouchEvent(event);
    }

    /**
     * 设置马赛克视图数据结构
     *
     * @param mosaicStruct 马赛克视图数据结构
     */
    public void setMosaicStruct(PaintData mosaicStruct) {
        this.mosaicStruct = mosaicStruct;
    }

    /**
     * 设置绘制／橡皮擦视图数据结构
     *
     * @param paintStruct 绘制／橡皮擦视图数据结构
     */
    public void setPaintStruct(PaintData paintStruct) {
        this.paintStruct = paintStruct;
    }
}
