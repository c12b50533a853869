/*
 * Finishes a load-more on a SmartRefreshLayout in two posted runs and reads and writes the
 * layout's package-level fields directly. The first run, with count 0, handles the current state.
 * It clears a pending Loading vice state, or cancels a rebound while a footer drag is in progress,
 * or, when the state is Loading, switches to LoadFinish and reposts itself after the delay. The
 * second run lets the footer finish, ends any drag in progress and posts a ReboundRunnable, whose
 * ReboundEndListener finally resets the state.
 */
package com.jd.sdk.imui.utils.ddrefresh.smart.refresh.layout;

import android.view.MotionEvent;

import com.jd.sdk.imui.utils.ddrefresh.smart.refresh.layout.api.RefreshFooter;
import com.jd.sdk.imui.utils.ddrefresh.smart.refresh.layout.constant.RefreshState;

class FinishFooterTask implements Runnable {
    final int more;
    final boolean success;
    final boolean noMoreData;
    /**
     * Is 0 on the first run; after the Loading branch increments it, the reposted run takes the
     * finish branch.
     */
    int count;
    final SmartRefreshLayout refreshLayout;

    FinishFooterTask(SmartRefreshLayout smartRefreshLayout, int delayed, boolean noMoreData, boolean success) {
        this.refreshLayout = smartRefreshLayout;
        this.more = delayed;
        this.noMoreData = noMoreData;
        this.success = success;
        this.count = 0;
    }
    @Override
    public void run() {
        if (count == 0) {
            if (refreshLayout.mState == RefreshState.None && refreshLayout.mViceState == RefreshState.Loading) {
                refreshLayout.mViceState = RefreshState.None;
            } else if (refreshLayout.reboundAnimator != null && (refreshLayout.mState.isDragging || refreshLayout.mState == RefreshState.LoadReleased)
                    && refreshLayout.mState.isFooter) {
                // Setting the duration to 0 before cancelling lets end listeners that check the
                // duration, such as ReboundEndListener, skip their work.
                refreshLayout.reboundAnimator.setDuration(0);
                refreshLayout.reboundAnimator.cancel();
                refreshLayout.reboundAnimator = null;
                if (refreshLayout.mKernel.animSpinner(0) == null) {
                    refreshLayout.notifyStateChanged(RefreshState.None);
                } else {
                    refreshLayout.notifyStateChanged(RefreshState.PullUpCanceled);
                }
            } else if (refreshLayout.mState == RefreshState.Loading && refreshLayout.mRefreshFooter != null && refreshLayout.mRefreshContent != null) {
                // count is incremented before the repost so the next run finishes the footer. The
                // return skips the noMoreData step here, because ReboundEndListener applies it
                // after the rebound.
                count++;
                refreshLayout.mHandler.postDelayed(this, more);
                refreshLayout.notifyStateChanged(RefreshState.LoadFinish);
                return;
            }
            if (noMoreData) {
                refreshLayout.setNoMoreData(true);
            }
        } else {
            // onFinish returns the delay before the rebound; Integer.MAX_VALUE skips the rebound
            // and drag handling entirely.
            int delayH = refreshLayout.mRefreshFooter.onFinish(refreshLayout, success);
            if (refreshLayout.mOnMultiListener != null && refreshLayout.mRefreshFooter instanceof RefreshFooter) {
                refreshLayout.mOnMultiListener.onFooterFinish((RefreshFooter) refreshLayout.mRefreshFooter, success);
            }
            if (delayH < Integer.MAX_VALUE) {
                int offset = 0;
                // With noMoreData and footer-follow enabled, up to one footer height of the pull
                // is kept. For example, mSpinner -300 and footer height 100 give offset -100, so
                // finalOffset is -200.
                if (noMoreData && refreshLayout.mEnableFooterFollowWhenNoMoreData
                        && refreshLayout.mSpinner < 0 && refreshLayout.mRefreshContent.canLoadMore()) {
                    offset = Math.max(refreshLayout.mSpinner, -refreshLayout.mFooterHeight);
                }

                final int finalOffset = refreshLayout.mSpinner - offset;

                // An active touch drag or nested scroll is ended so that it does not fight the
                // rebound.
                if (refreshLayout.mIsBeingDragged || refreshLayout.mNestedInProgress) {
                    long time = System.currentTimeMillis();
                    if (refreshLayout.mIsBeingDragged) {
                        // Touch tracking is reset, and a synthetic DOWN then MOVE at the last X
                        // restarts the drag from the adjusted spinner. dY shifts Y only when the
                        // footer moves the content.
                        refreshLayout.mTouchY = refreshLayout.mLastTouchY;
                        refreshLayout.mTouchSpinner = refreshLayout.mSpinner - finalOffset;
                        refreshLayout.mIsBeingDragged = false;
                        float dY = refreshLayout.mEnableFooterTranslationContent ? finalOffset : 0;
                        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, refreshLayout.mLastTouchX, refreshLayout.mTouchY + dY + refreshLayout.mTouchSlop * 2, 0));
                        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, refreshLayout.mLastTouchX, refreshLayout.mLastTouchY + dY, 0));
                    }
                    if (refreshLayout.mNestedInProgress) {
                        refreshLayout.mTotalUnconsumed = 0;
                        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, refreshLayout.mLastTouchX, refreshLayout.mLastTouchY, 0));
                        refreshLayout.mNestedInProgress = false;
                        refreshLayout.mTouchSpinner = 0;
                    }
                }

                // Only a pulled-up spinner waits for the footer's delay; any other position
                // rebounds at once.
                if (refreshLayout.mSpinner < 0) {
                    refreshLayout.mHandler.postDelayed(new ReboundRunnable(this, finalOffset), delayH);
                } else {
                    refreshLayout.mHandler.postDelayed(new ReboundRunnable(this, finalOffset), 0);
                }
            }
        }
    }
}
