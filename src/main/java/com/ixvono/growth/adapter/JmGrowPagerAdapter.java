/*
 * Supplies the pages of a tabbed ViewPager. The page count and the tab titles come from the
 * supplied title list, while each position maps to a fixed fragment type. Because
 * FragmentStatePagerAdapter may destroy pages and ask for them again, getItem builds a new
 * fragment on every call.
 */
package com.ixvono.growth.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixvono.growth.floors.JmGrowBusinessOpportunityNewFloor;
import com.ixvono.growth.floors.JmGrowRecommendFeedFloor;
import com.ixvono.growth.floors.ProductsOperationFloor;

import java.util.List;

/**
 * 成长中心PagerAdapter
 */
public class JmGrowPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> titles;

    public JmGrowPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count follows the title list alone, so the list and the position mapping in getItem
        // must be kept in step.
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map to fixed floors. Any other position falls back to the products
        // floor, for example 3 when four titles are passed.
        switch (position) {
            case 0:
                return ProductsOperationFloor.Companion.newInstance(true);
            case 1:
                return JmGrowRecommendFeedFloor.newInstance(true);
            case 2:
                return JmGrowBusinessOpportunityNewFloor.newInstance(true);
            default:
                return ProductsOperationFloor.Companion.newInstance(true);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
