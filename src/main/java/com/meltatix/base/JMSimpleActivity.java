package com.meltatix.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.obdanor.arch.base.JmBaseActivity;
import com.obdanor.arch.base.JmUiController;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.CompletableSubject;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The older screens' base: a screen names its layout with getLayoutID and says whether it wants
 * the navigation bar, its back button, the drag icon and dark status bar text; JmBaseActivity
 * builds the chrome from that.
 */
public class JMSimpleActivity extends JmBaseActivity {

    protected Activity mSelf = this;

    /** The screen's navigation bar once onCreate has built it, or null when it has none. */
    protected NavigationBar mNavigationBarDelegate;

    /** Posts onto the main thread (delayed closes, tips). */
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** Completes in onDestroy: what bindDestroy binds ends there. */
    private final CompletableSubject destroyed = CompletableSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate = getNavigationBarDelegate();
    }

    protected int getLayoutID() {
        return 0;
    }

    protected boolean needNavgationBar() {
        return true;
    }

    protected boolean needBackView() {
        return true;
    }

    protected boolean showDragIcon() {
        return true;
    }

    protected boolean isNeedDarkFont() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return getLayoutID();
    }

    @Override
    public JmUiController initUiController() {
        JmUiController controller = super.initUiController();
        controller.setNavBarEnabled(needNavgationBar());
        controller.setShowBackButton(needBackView());
        controller.setDragIconEnabled(showDragIcon());
        if (isNeedDarkFont() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return controller;
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        getUiController().showProgressDialog(msg, 0, cancelable);
    }

    public void dismissProgressDialog() {
        getUiController().dismissDialogs();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /** The back key; screens override it (the default goes back as Android would). */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    /**
     * Adds the pages to the container in one transaction and shows only the one at showPosition
     * (the tab pages of a screen with a bottom bar).
     */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = (Fragment) fragments[i];
            transaction.add(containerId, fragment);
            if (i != showPosition) {
                transaction.hide(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    /** The loaded page of the given class, null when none is (a tab host's pages after recreation). */
    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == fragmentClass) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** Shows one loaded page and hides another (a tab switch); the same page twice changes nothing. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        if (showFragment == hideFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show((Fragment) showFragment);
        if (hideFragment != null) {
            transaction.hide((Fragment) hideFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows one loaded page and hides every other page the screen has loaded. */
    public void showHideFragment(ISupportFragment showFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != showFragment) {
                transaction.hide(fragment);
            }
        }
        transaction.show((Fragment) showFragment);
        transaction.commitAllowingStateLoss();
    }

    /** Ends the bound request when the screen is destroyed, so its result no longer reaches it. */
    public <T> LifecycleTransformer<T> bindDestroy() {
        return RxLifecycle.bind(destroyed.andThen(Observable.just(Boolean.TRUE)));
    }

    @Override
    protected void onDestroy() {
        destroyed.onComplete();
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The screen's navigation bar, or null when it has none. */
    public NavigationBar getNavigationBarDelegate() {
        return getUiController().isNavBarEnabled() ? getUiController().getNavBar() : null;
    }
}
