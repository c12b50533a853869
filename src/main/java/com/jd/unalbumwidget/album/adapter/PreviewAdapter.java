package com.jd.unalbumwidget.album.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.unalbumwidget.album.frag.PreviewFragment;

import java.util.ArrayList;

/**
 * The preview's pages, one PreviewFragment per picture or video; the page first shown plays its video.
 */
public class PreviewAdapter extends FragmentStatePagerAdapter {
    private final ArrayList<LocalMedia> mediaList;
    private int currentPosition = -1;
    private PreviewFragment currentFragment;

    public PreviewAdapter(FragmentManager fm, ArrayList<LocalMedia> mediaList) {
        super(fm);
        this.mediaList = mediaList;
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public PreviewFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        PreviewFragment fragment = PreviewFragment.newInstance(mediaList.get(position));
        if (position == currentPosition) {
            fragment.setAutoPlay();
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (PreviewFragment) object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mediaList.size();
    }
}
