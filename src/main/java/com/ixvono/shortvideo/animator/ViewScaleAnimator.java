/*
 * Pops an ImageView in or out by animating scaleX and scaleY together in one AnimatorSet, and
 * disables the view while the animation runs so it does not respond to clicks. scaleIn grows from
 * 0.2 to full size over 500 ms with an elastic overshoot; scaleOut shrinks to 0 over 250 ms with
 * the default interpolator and returns the running set.
 */
package com.ixvono.shortvideo.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ViewScaleAnimator {
    public static void scaleIn(final ImageView view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.2f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.2f, 1);
        // Only scaleX carries the listener; it runs alongside scaleY with the duration set on the
        // set, so its start and end also bracket the whole scale.
        scaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                view.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                view.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        // With period 0.3 the curve rises above 1 before settling, so the view briefly grows past
        // full size; at t=0.15 it is about 1.35.
        set.setInterpolator(new ElasticInterpolator(0.3f));
        set.playTogether(scaleX, scaleY);
        set.start();
    }

    public static AnimatorSet scaleOut(final ImageView view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        scaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                view.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                view.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setDuration(250);
        set.playTogether(scaleX, scaleY);
        set.start();
        // The returned set has already started; a caller can still attach listeners to it or
        // cancel it.
        return set;
    }
}
