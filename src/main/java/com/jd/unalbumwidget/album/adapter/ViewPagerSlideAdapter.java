package com.jd.unalbumwidget.album.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The album's pages: the album, then the camera page.
 */
public class ViewPagerSlideAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ViewPagerSlideAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
