/*
 * Handles the retry button of the load-failure dialog: it closes the dialog and asks the owning
 * fragment to fetch the same page again, carrying the original position through.
 */
package com.jd.lib.mediamaker.maker.follow;

import android.view.View;

import com.jd.lib.mediamaker.pub.ConfirmDialog;

public class FollowVideoDialogFragment$RetryDialogTask$RetryConfirmListener
        implements View.OnClickListener
{
    public final FollowVideoDialogFragment$RetryDialogTask task;
    public final ConfirmDialog dialog;

    public FollowVideoDialogFragment$RetryDialogTask$RetryConfirmListener(FollowVideoDialogFragment$RetryDialogTask task, ConfirmDialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        FollowVideoDialogFragment.requestPageFor(task.fragment, task.position, task.page);
    }
}
