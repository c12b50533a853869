/*
 * Base fragment that pairs a screen with a presenter and implements the shared view operations.
 * attach asks the subclass for a presenter through bindPresenter, gives it this fragment as
 * lifecycle owner and registers it as a lifecycle observer, so it receives the fragment's
 * lifecycle events. onDestroy unregisters and clears it. The blank, error and content states
 * switch visibility between the inherited content and no-data layouts, and loading uses one
 * progress dialog that is created when first needed.
 */
package jd.dd.waiter.v2.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;

public abstract class AbstractFragment<P extends IPresenter> extends BaseFragment implements IView {
    /**
     * Set in attach; it is null if bindPresenter returns null and again after onDestroy.
     */
    protected P mPresenter;
    private Dialog mProgressDialog;

    /**
     * A null dialog is a no-op, and any exception from dismiss is swallowed so callers never fail
     * here.
     */
    private void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }

        }
    }

    private void showDialog(Dialog dialog) {
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
            }

        }
    }

    /**
     * The presenter must be bound before initLifecycleObserver runs, because that method reads
     * mPresenter; in the other order it would only log the warning and register nothing.
     */
    protected void attach() {
        super.attach();
        this.mPresenter = bindPresenter();
        initLifecycleObserver(getLifecycle());
    }

    protected abstract P bindPresenter();

    public Fragment getFragment() {
        return this;
    }

    public FragmentActivity getFragmentActivity() {
        return this.getActivity();
    }

    public void hideBlankLayout() {
        this.mContentLayout.setVisibility(View.VISIBLE);
        this.mNoDataLayout.setVisibility(View.GONE);
    }

    public void hideLoading() {
        if (this.mProgressDialog != null) {
            this.dismissDialog(this.mProgressDialog);
        }

    }

    protected void initArguments(Bundle bundle) {
    }

    @MainThread
    @CallSuper
    protected void initLifecycleObserver(@NonNull Lifecycle lifecycle) {
        if (this.mPresenter != null) {
            this.mPresenter.setLifecycleOwner(this);
            lifecycle.addObserver(this.mPresenter);
        } else {
            LogUtils.w(TAG, "WARNING: Presenter is null !!!");
        }

    }

    /**
     * The presenter has already received its destroy event from the lifecycle; here it is
     * unregistered and the field is cleared, so later calls on this fragment see a null presenter.
     */
    public void onDestroy() {
        // By this point the lifecycle has already sent ON_DESTROY to the presenter, so removing it
        // here only drops the registration.
        super.onDestroy();
        if (this.mPresenter != null) {
            getLifecycle().removeObserver(this.mPresenter);
            this.mPresenter = null;
            System.gc();
        }

    }

    protected void setBlankLayout() {
        // inflate the blank-state layout into the no-data container
        View blankView = LayoutInflater.from(this.mActivity).inflate(2131493431, (ViewGroup) this.mNoDataLayout.getParent(), false);
        this.mNoDataLayout.addView(blankView);
    }

    public void showBlankLayout() {
        this.mContentLayout.setVisibility(View.GONE);
        this.mNoDataLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Has the same visibility effect as hideBlankLayout.
     */
    public void showError(String message) {
        this.mContentLayout.setVisibility(View.VISIBLE);
        this.mNoDataLayout.setVisibility(View.GONE);
    }

    public void showLoading() {
        // Without an activity no dialog can be built, so loading is skipped.
        if (null == mActivity) {
            return;
        }
        if (this.mProgressDialog == null) {
            this.mProgressDialog = DialogUtil.createRequestDialog(this.mActivity, null);
        }

        // Dismissing first means repeated calls re-show the same dialog instance instead of
        // stacking new ones.
        this.dismissDialog(this.mProgressDialog);
        this.showDialog(this.mProgressDialog);
    }
}
