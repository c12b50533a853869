/*
 * Runnable posted to the UI thread after a page request fails. It builds a cancel/retry confirm
 * dialog and wires its two buttons to the dismiss and retry listeners, each holding this task for
 * the fragment, position and page.
 */
package com.jd.lib.mediamaker.maker.follow;

import com.jd.lib.mediamaker.R;
import com.jd.lib.mediamaker.pub.ConfirmDialog;
import com.jd.lib.mediamaker.pub.DialogFactory2;

public class FollowVideoDialogFragment$RetryDialogTask
        implements Runnable
{
    @Override
    public void run() {
        // Prompts only while more pages remain and the failed request came from the last loaded
        // item, e.g. with 10 videos loaded only position 9 qualifies.
        if (fragment.getCurrentPage() < fragment.getPageData().totalPages
                && position == fragment.getVideos().size() - 1) {
            ConfirmDialog confirmDialog = DialogFactory2.createConfirmDialog(fragment.getActivity(),
                    fragment.getResources().getString(R.string.jmm_follow_video_fail_title),
                    fragment.getResources().getString(R.string.jmm_cancel),
                    fragment.getResources().getString(R.string.jmm_retry));
            // The factory may return null, in which case nothing is shown.
            if (confirmDialog != null) {
                confirmDialog.setLeftClickListener(new FollowVideoDialogFragment$RetryDialogTask$RetryDismissListener(this, confirmDialog));
                confirmDialog.setRightClickListener(new FollowVideoDialogFragment$RetryDialogTask$RetryConfirmListener(this, confirmDialog));
                confirmDialog.show();
            }
        }
    }

    public final FollowVideoDialogFragment fragment;
    public final int position;
    public final int page;

    public FollowVideoDialogFragment$RetryDialogTask(final FollowVideoDialogFragment fragment, final int position, final int page) {
        this.fragment = fragment;
        this.position = position;
        this.page = page;
    }
}
