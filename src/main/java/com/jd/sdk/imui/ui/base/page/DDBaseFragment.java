/*
 * Gives fragments a base that spreads a view delegate's setup across the fragment lifecycle.
 * onAttach caches the host as mActivity, applies immersive mode and passes non-null arguments to
 * initArguments. onCreate obtains the delegate from getViewDelegate and calls initViewModel.
 * onCreateView has the delegate inflate its views. onViewCreated attaches the delegate to the view
 * lifecycle and calls initWidget, initData and initListener in that order. onDestroyView hands the
 * delegate to the release hook. The remaining callbacks only log.
 */
package com.jd.sdk.imui.ui.base.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;
import com.jd.sdk.imui.utils.ImmersiveModeUtil;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

public abstract class DDBaseFragment<D extends DDBaseDelegate> extends Fragment {

    private static final String LIFE_CYCLE_TAG ="LifeCycle";
    protected D mViewDelegate;
    protected AppCompatActivity mActivity;
    /**
     * Holds the per-instance simple class name, used as the log tag for the missing-delegate
     * error.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * A missing host is skipped, and any exception from finishing is swallowed.
     */
    protected void finish() {
        try {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onAttach]      "+getClass().getSimpleName()+":"+hashCode());
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException here. mActivity must be set before setDefaultImmersiveMode, which
        // reads it.
        mActivity = (AppCompatActivity) context;
        setDefaultImmersiveMode();
        if (getArguments() != null) {
            initArguments(getArguments());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onCreate]      "+getClass().getSimpleName()+":"+hashCode());
        this.mViewDelegate = getViewDelegate();
        // With no delegate, the host activity is finished and initViewModel is skipped.
        if (this.mViewDelegate == null) {
            LogUtils2.verbose(TAG, "ERROR: mViewDelegate is null , return .");
            finish();
            return;
        }
        this.initViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onCreateView]  "+getClass().getSimpleName()+":"+hashCode());
        // The container is passed so the delegate can inflate against the parent's layout params.
        // The fragment returns whatever root view the delegate built.
        mViewDelegate.create(inflater, container, savedInstanceState);
        return mViewDelegate.getRootView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onDestroy]     "+getClass().getSimpleName()+":"+hashCode());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onDestroyView] "+getClass().getSimpleName()+":"+hashCode());
        // The delegate field is not cleared here. If the view is recreated, the same delegate
        // instance is created again in onCreateView, because onCreate does not run a second time.
        release(mViewDelegate);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onDetach]      "+getClass().getSimpleName()+":"+hashCode());
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onPause]       "+getClass().getSimpleName()+":"+hashCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onResume]      "+getClass().getSimpleName()+":"+hashCode());
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onStart]       "+getClass().getSimpleName()+":"+hashCode());
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onStop]        "+getClass().getSimpleName()+":"+hashCode());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils2.verbose(LIFE_CYCLE_TAG,"[onViewCreated] "+getClass().getSimpleName()+":"+hashCode());
        // Observing the view lifecycle owner instead of the fragment ties the delegate to this
        // view's lifetime. Each recreated view brings a fresh lifecycle, so observers do not pile
        // up on the fragment's own lifecycle.
        getViewLifecycleOwner().getLifecycle().addObserver(mViewDelegate);
        mViewDelegate.initWidget();
        this.initData();
        this.initListener();
    }

    protected void runInWorkThread(Runnable runnable) {
        ThreadUtils2.runTask(runnable);
    }

    protected void runInWorkThread(ThreadTask<?> reporter) {
        ThreadUtils2.runTask(reporter);
    }

    /**
     * Called once in onCreate. Returning null finishes the host activity.
     */
    protected abstract D getViewDelegate();

    protected void initArguments(Bundle arguments) {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected abstract void initViewModel();

    /**
     * Relies on mActivity, so this only works once onAttach has assigned it. onAttach calls it
     * right after that assignment.
     */
    protected void setDefaultImmersiveMode() {
        ImmersiveModeUtil.setDefaultImmersiveMode(mActivity);
    }

    /**
     * Called from onDestroyView with the current delegate. The default does nothing.
     */
    protected void release(D viewDelegate) {
    }
}
