/*
 * Plays a view animation loaded from an animation resource and passes its lifecycle events to an
 * optional AnimationCallback. Both startAnim overloads attach the same listener. When the
 * animation starts, the view is made visible. When it ends, the animation is cleared and the
 * callback is told on a runnable posted to the view, not inside the end notification itself. The
 * second overload also swaps the resource's interpolator for one loaded from another resource.
 */
package com.talrinor.payment.quanotor.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class AnimUtils {

    /**
     * listener may be null, and each callback step is then skipped. The context is used only to
     * load the animation resource.
     */
    public static void startAnim(final Context context, final View animView, int animResId, AnimationCallback listener) {
        Animation animation = AnimationUtils.loadAnimation(context, animResId);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Because visibility is set here, a caller can keep the view hidden before the
                // call and have it appear only once the animation actually begins.
                animView.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The posted runnable runs on a later pass of the view's message queue, after the
                // framework has finished dispatching this end notification.
                animView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the finished animation from the view, which also drops any
                        // fill-after transform the animation left applied.
                        animView.clearAnimation();
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
            }
        });
        // The listener is attached before starting so the start notification, and with it the
        // visibility change, is not missed.
        animView.startAnimation(animation);
    }

    public static void startAnim(final Context context, final View animView, int animResId, int interpolatorResId, AnimationCallback listener) {
        Animation animation = AnimationUtils.loadAnimation(context, animResId);
        // Set after loading, so this interpolator replaces any interpolator declared in the
        // animation resource.
        animation.setInterpolator(AnimationUtils.loadInterpolator(context, interpolatorResId));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animView.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animView.post(new Runnable() {
                    @Override
                    public void run() {
                        animView.clearAnimation();
                        if (listener != null) {
                            listener.onAnimationEnd();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                if (listener != null) {
                    listener.onAnimationRepeat();
                }
            }
        });
        animView.startAnimation(animation);
    }

    /**
     * Callers must implement all three methods, even as empty bodies, to receive any of them.
     */
    public interface AnimationCallback {

        void onAnimationStart();

        void onAnimationEnd();

        void onAnimationRepeat();
    }
}
