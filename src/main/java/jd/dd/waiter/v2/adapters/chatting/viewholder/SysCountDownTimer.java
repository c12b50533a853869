/*
 * Wraps Android's CountDownTimer so that each tick and the final finish are forwarded to one
 * Listener, together with a tag and a content string set beforehand. setTag, setContent and
 * setListener store the values that every later callback reads. Exceptions thrown by the listener
 * are caught and logged, so a failing listener does not propagate out of the timer callback.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.os.CountDownTimer;

import jd.dd.waiter.util.LogUtils;

public class SysCountDownTimer extends CountDownTimer {

    private Listener listener;
    private String tag;
    private String content;

    public SysCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        try {
            // With no listener set, the callback does nothing.
            if (listener != null) {
                listener.onFinish(tag, content);
            }
        } catch (Exception e) {
            LogUtils.e("SysCountDownTimer", ">>> onFinish e:" + e.getMessage());
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            if (listener != null) {
                listener.onTick(millisUntilFinished, tag, content);
            }
        } catch (Exception e) {
            LogUtils.e("SysCountDownTimer", ">>> onTick e:" + e.getMessage());
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public interface Listener {
        void onFinish(String tag, String content);

        void onTick(long millisUntilFinished, String tag, String content);
    }
}
