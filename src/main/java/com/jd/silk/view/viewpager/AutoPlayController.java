/*
 * Drives automatic paging of a TNViewPager by posting delayed messages to a main-looper Handler.
 * Each message scrolls the pager one page and posts the next message after attrs.interval, so one
 * chain of messages keeps running. In loop mode the virtual position always advances; in stepping
 * mode the pager moves forward to the last page, then back to the first, and repeats. The running
 * flag decides whether queued messages are acted on, and every cancel snapshots the shared
 * ViewPagerState into lastState for refreshIfChanged to compare against. The pager is held weakly,
 * and once it is collected the next message stops the chain.
 */
package com.jd.silk.view.viewpager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class AutoPlayController {
    private static final String TAG = "TNViewPagerAutoPlayControl";
    private static final int MSG_LOOP_NEXT = 100; // 无限循环
    private static final int MSG_STEP_FORWARD = 101; // 有限步进-向前
    private static final int MSG_STEP_BACKWARD = 102; // 有限步进-向后
    /**
     * Bound to the main looper, so page scrolls run on the UI thread whichever thread calls start
     * or stop.
     */
    private final AutoPlayHandler handler = new AutoPlayHandler((Looper.getMainLooper()));
    private final WeakReference<TNViewPager> pagerRef;
    private final ViewPagerState state;
    /**
     * Gates handleMessage: a message already queued does nothing once this is false.
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Snapshot of state taken at construction and again on every cancelPending; refreshIfChanged
     * compares the live state against it.
     */
    private ViewPagerState lastState;

    public AutoPlayController(WeakReference<TNViewPager> pagerRef, ViewPagerState state) {
        this.pagerRef = pagerRef;
        this.state = state;
        this.lastState = state.copy();
    }

    /**
     * On a collected pager this also cancels messages and clears running, ending the chain.
     */
    private boolean checkPagerAlive() {
        TNViewPager viewPager = pagerRef.get();
        if (viewPager == null) {
            stopAndReset();
            return false;
        }
        return true;
    }

    /**
     * 无限循环：设置scrollType为自动播放；
     */
    private void scheduleLoopNext() {
        // Set before scrolling so the onSelected event fired by setCurrentItem reports the page
        // change as auto play.
        state.scrollType = ViewPagerConstants.SCROLL_TYPE_AUTO_PLAY;
        Message msg = new Message();
        msg.what = MSG_LOOP_NEXT;
        int position = state.virtualPosition;
        scrollPagerTo(position + 1);
        handler.sendMessageDelayed(msg, state.attrs.interval);
    }

    /**
     * 有限步进-向前：设置scrollType为自动播放；
     */
    private void scheduleStepForward() {
        state.scrollType = ViewPagerConstants.SCROLL_TYPE_AUTO_PLAY;
        Message msg = new Message();
        int virtualPosition = state.virtualPosition;
        int currentPosition = state.realPosition;
        // virtualPosition is larger than realPosition only when the pager runs on the loop offset,
        // so the next index is built from virtualPosition to stay in that range; e.g. size 3, real
        // 2, virtual 1073741825 steps back to 1073741824.
        boolean needAddHalfPosition = virtualPosition > currentPosition;
        int nextStep;
        // At the last page the direction flips: with size 3 and real 2 the pager goes to 1 and the
        // next message is a backward step.
        if (currentPosition >= state.size - 1) {
            msg.what = MSG_STEP_BACKWARD;
            nextStep = needAddHalfPosition ? virtualPosition - 1 : currentPosition - 1;
        } else {
            msg.what = MSG_STEP_FORWARD;
            nextStep = needAddHalfPosition ? virtualPosition + 1 : currentPosition + 1;
        }
        scrollPagerTo(nextStep);
        handler.sendMessageDelayed(msg, state.attrs.interval);
    }

    /**
     * 有限步进-向后：设置scrollType为自动播放；
     */
    private void scheduleStepBackward() {
        state.scrollType = ViewPagerConstants.SCROLL_TYPE_AUTO_PLAY;
        Message msg = Message.obtain(handler);
        int virtualPosition = state.virtualPosition;
        int currentPosition = state.realPosition;
        boolean needAddHalfPosition = virtualPosition > currentPosition;
        int nextStep;
        // At the first page the direction flips to forward, so stepping bounces between both ends.
        if (currentPosition <= 0) {
            msg.what = MSG_STEP_FORWARD;
            nextStep = needAddHalfPosition ? virtualPosition + 1 : currentPosition + 1;
        } else {
            msg.what = MSG_STEP_BACKWARD;
            nextStep = needAddHalfPosition ? virtualPosition - 1 : currentPosition - 1;
        }
        scrollPagerTo(nextStep);
        handler.sendMessageDelayed(msg, state.attrs.interval);
    }

    private void postNextMessage() {
        cancelPending();
        // An autoPlayMode of 2 selects stepping, which always starts forward; any other value uses
        // the endless loop.
        int what = state.attrs.autoPlayMode == 2 ? MSG_STEP_FORWARD : MSG_LOOP_NEXT;
        // cancelPending runs first, so a second call replaces the queued message instead of
        // starting a parallel chain.
        handler.sendMessageDelayed(Message.obtain(handler, what), state.attrs.interval);
    }

    private void cancelPending() {
        // A null token removes every message and callback queued on this handler.
        handler.removeCallbacksAndMessages(null);
        this.lastState = state.copy();
    }

    private void scrollPagerTo(int nextStep) {
        TNViewPager viewPager = pagerRef.get();
        if (viewPager != null) {
            viewPager.setCurrentItem(nextStep);
        }
    }

    /**
     * When isSameAs reports true for the snapshot against the live state, auto play is torn down
     * and then resumed if autoPlaying is still set; stopAndReset clears running first, which is
     * what lets resumeIfEnabled post a fresh chain.
     */
    public synchronized void refreshIfChanged() {
        ViewPagerState lastState = this.lastState;
        if (lastState != null && lastState.isSameAs(state)) {
            //自动停止--->属性有所变动
            stopAndReset();
            //尝试继续自动播放
            resumeIfEnabled();
        }
    }

    /**
     * Sets autoPlaying as well as running, so later resumeIfEnabled calls (after a touch, or a
     * refresh) keep auto play going; does nothing for one page or fewer.
     */
    public synchronized void start() {
        //页面数量为1时，不自动播放；
        if (state.size <= 1) {
            return;
        }
        //开启自动播放
        state.attrs.autoPlaying = true;
        //状态开关：置为开启
        running.compareAndSet(false, true);
        //发送首条消息
        postNextMessage();
    }

    /**
     * Unlike stopAndReset this clears autoPlaying, so resumeIfEnabled stays inert until start is
     * called again.
     */
    public synchronized void stop() {
        //自动播放关闭
        state.attrs.autoPlaying = false;
        cancelPending();
        state.scrollType = ViewPagerConstants.SCROLL_TYPE_PROGRAMMATIC;
        //状态开关：置为关闭
        running.compareAndSet(true, false);
    }

    /**
     * The running check keeps a second message chain from being posted while one is already
     * active.
     */
    public synchronized void resumeIfEnabled() {
        if (!state.attrs.autoPlaying || running.get() || state.size <= 1) {
            //自动播放开关关闭**或**状态开关已经开启**或**页面数小于等于1
            //-->不自动播放
            return;
        }
        running.compareAndSet(false, true);
        postNextMessage();
    }

    /**
     * Pauses without touching autoPlaying, so resumeIfEnabled can restart later; used on
     * touch-down and when the pager is gone.
     */
    public synchronized void stopAndReset() {
        cancelPending();
        state.scrollType = ViewPagerConstants.SCROLL_TYPE_PROGRAMMATIC;
        //状态开关：置为关闭
        running.compareAndSet(true, false);
    }

    public class AutoPlayHandler extends Handler {
        public AutoPlayHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            //自动消息只在状态开关开启时处理：受 start/stop/refreshIfChanged/resumeIfEnabled 共同控制；
            if (!running.get() || !checkPagerAlive()) {
                return;
            }
            int what = msg.what;
            switch (what) {
                case MSG_LOOP_NEXT:
                    scheduleLoopNext();
                    break;

                case MSG_STEP_FORWARD:
                    scheduleStepForward();
                    break;

                case MSG_STEP_BACKWARD:
                    scheduleStepBackward();
                    break;
            }
        }
    }
}
