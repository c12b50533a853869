package com.jd.lib.mediamaker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A picture that can be pinched to zoom (1x to 4x) and dragged while zoomed; the inner image
 * view ({@link #getOriginView()}) takes the taps.
 */
public class UnNetTouchImageView extends FrameLayout {

    private final ImageView originView;
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public UnNetTouchImageView(Context context) {
        this(context, null);
    }

    public UnNetTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originView = new ImageView(context);
        originView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(originView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                originView.setScaleX(scale);
                originView.setScaleY(scale);
                if (scale == 1f) {
                    originView.setTranslationX(0);
                    originView.setTranslationY(0);
                }
                return true;
            }
        });
    }

    public ImageView getOriginView() {
        return originView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        originView.setImageBitmap(bitmap);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
        }
        // Two fingers, or a drag of a zoomed picture, are ours; plain taps go to the image.
        return ev.getPointerCount() > 1 || (scale > 1f && ev.getActionMasked() == MotionEvent.ACTION_MOVE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (scale > 1f && event.getPointerCount() == 1) {
                    originView.setTranslationX(originView.getTranslationX() + event.getX() - lastX);
                    originView.setTranslationY(originView.getTranslationY() + event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        return true;
    }
}
