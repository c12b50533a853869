/*
 * Finds the device list and its swipe-refresh wrapper under one root view for the account-device
 * activity, and clears both on unbind. Each lookup checks the view's class, so a layout widget
 * that is not a RecyclerView or a MySwipeRefreshLayout makes construction throw.
 */
package com.meltatix.login.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.sdk.login.R;
import com.meltatix.login.customeview.MySwipeRefreshLayout;

public class AccountDeviceActivity_ViewBinding implements Unbinder {
    private AccountDeviceActivity target;

    @UiThread
    public AccountDeviceActivity_ViewBinding(AccountDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountDeviceActivity_ViewBinding(AccountDeviceActivity target, View source) {
        this.target = target;

        target.deviceList = Utils.findRequiredViewAsType(source, R.id.rv_account_device_list, "field 'deviceList'", RecyclerView.class);
        // Both views must exist in the same layout. There is no optional lookup, so a missing
        // refresh wrapper fails the whole binding.
        target.refreshLay = Utils.findRequiredViewAsType(source, R.id.wrl_account_device_list, "field 'refreshLay'", MySwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceList = null;
        target.refreshLay = null;
    }
}
