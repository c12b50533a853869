package jd.dd.waiter.v2.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * A ViewPager's pages from a fixed list of fragments (the group member picker's organization and
 * contacts tabs).
 */
public class FragmentPagerAdapterEx extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public FragmentPagerAdapterEx(FragmentManager fm, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
