/*
 * Adds lazily built ViewModelProviders at activity and application scope, plus toast helpers, to
 * the base activity. The activity scope uses the activity's own store. The application scope uses
 * a static ViewModelStore, also read by DDBaseVMFragment, with the AndroidViewModelFactory. Every
 * activity and fragment asking for the same class therefore gets one shared instance. Each
 * provider is created on first use and cached in its field.
 */
package com.jd.sdk.imui.ui.base.page;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imui.ui.base.delegate.DDBaseDelegate;

public abstract class DDBaseVMActivity<D extends DDBaseDelegate> extends DDBaseActivity<D> {

    private ViewModelProvider mActivityProvider;
    private ViewModelProvider mApplicationProvider;
    /**
     * Package-private so DDBaseVMFragment can back its application scope with the same store. As a
     * static field it lives as long as the process.
     */
    static final ViewModelStore sApplicationStore = new ViewModelStore();

    /**
     * getApplication is null before the activity is attached, so application-scope view models
     * cannot be requested that early.
     */
    private Application checkApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("Your activity/fragment is not yet attached to "
                    + "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }

    private ViewModelProvider.Factory getAppFactory(Activity activity) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(checkApplication(activity));
    }

    /**
     * The provider is built over this activity's own store. View models obtained here therefore
     * survive configuration changes and belong to this activity only.
     */
    protected <T extends ViewModel> T getActivityScopeViewModel(@NonNull Class<T> cls) {
        if (mActivityProvider == null) {
            mActivityProvider = new ViewModelProvider(this);
        }
        return mActivityProvider.get(cls);
    }

    protected <T extends ViewModel> T getApplicationScopeViewModel(@NonNull Class<T> cls) {
        // The provider is created lazily over a process-wide store, so every activity shares
        // the same application-scope view-models.
        if (mApplicationProvider == null) {
            mApplicationProvider = new ViewModelProvider(sApplicationStore, getAppFactory(this));
        }
        return mApplicationProvider.get(cls);
    }

    protected void showLongToast(final String msg){
        ToastUtils.showToast(msg, Toast.LENGTH_LONG);
    }

    protected void showShortToast(final String msg){
        ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Resource ids are resolved through the application context and then shown with the String
     * overload.
     */
    protected void showLongToast(int resid){
        showLongToast(getApplicationContext().getString(resid));
    }

    protected void showShortToast(int resid){
        showShortToast(getApplicationContext().getString(resid));
    }

}
