package com.jd.unalbumwidget.album.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jd.unalbumwidget.album.entity.AlbumConfig;
import com.jd.unalbumwidget.album.frag.MediaEditorFragment;

/**
 * The editor's pages, one MediaEditorFragment per selected picture or video.
 */
public class MediaEditorAdapter extends FragmentStatePagerAdapter {
    private AlbumConfig config;
    private MediaEditorFragment currentFragment;

    public MediaEditorAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setConfig(AlbumConfig config) {
        this.config = config;
        notifyDataSetChanged();
    }

    public MediaEditorFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return MediaEditorFragment.newInstance(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (MediaEditorFragment) object;
    }

    @Override
    public int getCount() {
        return config == null || config.selectedMedias == null ? 0 : config.selectedMedias.size();
    }
}
