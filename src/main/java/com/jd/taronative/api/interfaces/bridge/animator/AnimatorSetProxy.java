package com.jd.taronative.api.interfaces.bridge.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import com.jd.silk.R;

/**
 * A script's animation on one view: the set that plays its property animators together, kept in the view's
 * animation tag while it runs so that a later command can cancel or stop it.
 */
public class AnimatorSetProxy {
    private final View target;
    private final AnimatorSet animatorSet = new AnimatorSet();

    public AnimatorSetProxy(View target) {
        this.target = target;
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public void addListener(Animator.AnimatorListener listener) {
        animatorSet.addListener(listener);
    }

    public void start() {
        target.setTag(R.id.id_animation_tap, animatorSet);
        animatorSet.start();
    }
}
