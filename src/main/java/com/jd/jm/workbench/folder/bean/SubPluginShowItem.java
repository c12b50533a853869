/*
 * Animates scale from 0 to 1 over 300 ms after start is called. Each frame passes the animator to
 * the listener's a method and the end of the run calls its b method, while start, cancel and
 * repeat events do nothing.
 */
package com.jd.jm.workbench.folder.bean;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import com.jd.jm.workbench.folder.a;

public class SubPluginShowItem extends PluginAnimItem {
    private ObjectAnimator animator;

    /**
     * Declared again in this class, so the override below and the callbacks in start use this
     * field rather than the one in PluginAnimItem.
     */
    protected a animatorListener;

    public SubPluginShowItem(int pos) {
        super(pos);
        animator = ObjectAnimator.ofFloat(this, "scale", 0.f, 1.f);
    }

    @Override
    public void setAnimatorListener(a animatorListener) {
        this.animatorListener = animatorListener;
    }

    public void start() {
        animator.setDuration(300);
        animator.setAutoCancel(true);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The listener may be unset, and this check lets the animation still run without
                // one.
                if (animatorListener != null) {
                    animatorListener.a(animation);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also fires onAnimationEnd after a cancel, such as one caused by
                // auto-cancel, so b runs in that case too.
                if (animatorListener != null) {
                    animatorListener.b();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }
}
