package me.yokeyword.fragmentation;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the Fragmentation library's SupportFragment (me.yokeyword:fragmentation, not
 * served): an androidx Fragment that keeps the activity it is attached to in {@code _mActivity},
 * and the page calls the workbench cards make: findFragment (a page of the class among those of
 * this fragment's manager; findChildFragment: among its child pages), loadRootFragment (a child page into one of its containers), loadMultipleRootFragment (several, one shown), showHideFragment (one child page shown, the others or one other hidden), showSoftInput and hideSoftInput. It is the
 * library's ISupportFragment, the page type that JMSimpleActivity loads and shows.
 * onSupportVisible / onSupportInvisible follow the page's resume/pause and show/hide, and the first
 * time the page comes into view onLazyInitView runs before onSupportVisible;
 * onBackPressedSupport says whether the page used a back press (here: never).
 */
public class SupportFragment extends Fragment implements ISupportFragment {
    protected FragmentActivity _mActivity;
    private boolean lazyInitDone;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            cameIntoView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden()) {
            onSupportInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (hidden) {
            onSupportInvisible();
        } else {
            cameIntoView();
        }
    }

    private void cameIntoView() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(null);
        }
        onSupportVisible();
    }

    /** The page has come into view for the first time: a page loads its data here. */
    public void onLazyInitView(android.os.Bundle savedInstanceState) {
    }

    /** The page has come into view (resumed and not hidden). */
    public void onSupportVisible() {
    }

    /** The page has gone out of view. */
    public void onSupportInvisible() {
    }

    /** Hides the soft keyboard that the page's window shows. */
    public void hideSoftInput() {
        android.view.View view = getView();
        if (_mActivity != null && view != null) {
            android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                    _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A back press for this page; true when the page used it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        FragmentManager manager = isAdded() ? getParentFragmentManager() : null;
        if (manager == null) {
            return null;
        }
        for (Fragment fragment : manager.getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragmentClass.isInstance(fragment)) {
                return fragmentClass.cast(fragment);
            }
        }
        return null;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getChildFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment, toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }
    /** Shows that child page and hides this page's other child pages. */
    public void showHideFragment(ISupportFragment showFragment) {
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment == showFragment) {
                transaction.show(fragment);
            } else if (fragment instanceof ISupportFragment) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Adds the child pages to the container in one transaction and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows one child page and hides another. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.show((Fragment) showFragment);
        if (hideFragment != null) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public void showSoftInput(final android.view.View view) {
        if (view == null || _mActivity == null) {
            return;
        }
        view.requestFocus();
        android.view.inputmethod.InputMethodManager imm = (android.view.inputmethod.InputMethodManager)
                _mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT);
    }
}
