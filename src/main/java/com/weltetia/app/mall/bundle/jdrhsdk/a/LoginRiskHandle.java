/*
 * Drives one login verification run. startVerify registers a proxy that supplies the current
 * info's rp id, builds an optional forcehand JSON payload, launches the verify flow through
 * CookieStore and starts a 90-second timer. The run ends through onError, onFailure or the timer:
 * onError and onFailure stop the timer, and when the timer expires it reports error -3004, clears
 * the verifying and progress state, and finishes the host screen if it is a JDRiskHandleActivity.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.a;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.weltetia.app.mall.bundle.jdrhsdk.JDRiskHandleActivity;
import com.weltetia.app.mall.bundle.jdrhsdk.o.CookieStore;

import jd.fenlevo_sdk.common.FenleVoAntiRpIdProxy;

import org.json.JSONObject;

public class LoginRiskHandle extends BaseRiskHandle {
    /**
     * Counts 90000 ms in 1000 ms ticks; the ticks do nothing and only onFinish acts.
     */
    private CountDownTimer timeoutTimer = new CountDownTimer(90000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The overridden onError below also cancels this same timer, which has no effect once
            // it has already finished.
            onError(-3004, "登录处置流程超时");
            setVerifying(false);
            setProgressVisible(false);
            if (activity != null) {
                if (activity instanceof JDRiskHandleActivity) {
                    JDRiskHandleActivity ctx = (JDRiskHandleActivity) activity;
                    ctx.finish();
                }
            }
        }
    };

    public LoginRiskHandle(Activity ctx) {
        super(ctx);
    }

    @Override
    public String getTitle() {
        if (activity == null)
            return "";
        return activity.getResources().getString(2131822925);
    }

    @Override
    public String getSubtitle() {
        if (activity == null)
            return "";
        return activity.getResources().getString(2131822930);
    }

    @Override
    public void startVerify() {
        try{
            // The proxy calls getInfo on each request, so it returns the rp id of whatever info is
            // set at that moment, or an empty string when none is set.
            CookieStore.setAntiRpIdProxy(new FenleVoAntiRpIdProxy() {
                @Override
                public String getAntiCrawlerRpId() {
                    return getInfo() != null ? getInfo().getRpId() : "";
                }
            });

            // Without a forcehand value the payload stays an empty string; with one, say "x", it
            // becomes {"forcehand":"x"}.
            String forceHandJson= "";

            if(!TextUtils.isEmpty(getInfo().getForceHand())){
                JSONObject forceHand  = new JSONObject();
                forceHand.put("forcehand",getInfo().getForceHand());
                forceHandJson = forceHand.toString();
            }

            CookieStore.launchRiskVerify(activity, forceHandJson);

            // Cancelling before starting restarts the full 90 s window when startVerify runs again
            // while a run is still pending.
            if(timeoutTimer != null){
                timeoutTimer.cancel();
                timeoutTimer.start();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onError(int error, String desc) {
        super.onError(error, desc);
        cancelTimer();
    }

    @Override
    protected void onFailure(String fallbackResponse) {
        super.onFailure(fallbackResponse);
        cancelTimer();
    }

    public void showFallback(String data) {
        // Goes through the overridden onFailure, so the timer is stopped before the state is
        // cleared.
        onFailure(CookieStore.fallbackMessage);
        setVerifying(false);
        setProgressVisible(false);
    }

    public void cancelTimer(){
        if(timeoutTimer != null){
            timeoutTimer.cancel();
        }
    }
}
