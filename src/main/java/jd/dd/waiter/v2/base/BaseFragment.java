package jd.dd.waiter.v2.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dd.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import jd.dd.waiter.v2.utils.contents.AbstractOnContentUpdateListener;
import jd.dd.waiter.v2.utils.contents.ContentUpdates;

/**
 * The v2 screens' fragment base (written from its subclasses) on the chat screens' base, which
 * joins it to the packet and local-notice broadcasts. attach() runs once the fragment has its
 * activity, then initArguments with the fragment's arguments; the view is a content frame holding
 * getLayoutId()'s layout and a no-data frame that setBlankLayout() fills, shown one at a time;
 * initView() runs on the new view, initImmersionBar() sets the status bar. The content-update
 * listeners that the page registers hear the bus until the page is destroyed.
 */
public abstract class BaseFragment extends jd.dd.waiter.ui.base.BaseFragment {

    protected String TAG = getClass().getSimpleName();
    protected Activity mActivity;
    protected Context mContext;
    protected View mRootView;
    protected FrameLayout mContentLayout;
    protected FrameLayout mNoDataLayout;
    protected ImmersionBar mImmersionBar;
    private final List<AbstractOnContentUpdateListener> mContentUpdateListeners = new ArrayList<>();

    protected abstract int getLayoutId();

    /** The page's first load, once its views exist (the product recommendation lists ask their first page here). */
    protected void loadData() {
    }

    protected void attach() {
    }

    protected void initArguments(Bundle bundle) {
    }

    protected void initView() {
    }

    protected void setBlankLayout() {
    }

    /** Whether the fragment sets the status bar itself (initImmersionBar) once its view exists. */
    public boolean immersionBarEnabled() {
        return false;
    }

    public void initImmersionBar() {
        if (mImmersionBar == null && mActivity != null) {
            mImmersionBar = ImmersionBar.with(mActivity);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments(getArguments());
        attach();
    }

    protected void registerOnContentUpdateListener(AbstractOnContentUpdateListener listener) {
        mContentUpdateListeners.add(listener);
        ContentUpdates.register(listener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (AbstractOnContentUpdateListener listener : mContentUpdateListeners) {
            ContentUpdates.unregister(listener);
        }
        mContentUpdateListeners.clear();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mContentLayout = new FrameLayout(inflater.getContext());
        mNoDataLayout = new FrameLayout(inflater.getContext());
        mNoDataLayout.setVisibility(View.GONE);
        root.addView(mContentLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(mNoDataLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            inflater.inflate(getLayoutId(), mContentLayout, true);
        }
        mRootView = root;
        setBlankLayout();
        initView();
        if (immersionBarEnabled()) {
            initImmersionBar();
        }
        return root;
    }

    /** A view of this fragment's layout by its id; null before the view exists. */
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }
}
