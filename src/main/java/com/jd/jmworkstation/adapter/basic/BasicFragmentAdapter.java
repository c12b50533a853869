/*
 * Supplies a caller-provided list of MaiquanBaseFragment pages and their titles to a fragment
 * state pager, and remembers whichever fragment the pager last made primary so callers can reach
 * the visible page.
 */
package com.jd.jmworkstation.adapter.basic;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.jd.jmworkstation.activity.fragment.basic.MaiquanBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BasicFragmentAdapter extends FragmentStatePagerAdapter {

    private List<MaiquanBaseFragment> fragments = new ArrayList<>();
    private List<String> titles;
    private Context context;
    /**
     * Null until the pager first calls setPrimaryItem with a MaiquanBaseFragment.
     */
    private MaiquanBaseFragment currentFragment;

    public BasicFragmentAdapter(Context context, FragmentManager fm, List<MaiquanBaseFragment> fragments, List<String> titles) {
        super(fm);
        this.context = context;
        // Replaces the empty list made at the field, so getCount tracks the caller's own list;
        // titles needs an entry for each fragment or getPageTitle goes out of range.
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object instanceof MaiquanBaseFragment) {
            currentFragment = (MaiquanBaseFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public MaiquanBaseFragment getCurrentFragment() {
        return currentFragment;
    }
}
