/*
 * Runs the final rebound of a finished load, choosing the action from the spinner position and
 * from the offset computed by FinishFooterTask. It animates the spinner, hands the movement to
 * content scrolling, or jumps straight to 0. When an animator starts, ReboundEndListener runs at
 * its end; otherwise it runs at once with a null animation.
 */
package com.jd.sdk.imui.utils.ddrefresh.smart.refresh.layout;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.jd.sdk.imui.utils.ddrefresh.smart.refresh.layout.constant.RefreshState;

class ReboundRunnable implements Runnable {
    final int offset;
    final FinishFooterTask task;
    ReboundRunnable(FinishFooterTask finishFooterTask, int finalOffset) {
        task = finishFooterTask;
        offset = finalOffset;
    }

    @Override
    public void run() {
        ValueAnimator animator = null;
        // The content is asked to scroll only when scrolling after load is enabled and offset is
        // negative; otherwise the listener is null.
        final ValueAnimator.AnimatorUpdateListener updateListener = task.refreshLayout.mEnableScrollContentWhenLoaded && offset < 0 ?
                task.refreshLayout.mRefreshContent.scrollContentWhenFinished(task.refreshLayout.mSpinner) : null;
        if (updateListener != null) {
            updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
        }
        AnimatorListenerAdapter endListener = new ReboundEndListener(this);
        if (task.refreshLayout.mSpinner > 0) {
            animator = task.refreshLayout.mKernel.animSpinner(0);
        } else if (updateListener == null && task.refreshLayout.mSpinner != 0) {
            // With noMoreData and footer-follow enabled, a pull beyond one footer height animates
            // back to exactly minus the footer height. A smaller pull only resets the state to
            // None.
            if (task.noMoreData && task.refreshLayout.mEnableFooterFollowWhenNoMoreData) {
                if (task.refreshLayout.mSpinner < -task.refreshLayout.mFooterHeight) {
                    animator = task.refreshLayout.mKernel.animSpinner(-task.refreshLayout.mFooterHeight);
                } else {
                    task.refreshLayout.notifyStateChanged(RefreshState.None);
                }
            } else {
                animator = task.refreshLayout.mKernel.animSpinner(0);
            }
        } else {
            // A running rebound is stopped with duration 0 so that its end listeners treat it as
            // cancelled.
            if (task.refreshLayout.reboundAnimator != null) {
                task.refreshLayout.reboundAnimator.setDuration(0);
                task.refreshLayout.reboundAnimator.cancel();
                task.refreshLayout.reboundAnimator = null;
            }
            task.refreshLayout.mKernel.moveSpinner(0,false);//先移动到0位置
            task.refreshLayout.mKernel.setState(RefreshState.None);
        }
        if (animator != null) {
            animator.addListener(endListener);
        } else {
            // With no animator, ReboundEndListener runs right away; a null animation skips its
            // duration check.
            endListener.onAnimationEnd(null);
        }
    }
}
