/*
 * Base fragment whose navigation bar and immersion bar are both switched on by the boolean
 * argument "needbar", which is read as the view is created; the back view is always requested, and
 * these three switches are final so subclasses cannot change them.
 */
package com.meltatix.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltatix.R;
import com.meltatix.base.IPresenter;

/**
 * 对于需要显示navigator bar的fragment，子类直接继承这个类就可以
 */

public abstract class JmNavBarFragment<T extends IPresenter> extends JMBaseFragment<T> {
    private boolean navBarEnabled;

    @Override
    public final boolean immersionBarEnabled() {
        return navBarEnabled;
    }

    @Override
    public void initImmersionBar() {
        // Sets up the inherited immersionBar against the delegate's app bar, using the app_white
        // color resource in both color calls.
        immersionBar.w1(false);
        immersionBar.C2(true);
        immersionBar.P(true);
        immersionBar.M2(mNavBarDelegate.getAppBar());
        immersionBar.p2(R.color.app_white);
        immersionBar.g1(R.color.app_white);
        immersionBar.P0();
    }

    @Override
    protected final boolean needBackView() {
        return true;
    }

    @Override
    protected final boolean needNavBar() {
        return navBarEnabled;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments navBarEnabled keeps its current value, false on a fresh instance; it
        // is assigned before super.onCreateView runs.
        if (bundle != null) {
            navBarEnabled = bundle.getBoolean("needbar");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
