/*
 * Hosts a single fragment chosen at run time. The fully qualified class name in the "clz" intent
 * extra is instantiated by reflection and placed in the container of the activity_fragment layout.
 * All intent extras are passed on as the fragment's arguments. onNewIntent repeats this with the
 * new extras, replacing the hosted fragment. Activity results are forwarded to that fragment, and
 * startFragment stacks another fragment on top through the back stack.
 */
package com.jd.sdk.imui.ui.base.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.ActivityManager;

/**
 * Description 包含Fragment的Activity，本身不做过多的逻辑工作，只做Fragment的容器
 */
public class DDFragmentActivity extends DDBaseActivity<DDFragmentActivity.DDFragmentViewDelegate> {

    /**
     * Fully qualified Fragment class name taken from the "clz" extra.
     */
    private String clzName;
    private Fragment mFragment;
    /**
     * The container view; its id is the target of the replace transaction.
     */
    private View mDiv;

    @Override
    protected Class<DDFragmentViewDelegate> getDelegateClass() {
        return DDFragmentViewDelegate.class;
    }

    @Override
    protected void initArguments() {
        // Runs first in the base onCreate. The launching intent must carry extras, since a missing
        // bundle throws here.
        clzName = getIntent().getExtras().getString("clz");
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {
        ActivityManager.getInstance().addActivity(this);
        // initWidget has already run in the base onCreate, so the delegate's container is set by
        // now.
        mDiv = mViewDelegate.mDiv;
        applyFragmentAtClzName(clzName, getIntent().getExtras());
    }

    private void applyFragmentAtClzName(String clzName, Bundle arguments) {
        // An empty class name or a missing container leaves the activity without a fragment.
        if (TextUtils.isEmpty(clzName)) {
            return;
        }
        if (mDiv == null) {
            return;
        }
        try {
            Class<?> cls = Class.forName(clzName);
            // A class that is not a Fragment is ignored. Lookup or construction failures are only
            // printed, so in both cases nothing is shown.
            if (Fragment.class.isAssignableFrom(cls)) {
                mFragment = (Fragment) cls.newInstance();
                if (mFragment != null) {
                    mFragment.setArguments(arguments);
                    // replace removes any fragment already in the container.
                    // commitAllowingStateLoss lets this run even after state is saved, as can
                    // happen in onNewIntent, at the cost of the change being lost if that saved
                    // state is restored.
                    getSupportFragmentManager().beginTransaction().replace(mDiv.getId(), mFragment, "SimpleFragment").commitAllowingStateLoss();
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment from the last applyFragmentAtClzName receives the result, not
        // fragments added through startFragment.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivityStack(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        // An intent without extras is ignored and the current fragment stays.
        if (bundle != null) {
            clzName = bundle.getString("clz");
            applyFragmentAtClzName(clzName, intent.getExtras());
        }
    }

    public void startFragment(Fragment currentFragment, Fragment fragmentToStart){
        // The current fragment is hidden rather than removed, so its view and state remain. Back
        // then reverses the transaction, removing the new fragment and showing the old one again.
        getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .hide(currentFragment)
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .add(R.id.fragment, fragmentToStart)
                .commitAllowingStateLoss();
    }

    /**
     * The outer activity reads mDiv directly after the base onCreate has called initWidget.
     */
    static class DDFragmentViewDelegate extends DDBaseAppDelegate {

        private View mDiv;

        @Override
        public int getRootLayoutId() {
            return R.layout.activity_fragment;
        }

        @Override
        public void initWidget() {
            mDiv = get(R.id.fragment);
        }
    }
}
