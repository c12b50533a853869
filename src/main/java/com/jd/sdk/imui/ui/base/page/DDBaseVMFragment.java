/*
 * Adds view model access at three scopes to the base fragment: the fragment, its host activity,
 * and the application. It also adds a reusable loading dialog and toast helpers. Each
 * ViewModelProvider is created on first request and cached. The activity and application providers
 * read mActivity, so they must not be requested before onAttach has set it. The application scope
 * shares DDBaseVMActivity's static store, so its view models match those an activity obtains.
 */
package com.jd.sdk.imui.ui.base.page;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;
import com.jd.sdk.imui.widget.dialog.DialogFactory;

public abstract class DDBaseVMFragment<D extends DDBaseDelegate> extends DDBaseFragment<D> {

    private ViewModelProvider mFragmentProvider;
    private ViewModelProvider mActivityProvider;
    private ViewModelProvider mApplicationProvider;
    private Dialog mProgressDialog;

    /**
     * Throws when the fragment has no host activity, so no provider is built for a detached
     * fragment.
     */
    private void checkActivity(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
        }
    }

    private Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    /**
     * Dismiss and show failures, for example on a window that is already gone, are swallowed so
     * the loading calls never throw.
     */
    private void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }

    private ViewModelProvider.Factory getApplicationFactory(Activity activity) {
        // The check is made on this fragment's own host, while the factory is built from the
        // activity passed in.
        checkActivity(this);
        return ViewModelProvider.AndroidViewModelFactory.getInstance(checkApplication(activity));
    }

    private void showDialog(Dialog dialog) {
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    protected <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> cls) {
        if (mActivityProvider == null) {
            // Captures mActivity when first called; a call before onAttach would pass null.
            mActivityProvider = new ViewModelProvider(mActivity);
        }
        return mActivityProvider.get(cls);
    }

    protected <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> cls) {
        if (mApplicationProvider == null) {
            // Backed by the process-wide store of DDBaseVMActivity, so the view model is shared by
            // all fragments and activities.
            mApplicationProvider = new ViewModelProvider(DDBaseVMActivity.sApplicationStore, getApplicationFactory(mActivity));
        }
        return mApplicationProvider.get(cls);
    }

    protected <T extends ViewModel> T getFragmentScopeViewModel(@NonNull Class<T> cls) {
        if (mFragmentProvider == null) {
            // The provider uses the fragment's own store, so these view models are not shared with
            // other fragments of the same activity.
            mFragmentProvider = new ViewModelProvider(this);
        }
        return mFragmentProvider.get(cls);
    }

    protected void hideLoading() {
        if (mProgressDialog != null) {
            dismissDialog(mProgressDialog);
        }
    }

    /**
     * Without an attached activity nothing is shown. One dialog is created lazily and reused. It
     * is dismissed before it is shown, so repeated calls re-show the same dialog instead of adding
     * another.
     */
    protected void showLoading() {
        if (mActivity == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = DialogFactory.createLoadingDialog(mActivity);
        }
        dismissDialog(mProgressDialog);
        showDialog(mProgressDialog);
    }

    protected void showLongToast(final String msg) {
        ToastUtils.showToast(msg, Toast.LENGTH_LONG);
    }

    protected void showShortToast(final String msg) {
        ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
    }

    protected void showLongToast(int resid) {
        // Uses mActivity, so it needs an attached fragment. The string is resolved through the
        // application context.
        showLongToast(mActivity.getApplicationContext().getString(resid));
    }

    protected void showShortToast(int resid) {
        showShortToast(mActivity.getApplicationContext().getString(resid));
    }
    
}
