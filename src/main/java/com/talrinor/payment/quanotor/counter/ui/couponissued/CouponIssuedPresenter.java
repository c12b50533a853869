/*
 * Counts down once per second on the main thread, writing the remaining seconds into the view's OK
 * label, and reports the end through the caller's Callback. Each tick is a CHANGE_TXT message on a
 * main-looper Handler, and each tick schedules the next one until the count drops below zero. Back
 * and OK both cancel pending ticks and report the end at once. The Callback is wrapped, so it
 * fires at most once whichever path comes first.
 */
package com.talrinor.payment.quanotor.counter.ui.couponissued;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

class CouponIssuedPresenter implements CouponIssuedContract.Presenter {

    private static final int CHANGE_TXT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case CHANGE_TXT:
                    changeTxt();
                    break;
                default:
                    break;
            }
        }
    };

    private static final int DELAY_MILLIS = 1000;

    // 记录key
    private final int recordKey;
    // 对应的view
    @NonNull private final CouponIssuedContract.View view;
    // 只回调一次的callback
    @NonNull private final CouponIssuedFragment.Callback callback;

    // 倒计时时长
    private int countDown;

    /**
     * delaySeconds seeds the countdown. The wrapper's hasFinish flag drops every call after the
     * first, so a timer end followed by an OK click reaches the caller only once.
     */
    CouponIssuedPresenter(int recordKey, @NonNull CouponIssuedContract.View view, int delaySeconds, @NonNull CouponIssuedFragment.Callback callback){
        this.recordKey = recordKey;
        this.view = view;
        this.countDown = delaySeconds;
        this.callback = new CouponIssuedFragment.Callback() {
            private boolean hasFinish = false;
            @Override
            public void onFinish() {
                if (hasFinish){
                    return;
                }
                hasFinish = true;

                callback.onFinish();
            }
        };

    }

    /**
     * If a tick is already queued, this one is skipped, so ticks never double up. With
     * delaySeconds 2, the label shows 2s, 1s and 0s one second apart; the next tick then sees -1
     * and finishes, about three seconds after start.
     */
    private void changeTxt(){

        if (handler.hasMessages(CHANGE_TXT)){
            return;
        }

        if (countDown < 0){
            callback.onFinish();
            return;
        }

        view.changeOKBtnTxt("我知道了(" + countDown + "s)");

        countDown --;

        handler.sendEmptyMessageDelayed(CHANGE_TXT,DELAY_MILLIS);

    }

    /**
     * Sends the first tick with no delay. The guard stops a repeated start() from running a second
     * countdown.
     */
    private void countDown(){

        if (handler.hasMessages(CHANGE_TXT)){
            return;
        }

        handler.sendEmptyMessage(CHANGE_TXT);
    }

    /**
     * Queued ticks are removed first, so the countdown cannot report the end again later.
     */
    private void finishShow(){
        handler.removeMessages(CHANGE_TXT);

        callback.onFinish();
    }

    @Override
    public void onBack() {
        finishShow();
    }

    @Override
    public void onClickOK() {
        finishShow();
    }

    @Override
    public void start() {
        countDown();
    }

}
