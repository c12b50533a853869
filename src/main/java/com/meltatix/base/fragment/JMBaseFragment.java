package com.meltatix.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltatix.base.IPresenter;
import com.obdanor.arch.base.JmBaseFragment;

/**
 * The MVP fragment: onCreate makes the presenter (setPresenter) and adds it to the fragment's
 * lifecycle; the view comes from getLayoutID, and findViews gets it once it is in place.
 * onFragmentResume/onFragmentPause follow the fragment's resume and pause.
 *
 * @param <P> the fragment's presenter
 */
public abstract class JMBaseFragment<P extends IPresenter> extends JmBaseFragment {
    protected P mPresenter;
    protected Context mContext;

    public abstract int getLayoutID();

    protected abstract P setPresenter();

    /** Finds the views of the layout; called once the layout is in place. */
    protected void findViews(View view) {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    @Override
    public int getLayoutId() {
        return getLayoutID();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = setPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Override
    public void onRootViewCreated(@NonNull View rootView) {
        findViews(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onFragmentPause();
    }
}
