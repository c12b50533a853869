/*
 * Runs a pager's auto-play as a chain of delayed messages on a main-looper Handler. A start method
 * posts the first message, and each handled message scrolls the section's RecyclerView and then
 * posts the next one after bean.interval milliseconds. The controller and its caller share the
 * bean, reading and writing its positions, autoplay, interval and scrollType. lastBean holds a
 * snapshot used to detect attribute changes. Stopping removes pending messages and clears running,
 * which the handler checks before acting.
 */
package com.jd.taronative.litho.jsonstyle.widget.viewpager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.sections.widget.j_2;
import com.jd.taronative.litho.beans.TNViewPagerBean;
import com.jd.taronative.utils.DebugLogger;
import com.jd.taronative.utils.TrackingHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoopPlayController {
    private static final String TAG = "TNViewPagerLoopPlayCont";
    public j_2 section;
    public TNViewPagerBean bean;
    public static final int MSG_LOOP_PLAY = 100;
    public static final int MSG_NEXT = 101;
    public static final int MSG_PREV = 102;
    /**
     * Guards the message chain: startLoopPlay refuses to post while it is true, and the handler
     * drops any message that arrives while it is false.
     */
    public LoopPlayHandler handler = new LoopPlayHandler(Looper.getMainLooper());
    public AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Copy of bean taken at construction and on every reset; refreshIfChanged compares the live
     * bean against it.
     */
    public TNViewPagerBean lastBean;

    public LoopPlayController(j_2 section, TNViewPagerBean bean) {
        this.section = section;
        this.bean = bean;
        this.lastBean = bean.cloneSelf();
    }

    /**
     * Ends the chain when section.c() yields no RecyclerView, so no further scrolls or messages
     * follow.
     */
    private boolean checkRecycleView() {
        if (section.c() == null) {
            DebugLogger.info(TAG, "checkRecycleView: view release");
            stopLoopPlay();
            return false;
        }
        return true;
    }

    /**
     * Continuous mode: scrolls one step past the virtual selected position and reposts itself, so
     * the index keeps growing rather than wrapping here.
     */
    private void handleLoopPlay() {
        DebugLogger.debug(TAG, "dealLoopPlayMsg:");
        bean.scrollType = 2;
        final Message msg = new Message();
        msg.what = MSG_LOOP_PLAY;
        scrollToPosition(bean.virtualSelectedPosition + 1);
        handler.sendMessageDelayed(msg, bean.interval);
    }

    /**
     * Bounce mode, forward step. With size 5 and selectedPosition 4 the target becomes 3 and a
     * PREV message follows; with selectedPosition 2 it becomes 3 and NEXT follows. When the
     * virtual index is ahead of the real one, the step is taken from the virtual index instead.
     */
    private void handleNext() {
        DebugLogger.debug(TAG, "dealNextMsg:");
        bean.scrollType = 2;
        final Message msg = new Message();
        boolean isIncrease = bean.virtualSelectedPosition > bean.selectedPosition;
        int position;
        if (bean.selectedPosition >= bean.size - 1) {
            position = isIncrease ? bean.virtualSelectedPosition - 1 : bean.selectedPosition - 1;
            msg.what = MSG_PREV;
        } else {
            position = isIncrease ? bean.virtualSelectedPosition + 1 : bean.selectedPosition + 1;
            msg.what = MSG_NEXT;
        }
        scrollToPosition(position);
        handler.sendMessageDelayed(msg, bean.interval);
    }

    /**
     * Mirror of handleNext: at selectedPosition 0 it turns forward and posts NEXT, otherwise it
     * steps back one and keeps posting PREV, giving a ping-pong between the first and last page.
     */
    private void handlePrev() {
        DebugLogger.debug(TAG, "dealPreMsg:");
        bean.scrollType = 2;
        final Message msg = new Message();

        boolean isIncrease = bean.virtualSelectedPosition > bean.selectedPosition;
        int position;
        if (bean.selectedPosition <= 0) {
            msg.what = MSG_NEXT;
            position = isIncrease ? bean.virtualSelectedPosition + 1 : bean.selectedPosition + 1;
        } else {
            msg.what = MSG_PREV;
            position = isIncrease ? bean.virtualSelectedPosition - 1 : bean.selectedPosition - 1;
        }

        scrollToPosition(position);
        handler.sendMessageDelayed(msg, bean.interval);
    }

    /**
     * Clearing all three message types before a new post keeps an older chain from staying pending
     * beside the new one; it also refreshes the lastBean snapshot.
     */
    private void resetLoopState() {
        handler.removeMessages(MSG_NEXT);
        handler.removeMessages(MSG_PREV);
        handler.removeMessages(MSG_LOOP_PLAY);
        lastBean = bean.cloneSelf();
    }

    private void scrollToPosition(int position) {
        RecyclerView recyclerView = section.c();
        if (recyclerView != null) {
            section.v(position, new ViewPagerSmoothScroller(recyclerView.getContext(), 0, recyclerView));
        }
    }

    /**
     * Restarts with the current bean when its attributes differ from the snapshot; the restart
     * posts again only if autoplay is still true.
     */
    public synchronized void refreshIfChanged() {
        if (lastBean != null && lastBean.isAttrChange(bean)) {
            stopLoopPlay();
            startLoopPlay();
        }
    }

    /**
     * Starts regardless of the autoplay flag, which it sets to true, and regardless of running. A
     * bean with one page or none is skipped only when the single-page check is enabled.
     * loopEndDirection 2 selects bounce mode, and any other value selects continuous mode.
     */
    public synchronized void forceStart() {
        if (TrackingHelper.isSinglePageCheckEnabled() && bean.size <= 1) {
            DebugLogger.info(TAG, "forceStartLoopPlay: size <=1");
            return;
        }
        bean.autoplay = true;
        DebugLogger.debug(TAG, "forceStartLoopPlay:");
        resetLoopState();
        running.compareAndSet(false, true);
        final Message msg = new Message();
        msg.what = bean.loopEndDirection == 2 ? MSG_NEXT : MSG_LOOP_PLAY;
        handler.sendMessageDelayed(msg, bean.interval);
    }


    /**
     * Unlike stopLoopPlay, this also clears autoplay, so startLoopPlay and refreshIfChanged will
     * not resume play until autoplay is set true again.
     */
    public synchronized void forceStop() {
        bean.autoplay = false;
        DebugLogger.debug(TAG, "forceStopLoopPlay:");
        resetLoopState();
        bean.scrollType = 1;
        running.compareAndSet(true, false);
    }

    /**
     * Does nothing when autoplay is off or a chain is already running; the first scroll happens
     * only after one interval.
     */
    public synchronized void startLoopPlay() {
        if (!bean.autoplay || running.get()) {
            return;
        }

        DebugLogger.debug(TAG, "startLoopPlay:");
        resetLoopState();
        running.compareAndSet(false, true);
        final Message msg = new Message();
        msg.what = bean.loopEndDirection == 2 ? MSG_NEXT : MSG_LOOP_PLAY;
        handler.sendMessageDelayed(msg, bean.interval);
    }


    /**
     * Leaves autoplay as it is, so startLoopPlay can resume later; scrollType goes back to 1.
     */
    public synchronized void stopLoopPlay() {
        DebugLogger.debug(TAG, "stopLoopPlay:");
        resetLoopState();
        bean.scrollType = 1;
        running.compareAndSet(true, false);
    }

    public class LoopPlayHandler extends Handler {
        public LoopPlayHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The running check drops messages left over from a stop, and checkRecycleView ends
            // the chain once the view is gone.
            if (!running.get() || !checkRecycleView()) {
                return;
            }

            switch (msg.what) {
                case MSG_LOOP_PLAY:
                    handleLoopPlay();
                    break;
                case MSG_NEXT:
                    handleNext();
                    break;
                case MSG_PREV:
                    handlePrev();
                    break;
                default:
                    break;
            }

        }
    }


}
