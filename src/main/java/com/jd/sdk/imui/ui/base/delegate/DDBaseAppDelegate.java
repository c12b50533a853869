/*
 * Abstract delegate that inflates its root layout in create and finds child views lazily through
 * an id-keyed cache. The activity is read from the root view's context. This means create or
 * setRootView must run first; before that, the activity, argument, string and toast helpers cannot
 * work. initWidget's default sets a white status bar in dark mode; an override that skips super
 * loses this.
 */
package com.jd.sdk.imui.ui.base.delegate;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.utils.ImmersiveModeUtil;

/**
 * 描述：app通用delegate，封装一些常用api，如各种事件
 */
public abstract class DDBaseAppDelegate implements DDBaseDelegate {
     
    protected final SparseArray<View> mViews = new SparseArray<>();
    
    protected View mRootView;
    
    /**
     * 布局的id
     *
     * @return
     */
    public abstract int getRootLayoutId();
    
    @Override
    public void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the container only supplies layout params, and the caller adds
        // mRootView itself.
        mRootView = inflater.inflate(getRootLayoutId(), container, false);
    }
    
    protected void finishActivity() {
        getActivity().finish();
    }
    
    public <T extends View> T get(int viewId) {
        return bindView(viewId);
    }
    
    @SuppressWarnings("unchecked")
    public <T extends FragmentActivity> T getActivity() {
        // Works only when the root view's context is itself a FragmentActivity. A wrapped context
        // fails the cast.
        return (T) mRootView.getContext();
    }
    
    @NonNull
    protected Bundle getArguments() {
        // Never returns null. It returns an empty Bundle when there is no activity, intent or
        // extras, so callers can read keys without checks.
        if (getActivity() == null) {
            return new Bundle();
        }
        Intent intent = getActivity().getIntent();
        if (intent == null) {
            return new Bundle();
        }
        Bundle extras = intent.getExtras();
        return extras != null ? extras : new Bundle();
    }
    
    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void initWidget() {
        // The color resource is resolved through the activity in setStatusBar.
        setStatusBar(android.R.color.white);
        
    }
    
    public void setOnClickListener(View.OnClickListener listener, int... ids) {
        // Each id must exist under the root view, otherwise get returns null and this loop throws.
        if (ids == null)
            return;
        for (int id : ids) {
            get(id).setOnClickListener(listener);
        }
    }
    
    /**
     * Clears mViews, so views cached from an earlier root are not returned.
     */
    public void setRootView(View rootView) {
        mRootView = rootView;
        mViews.clear();
    }
    
    protected void setStatusBar(@ColorRes int color) {
        // Converts the color resource id to a color value before passing it on. Both calls use the
        // current activity.
        ImmersiveModeUtil.setStatusBarBgColor(getActivity(), ContextCompat.getColor(getActivity(), color));
        ImmersiveModeUtil.setStatusBarDarkMode(getActivity(), true);
    }
    
    /**
     * show a long Toast
     *
     * @param text
     */
    protected void showLongToast(String text) {
        ToastUtils.showToast(text, Toast.LENGTH_LONG);
    }
    
    /**
     * show a short Toast
     *
     * @param text
     */
    protected void showShortToast(String text) {
        ToastUtils.showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * Returns "" when there is no activity or no resources. Otherwise it fills args into the
     * string resource.
     */
    protected String string(@StringRes int resId, Object ...args){
        if (getActivity()==null) return "";
        if (getActivity().getResources()==null) return "";
        return getActivity().getResources().getString(resId, args);
    }

    /**
     * show a long Toast
     *
     * @param resId
     */
    protected void showLongToast(int resId) {
        // Reads the string through the root view's context, so mRootView must already be set.
        showLongToast(mRootView.getContext().getString(resId));
    }
    
    /**
     * show a short Toast
     *
     * @param resId
     */
    protected void showShortToast(int resId) {
        showShortToast(mRootView.getContext().getString(resId));
    }
    
    /**
     * show a short Toast
     *
     * @param resId
     */
    protected void showShortToast(int resId, Object... formatArgs) {
        showShortToast(mRootView.getContext().getString(resId, formatArgs));
    }
    
    @SuppressWarnings("unchecked")
    public <T extends View> T bindView(int viewId) {
        // A missing id stores null, which reads as a cache miss, so the search repeats on each
        // call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mRootView.findViewById(viewId);
            // Cached views belong to the current root. setRootView clears the cache so views from
            // an earlier root are not returned.
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
