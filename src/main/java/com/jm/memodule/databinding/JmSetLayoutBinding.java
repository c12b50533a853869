/*
 * Binds the jm_set_layout view tree, whose root is a ScrollView, to thirty typed child fields:
 * four ImageViews, eight TextViews, sixteen RelativeLayouts and two SwitchViews. inflate creates
 * the tree and hands it to bind. bind resolves each child by id in a fixed order, then either
 * builds the binding through the private constructor or throws a NullPointerException naming the
 * first absent id. The constructor takes its arguments under id-based parameter names and stores
 * them under different field names. The argument order in bind, the parameter order and the
 * assignments must therefore stay aligned.
 */
package com.jm.memodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jd.jmworkstation.view.SwitchView;
import com.jm.memodule.R;

/**
 * Each field is final and assigned once, so the binding always points at the views found during
 * bind.
 */
public final class JmSetLayoutBinding implements ViewBinding {
  /**
   * bind casts its argument to ScrollView, so any other root type fails with ClassCastException,
   * but only after all thirty lookups have succeeded.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ddsetGo;

  @NonNull
  public final ImageView goImage;

  /**
   * Filled from R.id.logoutLayout. The view with that id must be a TextView or a subclass, or the
   * lookup's implicit cast fails.
   */
  @NonNull
  public final TextView logout;

  @NonNull
  public final ImageView msgGo;

  @NonNull
  public final ImageView msgSubGo;

  @NonNull
  public final TextView redPointMsg;

  @NonNull
  public final TextView redPointSetting;

  @NonNull
  public final RelativeLayout aboutJm;

  @NonNull
  public final RelativeLayout accountSecurity;

  @NonNull
  public final RelativeLayout checkNew;

  @NonNull
  public final RelativeLayout ddKfSetting;

  @NonNull
  public final RelativeLayout deviceManager;

  @NonNull
  public final RelativeLayout languageJm;

  @NonNull
  public final RelativeLayout msgSetting;

  @NonNull
  public final RelativeLayout msgSubSetting;

  @NonNull
  public final RelativeLayout permissionList;

  @NonNull
  public final RelativeLayout personalInfoCollectionList;

  @NonNull
  public final RelativeLayout personalInfoShareList;

  @NonNull
  public final RelativeLayout privacy;

  @NonNull
  public final RelativeLayout privacySet;

  @NonNull
  public final RelativeLayout workSetting;

  @NonNull
  public final RelativeLayout settingShake;

  @NonNull
  public final RelativeLayout upgradeSet;

  /**
   * Filled from R.id.sb_feedback_switch. The view there must be a SwitchView for the lookup to
   * succeed.
   */
  @NonNull
  public final SwitchView feedbackSwitch;

  /**
   * Filled from R.id.supernotifyointMsg.
   */
  @NonNull
  public final TextView notifyMsg;

  /**
   * Filled from R.id.sv_upgrade_set. It is a different view from upgradeSet, which comes from
   * R.id.rl_upgrade_set.
   */
  @NonNull
  public final SwitchView upgradeSwitch;

  @NonNull
  public final TextView aboutJmLabel;

  @NonNull
  public final TextView languageJmLabel;

  @NonNull
  public final TextView newLabel;

  @NonNull
  public final TextView versionLabel;

