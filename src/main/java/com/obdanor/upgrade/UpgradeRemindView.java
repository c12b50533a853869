/*
 * Shows a simpler upgrade prompt with a title, body text, and confirm and cancel buttons, but no
 * checkbox. onCreateView inflates the root view and keeps it. Each onResume reads the strings from
 * the RemindView base class and binds them, so onCreateView must run first. Cancel always passes
 * false to the base class.
 */
package com.obdanor.upgrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltetia.sdk.jdupgrade.RemindView;

public class UpgradeRemindView extends RemindView {
  private String title;
  private String confirmText;
  private String cancelText;
  private String updateContent;

  /**
   * Null until onCreateView; every lookup in bindRemindViews goes through it.
   */
  private View rootView = null;

  private void loadRemindText() {
    this.title = getRemindTitle();
    this.confirmText = getConfirmButtonText();
    this.cancelText = getCancelButtonText();
    this.updateContent = getRemindContent();
  }

  private void bindRemindViews() {
    try {
      TextView titleTxv = (TextView) rootView.findViewById(R.id.upgrade_remind_title);
      if(!TextUtils.isEmpty(this.title)) {
        titleTxv.setVisibility(View.VISIBLE);
        titleTxv.setText(this.title);
      } else {
        // An empty title uses INVISIBLE rather than GONE, so it keeps its space in the layout;
        // empty body text below collapses instead.
        titleTxv.setVisibility(View.INVISIBLE);
      }
    } catch(Throwable e) {

    }

    // Has its own try block, so a missing or mis-typed view skips only this step.
    try {
      final TextView upgradeContent = (TextView) rootView.findViewById(R.id.tv_content);
      if(!TextUtils.isEmpty(updateContent)) {
        upgradeContent.setVisibility(View.VISIBLE);
        upgradeContent.setText(updateContent);
      } else {
        upgradeContent.setVisibility(View.GONE);
      }
    } catch(Throwable e) {

    }

    View.OnClickListener cancel = v -> onCancelClicked(v);

    try {

      TextView confirmTxt = (TextView) rootView.findViewById(R.id.upgrade_confirm);
      confirmTxt.setText(this.confirmText);
      confirmTxt.setOnClickListener(v -> onConfirmClicked(v));
    } catch(Throwable e) {

    }

    try {
      TextView cancelTxt = (TextView) rootView.findViewById(R.id.upgrade_cancel);
      cancelTxt.setText(this.cancelText);
      cancelTxt.setOnClickListener(cancel);
    } catch(Throwable e) {

    }
  }

  private void onCancelClicked(View v) {
    // Always false, since this layout offers no choice to pass on.
    cancel(false);
  }

  private void onConfirmClicked(View v) {
    confirm();
  }

  @Override
  public View onCreateView(Context context) {
    rootView = LayoutInflater.from(context).inflate(R.layout.application_upgrade_remind, null);
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    loadRemindText();
    bindRemindViews();
  }

}
