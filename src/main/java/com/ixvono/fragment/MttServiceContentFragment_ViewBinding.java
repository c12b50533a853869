/*
 * Copies the service-account recycler view and the error and loading panels with their icon and
 * texts from the fragment's root view into its fields. unbind nulls the same seven fields. No
 * click handlers are wired here, so the fragment attaches any listeners itself.
 */
package com.ixvono.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mttmodule.R;

public class MttServiceContentFragment_ViewBinding implements Unbinder {
  private MttServiceContentFragment target;

  @UiThread
  public MttServiceContentFragment_ViewBinding(MttServiceContentFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so every one of these views must exist in the inflated layout.
    target.serviceAccountRecycler = Utils.findRequiredViewAsType(source, R.id.service_account_recycler, "field 'serviceAccountRecycler'", RecyclerView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvLoadAgain = Utils.findRequiredViewAsType(source, R.id.tv_load_again, "field 'tvLoadAgain'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", RelativeLayout.class);
    target.tvJmLoading = Utils.findRequiredViewAsType(source, R.id.tv_jm_loading, "field 'tvJmLoading'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MttServiceContentFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceAccountRecycler = null;
    target.ivError = null;
    target.tvTip = null;
    target.tvLoadAgain = null;
    target.llError = null;
    target.tvJmLoading = null;
    target.llLoading = null;
  }
}