  /**
   * Every parameter is positional, so swapping two arguments of the same type in bind would still
   * compile but fill the wrong fields. The assignments below map each id-named parameter to its
   * field.
   */
  private JmSetLayoutBinding(@NonNull ScrollView rootView, @NonNull ImageView ddsetGoIv,
      @NonNull ImageView ivGo, @NonNull TextView logoutLayout, @NonNull ImageView msgGoIv,
      @NonNull ImageView msgSubGoIv, @NonNull TextView redPointMsg,
      @NonNull TextView redPointSettv, @NonNull RelativeLayout relAboutJm,
      @NonNull RelativeLayout relAccountSecurity, @NonNull RelativeLayout relCheckNew,
      @NonNull RelativeLayout relDdKfSetting, @NonNull RelativeLayout relDeviceManager,
      @NonNull RelativeLayout relLanguageJm, @NonNull RelativeLayout relMsgSetting,
      @NonNull RelativeLayout relMsgSubSetting, @NonNull RelativeLayout relPermissionList,
      @NonNull RelativeLayout relPersonalInfoCollectionList,
      @NonNull RelativeLayout relPersonalInfoShareList, @NonNull RelativeLayout relPrivacy,
      @NonNull RelativeLayout relPrivacySet, @NonNull RelativeLayout relWorkSetting,
      @NonNull RelativeLayout rlSettingShake, @NonNull RelativeLayout rlUpgradeSet,
      @NonNull SwitchView sbFeedbackSwitch, @NonNull TextView supernotifyointMsg,
      @NonNull SwitchView svUpgradeSet, @NonNull TextView tvAboutJm, @NonNull TextView tvLanguageJm,
      @NonNull TextView tvNew, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ddsetGo = ddsetGoIv;
    this.goImage = ivGo;
    this.logout = logoutLayout;
    this.msgGo = msgGoIv;
    this.msgSubGo = msgSubGoIv;
    this.redPointMsg = redPointMsg;
    this.redPointSetting = redPointSettv;
    this.aboutJm = relAboutJm;
    this.accountSecurity = relAccountSecurity;
    this.checkNew = relCheckNew;
    this.ddKfSetting = relDdKfSetting;
    this.deviceManager = relDeviceManager;
    this.languageJm = relLanguageJm;
    this.msgSetting = relMsgSetting;
    this.msgSubSetting = relMsgSubSetting;
    this.permissionList = relPermissionList;
    this.personalInfoCollectionList = relPersonalInfoCollectionList;
    this.personalInfoShareList = relPersonalInfoShareList;
    this.privacy = relPrivacy;
    this.privacySet = relPrivacySet;
    this.workSetting = relWorkSetting;
    this.settingShake = rlSettingShake;
    this.upgradeSet = rlUpgradeSet;
    this.feedbackSwitch = sbFeedbackSwitch;
    this.notifyMsg = supernotifyointMsg;
    this.upgradeSwitch = svUpgradeSet;
    this.aboutJmLabel = tvAboutJm;
    this.languageJmLabel = tvLanguageJm;
    this.newLabel = tvNew;
    this.versionLabel = tvVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, the same object that was passed to bind.
    return rootView;
  }

