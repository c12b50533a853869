package com.jd.jmworkstation.view.reveal;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import com.ixvono.reveal.RevealAnimatorListener;
import com.ixvono.reveal.RevealState;
import com.ixvono.reveal.RevealTarget;

/**
 * The follow button's reveal (absent from the tree, written with what it calls): grows the view's
 * reveal radius from startRadius to endRadius (the view clips to it around its touch point) with
 * the layer type while it runs; the state is handed back to the view at the end.
 */
public final class CircularRevealAnimator {

    private CircularRevealAnimator() {
    }

    public static Animator createAnimator(RevealTarget target, int state, int centerX, int centerY,
                                          float startRadius, float endRadius, int layerType) {
        target.setRevealTag(new RevealState(state));
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "revealRadius", startRadius, endRadius);
        animator.addListener(new RevealAnimatorListener(target, layerType));
        return animator;
    }
}
