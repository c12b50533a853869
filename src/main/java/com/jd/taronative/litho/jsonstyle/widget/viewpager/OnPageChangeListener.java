package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import androidx.annotation.Px;

/**
 * Receives page scroll events dispatched by {@link TNViewPagerScrollAdapter}.
 */
public interface OnPageChangeListener {

    /**
     * positionOffset is the fraction into the page; positionOffsetPixels is that distance in
     * pixels.
     */
    void onPageScrolled(int position, float positionOffset, @Px int positionOffsetPixels);

    void onPageScrollStateChanged(int state);
}
