package com.talrinor.payment.quanotor.util.payloading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.util.payloading.interf.CircleListener;

/**
 * The small mark on a page's pay button: the button's own picture, a turning circle while the
 * pay runs, and the success mark when it is done, after which the listener hears the end.
 */
public class SmallCircleView extends AppCompatImageView {

    private static final long ROUND_MILLIS = 1000;
    private static final long SUCCESS_MILLIS = 500;

    @DrawableRes
    private int drawableResId;
    @Nullable
    private CircleListener circleListener;

    public SmallCircleView(@NonNull Context context) {
        this(context, null);
    }

    public SmallCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The picture shown while no pay runs.
     */
    public void setDrawableResId(@DrawableRes int resId) {
        drawableResId = resId;
        setImageResource(resId);
    }

    public void setCircleListener(@Nullable CircleListener listener) {
        circleListener = listener;
    }

    /**
     * The pay runs: the circle turns.
     */
    public void startAnimation() {
        removeCallbacks(finishRunnable);
        setImageResource(R.drawable.jdpay_onekey_loading);
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(ROUND_MILLIS);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        startAnimation(rotate);
    }

    /**
     * The pay ended without success: the button's picture again.
     */
    public void stopAnimation() {
        removeCallbacks(finishRunnable);
        clearAnimation();
        setImageResource(drawableResId);
    }

    /**
     * The pay succeeded: the success mark, and the listener hears the end once it has been seen.
     */
    public void completeAnimation() {
        clearAnimation();
        setImageResource(R.drawable.jdpay_onekey_success);
        removeCallbacks(finishRunnable);
        postDelayed(finishRunnable, SUCCESS_MILLIS);
    }

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            if (circleListener != null) {
                circleListener.finish();
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }
}
