/*
 * Wires JMSettingActivity's views and click handlers for ButterKnife. The constructor looks up
 * each id in source and stores the rows and labels into the activity's fields. It also gives each
 * clickable view a debouncing listener that calls the matching handler, and keeps its own
 * reference to each of those views. unbind() reverses all of this by nulling the activity's
 * fields, clearing each listener and dropping its references; it can run only once.
 */
package com.jd.jmworkstation.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jd.jmworkstation.R;

public class JMSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, this field also marks the binding as already undone.
   */
  private JMSettingActivity target;

  /**
   * These fields hold the clickable views so unbind can clear their listeners after the activity's
   * fields are nulled.
   */
  private View viewRelDeviceManager;

  private View viewRelWorkSetting;

  private View viewRelSecuritySetting;

  private View viewRelMsgSetting;

  private View viewRelDdChartSetting;

  private View viewRelDdKfSetting;

  private View viewRelCheckNew;

  private View viewRelAboutJm;

  private View viewLogoutLayout;

  @UiThread
  public JMSettingActivity_ViewBinding(final JMSettingActivity target, View source) {
    this.target = target;

    // findRequiredView throws when an id is absent from source; the description string names the
    // field and method for that error.
    View view;
    view = Utils.findRequiredView(source, R.id.rel_device_manager, "field 'relDeviceManager' and method 'onRelDeviceManagerClicked'");
    target.relDeviceManager = Utils.castView(view, R.id.rel_device_manager, "field 'relDeviceManager'", RelativeLayout.class);
    viewRelDeviceManager = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before it re-enables
    // itself, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelDeviceManagerClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_work_setting, "field 'relWorkSetting' and method 'onRelWorkSettingClicked'");
    target.relWorkSetting = Utils.castView(view, R.id.rel_work_setting, "field 'relWorkSetting'", RelativeLayout.class);
    viewRelWorkSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelWorkSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_security_setting, "field 'relSecuritySetting' and method 'onRelSecuritySettingClicked'");
    target.relSecuritySetting = Utils.castView(view, R.id.rel_security_setting, "field 'relSecuritySetting'", RelativeLayout.class);
    viewRelSecuritySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelSecuritySettingClicked();
      }
    });
    // The id rel_msg_setting is wired to onRelRemindSettingClicked; handler names need not match
    // the ids.
    view = Utils.findRequiredView(source, R.id.rel_msg_setting, "field 'relMsgSetting' and method 'onRelRemindSettingClicked'");
    target.relMsgSetting = Utils.castView(view, R.id.rel_msg_setting, "field 'relMsgSetting'", RelativeLayout.class);
    viewRelMsgSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelRemindSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_dd_chart_setting, "field 'relDdChartSetting' and method 'onRelDdChartSettingClicked'");
    target.relDdChartSetting = Utils.castView(view, R.id.rel_dd_chart_setting, "field 'relDdChartSetting'", RelativeLayout.class);
    viewRelDdChartSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelDdChartSettingClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_dd_kf_setting, "field 'relDdKfSetting' and method 'onRelDdKfSettingClicked'");
    target.relDdKfSetting = Utils.castView(view, R.id.rel_dd_kf_setting, "field 'relDdKfSetting'", RelativeLayout.class);
    viewRelDdKfSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelDdKfSettingClicked();
      }
    });
    // The two labels are only looked up and cast, with no listener, so no view field keeps them.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tv_new, "field 'tvNew'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_check_new, "field 'relCheckNew' and method 'onRelCheckNewClicked'");
    target.relCheckNew = Utils.castView(view, R.id.rel_check_new, "field 'relCheckNew'", RelativeLayout.class);
    viewRelCheckNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelCheckNewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_about_jm, "field 'relAboutJm' and method 'onRelAboutJmClicked'");
    target.relAboutJm = Utils.castView(view, R.id.rel_about_jm, "field 'relAboutJm'", RelativeLayout.class);
    viewRelAboutJm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelAboutJmClicked();
      }
    });
    // The logout row is bound to a method only; JMSettingActivity has no field for it, so
    // viewLogoutLayout is its only reference.
    view = Utils.findRequiredView(source, R.id.logoutLayout, "method 'onLogoutLayoutClicked'");
    viewLogoutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutLayoutClicked();
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    JMSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relDeviceManager = null;
    target.relWorkSetting = null;
    target.relSecuritySetting = null;
    target.relMsgSetting = null;
    target.relDdChartSetting = null;
    target.relDdKfSetting = null;
    target.tvVersion = null;
    target.tvNew = null;
    target.relCheckNew = null;
    target.relAboutJm = null;

    // Listeners are cleared through the kept references, since the activity's fields are already
    // null at this point.
    viewRelDeviceManager.setOnClickListener(null);
    viewRelDeviceManager = null;
    viewRelWorkSetting.setOnClickListener(null);
    viewRelWorkSetting = null;
    viewRelSecuritySetting.setOnClickListener(null);
    viewRelSecuritySetting = null;
    viewRelMsgSetting.setOnClickListener(null);
    viewRelMsgSetting = null;
    viewRelDdChartSetting.setOnClickListener(null);
    viewRelDdChartSetting = null;
    viewRelDdKfSetting.setOnClickListener(null);
    viewRelDdKfSetting = null;
    viewRelCheckNew.setOnClickListener(null);
    viewRelCheckNew = null;
    viewRelAboutJm.setOnClickListener(null);
    viewRelAboutJm = null;
    viewLogoutLayout.setOnClickListener(null);
    viewLogoutLayout = null;
  }
}
