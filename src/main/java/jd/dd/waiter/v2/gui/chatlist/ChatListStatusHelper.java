/*
 * Drives a connection-tips banner and the pull-to-refresh switch of the chat list from status
 * codes pushed in through changeConnectTip. Each call weighs the new code, the code from the
 * previous call and the customer queue state from ServiceManager. From these it either shows the
 * banner and blocks refresh, hides the banner at once, or hides it after two seconds. The delayed
 * hide uses a Timer whose task posts to CloseHandler, so the Timer thread never touches views
 * itself. release cancels the timer, tells the handler to drop its view and clears the view
 * references, so later calls change no views.
 */
package jd.dd.waiter.v2.gui.chatlist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import ddrefresh.smart.refresh.layout.SmartRefreshLayout;

import java.util.Timer;
import java.util.TimerTask;

import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.v2.gui.widgets.ChatListConnectTipsLayout;

public class ChatListStatusHelper {

    private String myPin;
    private ChatListConnectTipsLayout mConnectTipsLayout;
    private SmartRefreshLayout mRefreshLayout;
    private Timer mCloseTimer;
    private Handler mCloseHandler;
    /**
     * Stays -1 until the first changeConnectTip, so the first call can never match the
     * previous-code test.
     */
    private int preStatus = -1;

    public ChatListStatusHelper(String myPin,
                                 ChatListConnectTipsLayout connectTipsLayout,
                                 SmartRefreshLayout refreshLayout) {
        this.myPin = myPin;
        this.mConnectTipsLayout = connectTipsLayout;
        this.mRefreshLayout = refreshLayout;
        mCloseHandler = new CloseHandler(connectTipsLayout);
    }

    /**
     * True only when the new code is 11 or 13, the previous code was neither 1 nor 3, and the
     * queue state for this pin is positive; for example, 1 followed by 11 gives false even with a
     * queue.
     */
    private boolean isShowConnectTip(int status) {
        if (status != 11
                && status != 13) {
            return false;
        }

        if (preStatus == 1
                || preStatus == 3) {
            return false;
        }

        int queueStatus = ServiceManager.getInstance().getCustomerDBState(myPin);
        return queueStatus > 0;
    }

    private void notifyUIChange(int status) {
        if (isShowConnectTip(status)) {
            // A pending auto-close is cancelled first so it cannot hide the banner that is about
            // to be shown.
            stopTimer();
            if (mConnectTipsLayout != null) {
                mConnectTipsLayout.setVisibility(View.VISIBLE);
                mConnectTipsLayout.setFlag(2);
            }
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableRefresh(false);
            }
        } else {
            if (mRefreshLayout != null) {
                mRefreshLayout.setEnableRefresh(true);
            }

            if (mConnectTipsLayout == null) {
                return;
            }
            // Once the flag is 1, this branch changes nothing more, so a hidden banner comes back
            // only through the show branch above.
            if (mConnectTipsLayout.getFlag() == 1) {
                return;
            }
            // Positive codes hide the banner at once; zero or negative codes set flag 3 and start
            // the two-second close, and a repeat call while the timer is pending does not restart
            // it.
            if (status > 0) {
                stopTimer();
                mConnectTipsLayout.setFlag(1);
                mConnectTipsLayout.setVisibility(View.GONE);
            } else {
                startTimer();
                mConnectTipsLayout.setFlag(3);
            }
        }
    }

    private void startTimer() {
        if (mCloseTimer == null) {
            final Timer timer = new Timer();
            mCloseTimer = timer;
            // The task runs on the Timer's own thread, so it posts message 1 to the handler
            // instead of touching the view. It then cancels the timer and clears the field so a
            // later startTimer can schedule again.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (mCloseHandler != null) {
                        mCloseHandler.sendEmptyMessage(1);
                    }
                    timer.cancel();
                    mCloseTimer = null;
                }
            }, 2 * 1000);
        }
    }

    private void stopTimer() {
        Timer timer = mCloseTimer;
        if (timer != null) {
            timer.cancel();
            mCloseTimer = null;
        }
    }

    private static class CloseHandler extends Handler {

        private ChatListConnectTipsLayout mConnectTipsLayout;

        public CloseHandler(ChatListConnectTipsLayout connectTipsLayout) {
            mConnectTipsLayout = connectTipsLayout;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (mConnectTipsLayout == null) {
                return;
            }

            // Message 1 hides the banner; message 2, sent by release, drops the view reference and
            // removes anything still queued, including a pending 1.
            if (msg.what == 1) {
                mConnectTipsLayout.setFlag(1);
                mConnectTipsLayout.setVisibility(View.GONE);
            } else if (msg.what == 2) {
                mConnectTipsLayout = null;
                removeCallbacksAndMessages(null);
            }
        }
    }

    public void changeConnectTip(int status) {
        notifyUIChange(status);
        // preStatus is updated only after the UI decision, so isShowConnectTip always compares
        // against the previous call's code.
        preStatus = status;
    }

    public int getUserStatus(int status) {
        // For codes 11 or 13, a positive queue state replaces the code; otherwise the code comes
        // back as given, so 11 with queue 0 returns 11.
        int status_tmp = status;
        if (status_tmp == 11
                || status_tmp == 13) {
            int queue = ServiceManager.getInstance().getCustomerDBState(myPin);
            if (queue > 0) {
                return queue;
            }
        }
        return status_tmp;
    }

    public void release() {
        // The timer is cancelled before the handler is told to let go of the view, and every
        // reference is nulled so notifyUIChange finds no views to change afterwards.
        Timer timer = mCloseTimer;
        if (timer != null) {
            timer.cancel();
            mCloseTimer = null;
        }
        if (mCloseHandler != null) {
            mCloseHandler.sendEmptyMessage(2);
            mCloseHandler = null;
        }
        mRefreshLayout = null;
        mConnectTipsLayout = null;
    }
}
