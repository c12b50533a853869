/*
 * Shows an upgrade prompt with a title, subtitle, body text, confirm and cancel buttons and a
 * checkbox, all from its own layout. onCreateView inflates the root view and keeps it. Each
 * onResume reads the prompt strings from the RemindView base class and then binds them, so
 * onCreateView must have run before onResume. The cancel button passes the checkbox state to the
 * base class's cancel.
 */
package com.obdanor.upgrade;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.weltetia.sdk.jdupgrade.RemindView;

public class UpgradeCheckRemindView extends RemindView {

    /**
     * Set only when bindRemindViews finds the checkbox, so it stays null until then;
     * onCancelClicked allows for that.
     */
    private CheckBox checkBox;

    private String title;
    private String subTitle;
    private String confirmText;
    private String cancelText;
    private String content;

    /**
     * Null until onCreateView runs; if bindRemindViews reads it while still null, each lookup
     * fails inside its own try block.
     */
    private View rootView = null;

    private void loadRemindText() {
        this.title = getRemindTitle();
        this.subTitle = getRemindSubTitle();
        this.confirmText = getConfirmButtonText();
        this.cancelText = getCancelButtonText();
        this.content = getRemindContent();
    }

    private void bindRemindViews() {
        // Each view is bound in its own try block, so a missing view or a failed cast skips only
        // that view and the others are still bound.
        try {
            TextView titleTxv = (TextView) rootView.findViewById(R.id.upgrade_remind_title);
            // An empty or null title is hidden with GONE, so the layout closes up the space it
            // would take; the subtitle and content follow the same rule.
            if (!TextUtils.isEmpty(this.title)) {
                titleTxv.setVisibility(View.VISIBLE);
                titleTxv.setText(this.title);
            } else {
                titleTxv.setVisibility(View.GONE);
            }

        } catch (Throwable e) {

        }
        try {
            TextView subTxv = (TextView) rootView.findViewById(R.id.upgrade_remind_subtitle);
            if (!TextUtils.isEmpty(this.subTitle)) {
                subTxv.setText(this.subTitle);
                subTxv.setVisibility(View.VISIBLE);
            } else {
                subTxv.setVisibility(View.GONE);
            }
        } catch (Throwable e) {

        }

        try {
            final TextView upgradeContent = (TextView) rootView.findViewById(R.id.tv_content);
            if (!TextUtils.isEmpty(content)) {
                upgradeContent.setVisibility(View.VISIBLE);
                upgradeContent.setText(content);
            } else {
                upgradeContent.setVisibility(View.GONE);
            }
        } catch (Throwable e) {

        }

        try {
            checkBox = (CheckBox) rootView.findViewById(R.id.checkbox_ok);
            checkBox.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The cancel listener reads the checkbox when it is clicked, not when it is bound, so a
        // box ticked after binding is still reported.
        View.OnClickListener cancel = v -> onCancelClicked(v);

        try {

            TextView confirmTxt = (TextView) rootView.findViewById(R.id.upgrade_confirm_button);
            confirmTxt.setText(this.confirmText);
            confirmTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirm();
                }
            });
        } catch (Throwable e) {

        }

        try {
            TextView cancelTxt = (TextView) rootView.findViewById(R.id.upgrade_cancel_button);
            cancelTxt.setText(this.cancelText);
            cancelTxt.setOnClickListener(cancel);

        } catch (Throwable e) {

        }
    }

    private void onCancelClicked(View v) {
        // Passes true only when the checkbox exists and is ticked; a checkbox that was never found
        // counts as unticked.
        cancel(checkBox != null && checkBox.isChecked());
    }

    @Override
    public View onCreateView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.application_upgrade_remind_check, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The strings are read again on every resume before binding, so the views show the base
        // class's current values each time.
        loadRemindText();
        bindRemindViews();
    }
}
