/*
 * Shows a list of prebuilt views as ViewPager pages: instantiateItem attaches the view for a
 * position and returns that same view as the page key, which isViewFromObject then matches by
 * identity, and destroyItem detaches it.
 */
package com.jd.jmworkstation.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 首页 Adapter
 */
public class HomePageAdapter extends PagerAdapter {

    private List<View> views;

    @Override
    public int getCount() {
        // A null or empty list yields zero pages.
        return views != null && !views.isEmpty() ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        if (((ViewPager) container).findViewWithTag(position) != null) {
            ((ViewPager) container).removeView(views.get(position));
        }
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

}
