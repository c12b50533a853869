package com.jd.jmworkstation.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that opens from where it stood on the screen before (absent from the tree, written with
 * the members the image screen calls): given the original size and position, startTransform grows
 * it from that rectangle to the whole view.
 */
public class SmoothImageView extends AppCompatImageView {

    private static final long DURATION = 300;

    private int originalWidth;
    private int originalHeight;
    private int originalX;
    private int originalY;
    private boolean pending;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalBounds(int width, int height, int x, int y) {
        originalWidth = width;
        originalHeight = height;
        originalX = x;
        originalY = y;
    }

    /** Grows the view from its original rectangle, at once or when it is first laid out. */
    public void startTransform() {
        if (getWidth() == 0 || getHeight() == 0) {
            pending = true;
        } else {
            transform();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (pending && w > 0 && h > 0) {
            pending = false;
            post(this::transform);
        }
    }

    private void transform() {
        if (originalWidth == 0 || originalHeight == 0) {
            return;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        setPivotX(0);
        setPivotY(0);
        setScaleX(originalWidth / (float) getWidth());
        setScaleY(originalHeight / (float) getHeight());
        setTranslationX(originalX - location[0]);
        setTranslationY(originalY - location[1]);
        animate().scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(DURATION).start();
    }
}
