/*
 * Handles the cancel button of the load-failure dialog by only closing it. No request is sent, and
 * loading was already reset, so a later page swipe can trigger the request again.
 */
package com.jd.lib.mediamaker.maker.follow;

import android.view.View;

import com.jd.lib.mediamaker.pub.ConfirmDialog;

public class FollowVideoDialogFragment$RetryDialogTask$RetryDismissListener
        implements View.OnClickListener {

    public final FollowVideoDialogFragment$RetryDialogTask task;
    public final ConfirmDialog dialog;

    public FollowVideoDialogFragment$RetryDialogTask$RetryDismissListener(FollowVideoDialogFragment$RetryDialogTask task, ConfirmDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
