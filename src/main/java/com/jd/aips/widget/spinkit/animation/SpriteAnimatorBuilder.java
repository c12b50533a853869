package com.jd.aips.widget.spinkit.animation;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.jd.aips.widget.spinkit.sprite.Sprite;

import java.util.ArrayList;
import java.util.List;

/** A sprite's repeating animation from keyframes: values at fractions of the duration, eased in and out. */
public class SpriteAnimatorBuilder {
    private static final Property<Sprite, Float> SCALE = new Property<Sprite, Float>(Float.class, "scale") {
        @Override
        public Float get(Sprite sprite) {
            return sprite.getScale();
        }

        @Override
        public void set(Sprite sprite, Float value) {
            sprite.setScale(value);
        }
    };

    private final Sprite sprite;
    private final List<PropertyValuesHolder> holders = new ArrayList<>();
    private Keyframe[] scaleFrames;
    private long duration = 2000;

    public SpriteAnimatorBuilder(Sprite sprite) {
        this.sprite = sprite;
    }

    public SpriteAnimatorBuilder scale(float[] fractions, float... scales) {
        scaleFrames = new Keyframe[Math.min(fractions.length, scales.length)];
        for (int i = 0; i < scaleFrames.length; i++) {
            scaleFrames[i] = Keyframe.ofFloat(fractions[i], scales[i]);
        }
        return this;
    }

    public SpriteAnimatorBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    /** Each step between the given fractions eases in and out. */
    public SpriteAnimatorBuilder easeInOut(float... fractions) {
        if (scaleFrames != null) {
            for (Keyframe frame : scaleFrames) {
                for (float fraction : fractions) {
                    if (frame.getFraction() == fraction) {
                        frame.setInterpolator(new AccelerateDecelerateInterpolator());
                        break;
                    }
                }
            }
        }
        return this;
    }

    public ValueAnimator build() {
        if (scaleFrames != null) {
            holders.add(PropertyValuesHolder.ofKeyframe(SCALE, scaleFrames));
        }
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(sprite, holders.toArray(new PropertyValuesHolder[0]));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        return animator;
    }
}
