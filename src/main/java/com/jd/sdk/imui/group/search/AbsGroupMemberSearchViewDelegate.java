/*
 * Keeps an embedded search fragment hidden until it is asked for. `initWidget` finds the fragment
 * by the layout id `search_fragment` and hides it at once. `showSearchFragment` and
 * `hideSearchFragment` toggle it with a fragment transaction. `onBackPressed` takes a back press
 * only while the fragment is visible.
 */
package com.jd.sdk.imui.group.search;

import androidx.fragment.app.Fragment;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.libbase.log.LogUtils2;

public abstract class AbsGroupMemberSearchViewDelegate<T extends Fragment> extends DDBaseAppDelegate {

    protected T mSearchFragment;

    protected void hideSearchFragment() {
        // The visibility check stops a hide transaction from being committed when the fragment is
        // missing or already hidden.
        if (mSearchFragment != null && !mSearchFragment.isHidden()) {
            getActivity().getSupportFragmentManager().beginTransaction().hide(mSearchFragment).commit();
        }
    }

    protected void initSearchFragment() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.search_fragment);
        if (fragment == null) {
            LogUtils2.error("AbsGroupMemberSearchViewDelegate", "xml not exist id 'search_fragment'");
            return;
        }
        // The unchecked cast relies on the layout holding a fragment of type T.
        mSearchFragment = (T) fragment;
        hideSearchFragment();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initSearchFragment();
    }

    public boolean onBackPressed() {
        if (mSearchFragment != null && !mSearchFragment.isHidden()) {
            hideSearchFragment();
            // True means the back press was used to close the search.
            return true;
        }
        return false;
    }

    protected void showSearchFragment() {
        if (mSearchFragment != null && mSearchFragment.isHidden()) {
            getActivity().getSupportFragmentManager().beginTransaction().show(mSearchFragment).commit();
        }
    }
}