  @NonNull
  public static JmSetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JmSetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams suited to it. attachToRoot
    // is false because attaching is done below, under the caller's flag.
    View root = inflater.inflate(R.layout.jm_set_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a lookup failure in bind leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static JmSetLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // For example, with only tv_version absent, all twenty-nine earlier lookups succeed, id ends
    // as R.id.tv_version, and the exception message names that id.
    missingId: {
      id = R.id.ddset_go_iv;
      // findViewById searches rootView and its descendants and returns null if no view has the id.
      // A view of another type under the id triggers ClassCastException on assignment.
      ImageView ddsetGo = rootView.findViewById(id);
      if (ddsetGo == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView goImage = rootView.findViewById(id);
      if (goImage == null) {
        break missingId;
      }

      id = R.id.logoutLayout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.msg_go_iv;
      ImageView msgGo = rootView.findViewById(id);
      if (msgGo == null) {
        break missingId;
      }

      id = R.id.msg_sub_go_iv;
      ImageView msgSubGo = rootView.findViewById(id);
      if (msgSubGo == null) {
        break missingId;
      }

      id = R.id.redPointMsg;
      TextView redPointMsg = rootView.findViewById(id);
      if (redPointMsg == null) {
        break missingId;
      }

      id = R.id.redPointSettv;
      TextView redPointSetting = rootView.findViewById(id);
      if (redPointSetting == null) {
        break missingId;
      }

      id = R.id.rel_about_jm;
      RelativeLayout aboutJm = rootView.findViewById(id);
      if (aboutJm == null) {
        break missingId;
      }

      id = R.id.rel_account_security;
      RelativeLayout accountSecurity = rootView.findViewById(id);
      if (accountSecurity == null) {
        break missingId;
      }

      id = R.id.rel_check_new;
      RelativeLayout checkNew = rootView.findViewById(id);
      if (checkNew == null) {
        break missingId;
      }

      id = R.id.rel_dd_kf_setting;
      RelativeLayout ddKfSetting = rootView.findViewById(id);
      if (ddKfSetting == null) {
        break missingId;
      }

      id = R.id.rel_device_manager;
      RelativeLayout deviceManager = rootView.findViewById(id);
      if (deviceManager == null) {
        break missingId;
      }

      id = R.id.rel_language_jm;
      RelativeLayout languageJm = rootView.findViewById(id);
      if (languageJm == null) {
        break missingId;
      }

      id = R.id.rel_msg_setting;
      RelativeLayout msgSetting = rootView.findViewById(id);
      if (msgSetting == null) {
        break missingId;
      }

      id = R.id.rel_msg_sub_setting;
      RelativeLayout msgSubSetting = rootView.findViewById(id);
      if (msgSubSetting == null) {
        break missingId;
      }

      id = R.id.rel_permission_list;
      RelativeLayout permissionList = rootView.findViewById(id);
      if (permissionList == null) {
        break missingId;
      }

      // Ids here mix naming styles, such as rel_privacy, relPersonalInfoCollectionList and
      // redPointSettv. Each reference must match the layout's id exactly as written.
      id = R.id.relPersonalInfoCollectionList;
      RelativeLayout personalInfoCollectionList = rootView.findViewById(id);
      if (personalInfoCollectionList == null) {
        break missingId;
      }

      id = R.id.relPersonalInfoShareList;
      RelativeLayout personalInfoShareList = rootView.findViewById(id);
      if (personalInfoShareList == null) {
        break missingId;
      }

      id = R.id.rel_privacy;
      RelativeLayout privacy = rootView.findViewById(id);
      if (privacy == null) {
        break missingId;
      }

      id = R.id.rel_privacy_set;
      RelativeLayout privacySet = rootView.findViewById(id);
      if (privacySet == null) {
        break missingId;
      }

      id = R.id.rel_work_setting;
      RelativeLayout workSetting = rootView.findViewById(id);
      if (workSetting == null) {
        break missingId;
      }

      id = R.id.rl_setting_shake;
      RelativeLayout settingShake = rootView.findViewById(id);
      if (settingShake == null) {
        break missingId;
      }

      id = R.id.rl_upgrade_set;
      RelativeLayout upgradeSet = rootView.findViewById(id);
      if (upgradeSet == null) {
        break missingId;
      }

      id = R.id.sb_feedback_switch;
      // The implicit cast requires the view under sb_feedback_switch to be a SwitchView or
      // subclass.
      SwitchView feedbackSwitch = rootView.findViewById(id);
      if (feedbackSwitch == null) {
        break missingId;
      }

      id = R.id.supernotifyointMsg;
      TextView notifyMsg = rootView.findViewById(id);
      if (notifyMsg == null) {
        break missingId;
      }

      id = R.id.sv_upgrade_set;
      SwitchView upgradeSwitch = rootView.findViewById(id);
      if (upgradeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_about_jm;
      TextView aboutJmLabel = rootView.findViewById(id);
      if (aboutJmLabel == null) {
        break missingId;
      }

      id = R.id.tv_language_jm;
      TextView languageJmLabel = rootView.findViewById(id);
      if (languageJmLabel == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView newLabel = rootView.findViewById(id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView versionLabel = rootView.findViewById(id);
      if (versionLabel == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The argument order must match the
      // constructor's parameter order exactly.
      return new JmSetLayoutBinding((ScrollView) rootView, ddsetGo, goImage, logout, msgGo,
          msgSubGo, redPointMsg, redPointSetting, aboutJm, accountSecurity, checkNew, ddKfSetting,
          deviceManager, languageJm, msgSetting, msgSubSetting, permissionList,
          personalInfoCollectionList, personalInfoShareList, privacy, privacySet, workSetting,
          settingShake, upgradeSet, feedbackSwitch, notifyMsg, upgradeSwitch, aboutJmLabel,
          languageJmLabel, newLabel, versionLabel);
    }
    // Reached only by a break. getResourceName gives the readable resource name for the failed id,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is constructed on this path, so callers never hold one with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
