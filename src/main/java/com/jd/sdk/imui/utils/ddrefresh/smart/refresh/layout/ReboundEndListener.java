/*
 * Completes a footer rebound when its animation ends. It unlocks the footer, applies noMoreData
 * and returns a LoadFinish state to None.
 */
package com.jd.sdk.imui.utils.ddrefresh.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.jd.sdk.imui.utils.ddrefresh.smart.refresh.layout.constant.RefreshState;

class ReboundEndListener extends AnimatorListenerAdapter {
    final ReboundRunnable owner;
    ReboundEndListener(ReboundRunnable reboundRunnable) { owner = reboundRunnable; }
    @Override
    public void onAnimationEnd(Animator animation) {
        // 时长为0表示动画已被提前结束
        if (animation != null && animation.getDuration() == 0) { return; }
        owner.task.refreshLayout.mFooterLocked = false;
        if (owner.task.noMoreData) { owner.task.refreshLayout.setNoMoreData(true); }
        // Only LoadFinish is reset, so any other state set in the meantime is left as it is.
        if (owner.task.refreshLayout.mState == RefreshState.LoadFinish) {
            owner.task.refreshLayout.notifyStateChanged(RefreshState.None);
        }
    }
}
