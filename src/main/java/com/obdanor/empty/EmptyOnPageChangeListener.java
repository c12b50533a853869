package com.obdanor.empty;

import androidx.viewpager.widget.ViewPager;

/**
 * A page change listener that does nothing on each event; the floors' pagers override only the
 * events they handle.
 */
public class EmptyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
