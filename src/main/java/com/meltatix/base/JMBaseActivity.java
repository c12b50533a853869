package com.meltatix.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import android.view.ViewGroup;

import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;

import dd.gyf.immersionbar.ImmersionBar;

/**
 * The MVP screen: onCreate makes the presenter (setPresenter) and adds it to the screen's
 * lifecycle, lets JMSimpleActivity put the layout in place, then calls initView. The back key goes
 * through JMSimpleActivity's onBackPressedSupport, which screens override.
 *
 * @param <P> the screen's presenter
 */
public abstract class JMBaseActivity<P extends IPresenter> extends JMSimpleActivity {
    protected JMBaseActivity<P> mSelf;
    protected P mPresenter;
    protected NavigationBar mNavigationBarDelegate;
    /** The status and navigation bars' settings, which the screens tint and apply; made in onCreate. */
    protected ImmersionBar immersionBar;

    protected abstract P setPresenter();

    /** Finds the views of the layout and fills them; called once the layout is in place. */
    protected void initView() {
    }

    /** The style of the navigation bar; 0 is the bar's own style. */
    protected int getNavigationBarStyleId() {
        return 0;
    }

    /** Whether the navigation bar shows its back button. */
    protected boolean needNavgationBarBackView() {
        return needBackView();
    }

    public boolean needImmersion() {
        return false;
    }

    public boolean needImmersionNavigationBar() {
        return false;
    }

    /** Whether the navigation bar's icons are drawn dark. */
    protected boolean isNavigationBarDarkFont() {
        return false;
    }

    /** Whether the layout keeps clear of the status and navigation bars (fitsSystemWindows). */
    public boolean needfitsSystemWindows() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mSelf = this;
        immersionBar = ImmersionBar.with(this);
        mPresenter = setPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
        super.onCreate(savedInstanceState);
        mNavigationBarDelegate = getNavigationBarDelegate();
        ViewGroup content = findViewById(android.R.id.content);
        if (needfitsSystemWindows() && content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
        initView();
    }

    /** Opens the screen of the given intent, fading between the two (as JMBaseFragment's does). */
    protected void moveNextActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showProgressDialog(String msg, boolean cancelable) {
        getUiController().showProgressDialog(msg, 0, cancelable);
    }

    public void showProgressDialogAsSquare(String msg, boolean cancelable) {
        getUiController().showSquareDialog(msg, 0, cancelable);
    }

    public void dismissProgressDialog() {
        getUiController().dismissDialogs();
    }
}
