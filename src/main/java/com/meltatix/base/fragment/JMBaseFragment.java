package com.meltatix.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import me.yokeyword.fragmentation.SupportFragment;

import com.jd.jmworkstation.jmview.navigationbar.NavigationBar;
import com.jm.performance.PerformanceAware;
import com.obdanor.arch.base.JmUiController;
import com.meltatix.base.IPresenter;
import com.meltatix.base.JMBaseActivity;

import dd.gyf.immersionbar.ImmersionBar;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The MVP fragment: onCreate makes the presenter (setPresenter) and adds it to the fragment's
 * lifecycle; the view is the layout of getLayoutID, whose views findViews looks up before initView
 * fills them. onFragmentResume and onFragmentPause follow onResume and onPause.
 *
 * @param <P> the fragment's presenter
 */
public abstract class JMBaseFragment<P extends IPresenter> extends SupportFragment implements PerformanceAware {
    protected Activity mSelf;
    protected Context mContext;
    protected P mPresenter;
    /** The view inflated from getLayoutID, null when the fragment has no layout. */
    protected View contentView;
    /** The navigation bar over the layout; set only when needNavBar() is true, else null. */
    protected NavigationBar mNavBarDelegate;
    /** The status-bar settings; set before initImmersionBar, when immersionBarEnabled() and the nav bar is shown. */
    protected ImmersionBar immersionBar;
    /** What addDispose keeps; disposed with the fragment. */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** Whether the layout is shown under a navigation bar (mNavBarDelegate). */
    protected boolean needNavBar() {
        return false;
    }

    /** Whether that navigation bar shows a back item. */
    protected boolean needBackView() {
        return false;
    }

    /** Whether the fragment sets the status bar itself (initImmersionBar) once its view exists. */
    public boolean immersionBarEnabled() {
        return false;
    }

    public void initImmersionBar() {
    }

    /** Keeps the stream so that it ends with the fragment. */
    protected void addDispose(Disposable disposable) {
        if (disposable != null) {
            disposables.add(disposable);
        }
    }

    protected P setPresenter() {
        return null;
    }

    protected int getLayoutID() {
        return 0;
    }

    /** The view of a fragment that has no layout id (a view binding's root); null when it has none. */
    protected View getLayoutView(ViewGroup container) {
        return null;
    }

    protected void findViews(View view) {
    }

    public void initView() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mSelf = requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = setPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutID();
        if (needNavBar()) {
            JmUiController controller = new JmUiController(this);
            controller.setShowBackButton(needBackView());
            controller.setNavListener(item -> {
                if (item.getId() == android.R.id.home) {
                    requireActivity().onBackPressed();
                }
            });
            contentView = controller.attachContent(layoutId, layoutId != 0 ? null : getLayoutView(container));
            mNavBarDelegate = controller.getNavBar();
            return contentView;
        }
        contentView = layoutId != 0 ? inflater.inflate(layoutId, container, false) : getLayoutView(container);
        return contentView;
    }

    /**
     * Ends the fragment's own streams. Those bound with bindDestroy end with the fragment's
     * lifecycle; the fragment keeps no others.
     */
    protected void RxDispose() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
        initView();
        // The immersion bar tints and pads the fragment's own navigation bar, so a fragment shown
        // without one (needNavBar false) leaves the status bar to its activity.
        if (immersionBarEnabled() && mNavBarDelegate != null) {
            immersionBar = ImmersionBar.with(requireActivity());
            initImmersionBar();
        }
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private Handler uiHandler;

    /** A handler on the main thread whose messages come to handleMessage while the page lives. */
    protected Handler getUIHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper(), msg -> {
                handleMessage(msg);
                return true;
            });
        }
        return uiHandler;
    }

    protected void handleMessage(Message msg) {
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

    /** Opens the screen of the given class with the given extras, fading between the two. */
    protected void moveNextActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(getContext(), targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void showProgressDialogAsSquare(String msg, boolean cancelable) {
        if (mSelf instanceof JMBaseActivity) {
            ((JMBaseActivity<?>) mSelf).showProgressDialogAsSquare(msg, cancelable);
        }
    }

    public void dismissProgressDialog() {
        if (mSelf instanceof JMBaseActivity) {
            ((JMBaseActivity<?>) mSelf).dismissProgressDialog();
        }
    }
}
