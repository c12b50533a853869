/*
 * Base for workbench module fragments: findViews runs initDataView, initTempView and loadData in
 * that order, and switchView flips among the data, loading, empty and retry views while
 * remembering the last state. Each instance registers with WorkModuleManager on attach, and on
 * destroy it unregisters there and leaves RxBus. Module settings arrive through notifyModule and
 * notifyModuleChange, which drive setShow, and windowsHolder links the fragment to its host for
 * scrolling, visibility updates and edit coordination.
 */
package com.jd.jm.workbench.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.jd.jm.workbench.R;
import com.jd.jm.workbench.WorkModuleManager;
import com.jd.jm.workbench.data.bean.WorkModule;
import toast.ToastUtil2;
import com.meltatix.rxbus.RxBus;
import com.jd.push.WindowsHolder;
import com.meltatix.base.IPresenter;
import com.meltatix.base.fragment.JMBaseFragment;

public abstract class JMWorkBaseFragment<T extends IPresenter> extends JMBaseFragment<T> {

    protected boolean isSetShow;
    protected WorkModule mWorkModule;
    protected WindowsHolder windowsHolder;

    protected View dataView;
    protected View mTempView;
    protected View loadingView;
    protected View noDataView;
    protected View groupForLoadAgain;
    protected View loadAgainView;
    /**
     * Holds -1 until the first switchView, so isShowDataBefore starts out false.
     */
    protected int mViewType = -1;
    protected static final int TYPE_DATA = 0, TYPE_LOADING = 1,
            TYPE_NODATA = 2, TYPE_FAIL = 3;

    @Override
    protected T setPresenter() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Resolved once at attach; it stays null if neither the parent fragment nor the activity
        // is a WindowsHolder.
        windowsHolder = getIWindowsHolder();
        WorkModuleManager.getInstance().register(this);
    }

    @Override
    protected void findViews(View view) {
        initDataView(view);
        initTempView(view);
        loadData();
    }

    protected void initDataView(View view) {

    }

    /**
     * Subclasses that override this without super skip the lookups, the initial loading state and
     * the retry listener.
     */
    protected void initTempView(View view) {
        mTempView = view.findViewById(R.id.mTempView);
        loadingView = view.findViewById(R.id.loadingView);
        noDataView = view.findViewById(R.id.noDataView);
        groupForLoadAgain = view.findViewById(R.id.groupForLoadAgain);
        loadAgainView = view.findViewById(R.id.loadAgainView);

        switchView(TYPE_LOADING);

        loadAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry returns to the loading state first, then reruns loadData.
                switchView(TYPE_LOADING);
                loadData();
            }
        });
    }

    private void showWorkModuleToast(View view) {
        ToastUtil2.showToast(getContext(), String.valueOf(getWorkModuleId()));
    }

    public void refresh() {
        // Only updates isSetShow; the view's visibility is not changed here.
        isSetShow = WorkModuleManager.getInstance().isModuleShow(getWorkModuleId());
    }

    protected void loadData() {
    }

    protected void scrollNestScrollView(int scrollHeight) {
        windowsHolder.scrollBy(scrollHeight);
    }

    public boolean isShow() {
        if (contentView != null) {
            return contentView.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public void setShow(boolean flag) {
        // The flag is recorded even before contentView exists; the holder is told only when there
        // is a view to show or hide.
        isSetShow = flag;
        if (contentView != null) {
            contentView.setVisibility(flag ? View.VISIBLE : View.GONE);
            windowsHolder.afterModelVisibility();
        }
    }

    public WindowsHolder getIWindowsHolder() {
        // The parent fragment is checked before the activity.
        if (getParentFragment() instanceof WindowsHolder) {
            return (WindowsHolder) getParentFragment();
        } else if (getActivity() instanceof WindowsHolder) {
            return (WindowsHolder) getActivity();
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        // RxBus is left before super.onDestroy, and WorkModuleManager after it.
        RxBus.getDefault().unregister(this);
        super.onDestroy();

        WorkModuleManager.getInstance().unregister(this);
    }

    protected void switchView(int type) {
        // Stored first so isShowDataBefore sees the latest state; an unknown type leaves the three
        // status views as they are but still hides dataView and shows mTempView.
        mViewType = type;
        switch (type) {
            case TYPE_DATA:
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                groupForLoadAgain.setVisibility(View.GONE);
                break;
            case TYPE_NODATA:
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
                groupForLoadAgain.setVisibility(View.GONE);
                break;
            case TYPE_LOADING:
                loadingView.setVisibility(View.VISIBLE);
                noDataView.setVisibility(View.GONE);
                groupForLoadAgain.setVisibility(View.GONE);
                break;
            case TYPE_FAIL:
                loadingView.setVisibility(View.GONE);
                noDataView.setVisibility(View.GONE);
                groupForLoadAgain.setVisibility(View.VISIBLE);
                break;

        }
        mTempView.setVisibility(type == TYPE_DATA ? View.GONE : View.VISIBLE);
        dataView.setVisibility(type == TYPE_DATA ? View.VISIBLE : View.GONE);
    }

    public void notifyModuleChange(boolean showStatus) {
        setShow(showStatus);
    }

    public void notifyModule(WorkModule module) {
        try {
            mWorkModule = module;

            //只有可设置模块，才处理module
            if (mWorkModule.isSettable()) {
                isSetShow = mWorkModule.isShow();
                setShow(isSetShow);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getWorkModuleId() {
        return 0;
    }

    public boolean isEditeMode() {
        return false;
    }

    protected boolean isShowDataBefore() {
        // Stays true after data or the empty state has been shown, even if the view has since
        // switched back to loading.
        return mViewType == TYPE_DATA || mViewType == TYPE_NODATA;
    }

    public boolean cancelEdite() {
        return false;
    }

    protected void clearDialog() {

    }
}
