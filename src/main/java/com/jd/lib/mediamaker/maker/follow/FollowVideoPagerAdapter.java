/*
 * Feeds a ViewPager one FollowVideoFragment per entry of a video list, handing each the shared
 * select listener. appendVideos grows that list in place for further pages. setPrimaryItem records
 * the page being shown, so callers can reach it through getCurrentFragment.
 */
package com.jd.lib.mediamaker.maker.follow;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FollowVideoPagerAdapter extends FragmentStatePagerAdapter {
    public List<FollowVideo> videos;
    public FollowVideoFragment.OnFollowVideoSelectListener listener;
    public FollowVideoFragment currentFragment;

    public FollowVideoPagerAdapter(FragmentManager fm, List<FollowVideo> videosInfo, FollowVideoFragment.OnFollowVideoSelectListener listener) {
        super(fm);
        // Keeps the caller's list object, so appendVideos also adds to the list the caller holds.
        videos = videosInfo;
        this.listener = listener;
    }

    public FollowVideoFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return videos == null ? 0 : videos.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (videos == null) {
            return null;
        }
        // An index at or past the end yields no fragment.
        if (position >= videos.size()) {
            return null;
        }
        return FollowVideoFragment.newInstance(position, videos.get(position), listener);
    }

    public void appendVideos(@NonNull List<FollowVideo> videos) {
        // When the adapter was built with a null list, appended videos are dropped and the count
        // stays 0.
        if (this.videos != null) {
            this.videos.addAll(videos);
            notifyDataSetChanged();
        }
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return (FollowVideoFragment) super.instantiateItem(container, position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because getItem creates only FollowVideoFragment pages; this field
        // changes each time the pager settles on a page.
        this.currentFragment = (FollowVideoFragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
