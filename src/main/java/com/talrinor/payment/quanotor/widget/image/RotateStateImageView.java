package com.talrinor.payment.quanotor.widget.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.widget.drawable.anim.ShowCallback;

/**
 * The one-key pay's waiting mark: it turns while the pay runs, and showSuccess stops it, shows the
 * success mark and tells the caller once the mark has been on screen for a moment.
 */
public class RotateStateImageView extends AppCompatImageView {

    private static final long ROUND_MILLIS = 1000;
    private static final long SUCCESS_MILLIS = 500;

    private boolean success;

    public RotateStateImageView(@NonNull Context context) {
        this(context, null);
    }

    public RotateStateImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.jdpay_onekey_loading);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!success) {
            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(ROUND_MILLIS);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            startAnimation(rotate);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        clearAnimation();
        super.onDetachedFromWindow();
    }

    public void showSuccess(@NonNull final ShowCallback callback) {
        success = true;
        clearAnimation();
        setImageResource(R.drawable.jdpay_onekey_success);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onShow();
            }
        }, SUCCESS_MILLIS);
    }
}
