/*
 * Holds typed references to the checkbox, the two CustomerEditText inputs with their
 * TextInputLayout wrappers, a guideline, a LinearLayout and five text views of the
 * activity_bind_safe_phone_num layout, rooted in a ConstraintLayout. The two inflate methods
 * inflate without attaching, optionally add the root to the parent, and then call bind; bind can
 * also be called on an existing root. bind checks all twelve children in a fixed order, throws on
 * the first one absent, and otherwise builds the instance, so every public field is non-null
 * afterwards.
 */
package com.jm.sdk.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.jm.sdk.login.R;
import com.meltatix.login.customeview.CustomerEditText;

public final class ActivityBindSafePhoneNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSafeReject;

  @NonNull
  public final LinearLayout checkSafephoneLayout;

  @NonNull
  public final CustomerEditText etBandsecMobile;

  @NonNull
  public final TextInputLayout etBandsecMobileLay;

  @NonNull
  public final CustomerEditText etBandsecVerifycode;

  @NonNull
  public final TextInputLayout etBandsecVerifycodeLay;

  @NonNull
  public final TextView jmSafeNotice;

  /**
   * A Guideline is a View, so it is found with findViewById and held here like the visible
   * children.
   */
  @NonNull
  public final Guideline safeMobileHeadGuide;

  @NonNull
  public final TextView tvBandsecBand;

  @NonNull
  public final TextView tvBansecGetverify;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the constructor
   * only stores its arguments.
   */
  private ActivityBindSafePhoneNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSafeReject, @NonNull LinearLayout checkSafephoneLayout,
      @NonNull CustomerEditText etBandsecMobile, @NonNull TextInputLayout etBandsecMobileLay,
      @NonNull CustomerEditText etBandsecVerifycode,
      @NonNull TextInputLayout etBandsecVerifycodeLay, @NonNull TextView jmSafeNotice,
      @NonNull Guideline safeMobileHeadGuide, @NonNull TextView tvBandsecBand,
      @NonNull TextView tvBansecGetverify, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbSafeReject = cbSafeReject;
    this.checkSafephoneLayout = checkSafephoneLayout;
    this.etBandsecMobile = etBandsecMobile;
    this.etBandsecMobileLay = etBandsecMobileLay;
    this.etBandsecVerifycode = etBandsecVerifycode;
    this.etBandsecVerifycodeLay = etBandsecVerifycodeLay;
    this.jmSafeNotice = jmSafeNotice;
    this.safeMobileHeadGuide = safeMobileHeadGuide;
    this.tvBandsecBand = tvBandsecBand;
    this.tvBansecGetverify = tvBansecGetverify;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityBindSafePhoneNumBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID of the failed lookup survives the break and can be
    // named in the exception.
    int id;
    missingId: {
      // Each lookup first records its ID in id. If cb__safe_reject and check_safephone_layout
      // exist but et_bandsec_mobile does not, the break leaves id at et_bandsec_mobile.
      id = R.id.cb__safe_reject;
      CheckBox cbSafeReject = rootView.findViewById(id);
      if (cbSafeReject == null) {
        break missingId;
      }

      id = R.id.check_safephone_layout;
      LinearLayout checkSafephoneLayout = rootView.findViewById(id);
      if (checkSafephoneLayout == null) {
        break missingId;
      }

      id = R.id.et_bandsec_mobile;
      // Assigning to a CustomerEditText variable casts the result, so a view of another class
      // under this ID throws ClassCastException here instead of the missing-view exception.
      CustomerEditText etBandsecMobile = rootView.findViewById(id);
      if (etBandsecMobile == null) {
        break missingId;
      }

      id = R.id.et_bandsec_mobile_lay;
      TextInputLayout etBandsecMobileLay = rootView.findViewById(id);
      if (etBandsecMobileLay == null) {
        break missingId;
      }

      id = R.id.et_bandsec_verifycode;
      CustomerEditText etBandsecVerifycode = rootView.findViewById(id);
      if (etBandsecVerifycode == null) {
        break missingId;
      }

      id = R.id.et_bandsec_verifycode_lay;
      TextInputLayout etBandsecVerifycodeLay = rootView.findViewById(id);
      if (etBandsecVerifycodeLay == null) {
        break missingId;
      }

      id = R.id.jm_safe_notice;
      TextView jmSafeNotice = rootView.findViewById(id);
      if (jmSafeNotice == null) {
        break missingId;
      }

      id = R.id.safe_mobile_head_guide;
      Guideline safeMobileHeadGuide = rootView.findViewById(id);
      if (safeMobileHeadGuide == null) {
        break missingId;
      }

      id = R.id.tv_bandsec_band;
      TextView tvBandsecBand = rootView.findViewById(id);
      if (tvBandsecBand == null) {
        break missingId;
      }

      id = R.id.tv_bansec_getverify;
      TextView tvBansecGetverify = rootView.findViewById(id);
      if (tvBansecGetverify == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check. A root of another type passes every lookup
      // and fails only here.
      return new ActivityBindSafePhoneNumBinding((ConstraintLayout) rootView, cbSafeReject,
          checkSafephoneLayout, etBandsecMobile, etBandsecMobileLay, etBandsecVerifycode,
          etBandsecVerifycodeLay, jmSafeNotice, safeMobileHeadGuide, tvBandsecBand,
          tvBansecGetverify, tvTips, tvTitle);
    }
    // Reached only through a break; the numeric id becomes its full resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBindSafePhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSafePhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent; parent, when
    // non-null, still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_bind_safe_phone_num, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
