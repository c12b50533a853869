/*
 * Eases with a decaying sine, 2^(-10t)·sin((t−p/4)·2π/p)+1: at t=0 the sine is −1, so output is 0;
 * it then overshoots and settles near 1.
 */
package com.ixvono.shortvideo.animator;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {
    private float period;

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
