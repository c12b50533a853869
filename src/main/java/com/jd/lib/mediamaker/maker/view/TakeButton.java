/*
 * An image button that plays a one-shot shrink on click and reports it through TakeEventListener:
 * onStart when a click is accepted, onTakeComplete when the 300 ms animation ends. Clicks within
 * one second of the last accepted one, or while an animation is still running, are dropped through
 * lastClickTime and the clicking flag.
 */
package com.jd.lib.mediamaker.maker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class TakeButton extends ImageView implements View.OnClickListener {
    public long lastClickTime;
    public boolean clicking = false;
    public TakeEventListener takeEventListener;

    public TakeButton(Context context) {
        super(context);
        // Registers itself as the click listener; a listener set later through setOnClickListener
        // replaces it, so the debounce and callbacks stop.
        setOnClickListener(this);
    }

    public TakeButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public TakeButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public static Animation playPressAnimation(View v, float from, float to, long duration) {
        v.clearAnimation();
        v.invalidate();
        // No repeat count is set, so it scales once from `from` to `to` about the centre and then
        // ends.
        Animation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(false);
        animation.setInterpolator(new DecelerateInterpolator());
        v.startAnimation(animation);
        return animation;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears the flag on each attach, so a press whose end callback did not run before
        // detaching cannot block later clicks.
        clicking = false;
    }

    @Override
    public void onClick(View v) {
        // 1 秒内的重复点击忽略
        if (System.currentTimeMillis() - lastClickTime < 1000L) {
            return;
        }
        // Also drops clicks after the one-second window if the previous animation has not yet
        // ended.
        if (clicking) return;
        lastClickTime = System.currentTimeMillis();
        clicking = true;
        if (takeEventListener != null)
            takeEventListener.onStart();
        Animation animation = playPressAnimation(this, 1.0f, 0.8f, 300L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener is read again when the animation ends, so one set during the
                // animation receives onTakeComplete.
                clicking = false;
                if (getTakeEventListener(TakeButton.this) != null)
                    getTakeEventListener(TakeButton.this).onTakeComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
    }

    public static TakeEventListener getTakeEventListener(TakeButton button) {
        return button.takeEventListener;
    }

    public void setTakeEventListener(TakeEventListener taskEventListener) {
        this.takeEventListener = taskEventListener;
    }

    public interface TakeEventListener {
        void onStart();
        void onTakeComplete();
    }
}
