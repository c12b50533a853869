/*
 * Pager adapter that serves fragments from a list assigned to the public fragments field after
 * construction. getCount reports zero while that list is null or empty, so the pager requests no
 * pages until it is filled. Each destroyed position is printed to standard output before the state
 * adapter removes that page.
 */
package app.readcard;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class PageFragmentAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    // Constructor
    public PageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        System.out.println("position Destory" + position);
        super.destroyItem(container, position, object);
    }


    @Override
    public int getCount() {
        if (fragments != null && fragments.size() > 0) {
            return fragments.size();
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        return fragments.get(position);
    }
}
