/*
 * Warns when DDHelper.getCacheNotifyWhenPcOnline reports false for the account in mMyPin.
 * Resolving jumps straight to the message settings screen through JmInterface and returns no
 * Intent.
 */
package com.jm.dd.diagnose;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jm.dd.JmInterface;
import com.jm.dd.app.DDHelper;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;

import logging.Logger2;

/**
 * 提醒模式
 */
public class JMDiagnosePcRemindMode extends JMBaseDiagnose {

    private String mMyPin;

    public JMDiagnosePcRemindMode(String pin) {
        // An empty pin falls back to the current user pin from PinUserCache, which is not the pin
        // key used by the other per-account checks.
        this.mMyPin = TextUtils.isEmpty(pin) ? PinUserCache.getInstance().getCurrentUserPin() : pin;
        // When the fallback is also null, the PinUserCache state is logged; any exception while
        // building that text is swallowed, so logging cannot break construction.
        if (mMyPin==null){
            try {
                Logger2.logDebug("pinuserinfo is null :defaultpin:"+ PinUserCache.getInstance().getCurrentUserPin()+"\n alluseris:\n"+ PinUserCache.getInstance().getAllUserInfos().toString());
            }catch (Exception e){

            }
        }
    }

    @Override
    public String getDiagnoseTitle() {
        return JMDiagnoseUtils.string(2131821905);
    }

    @Override
    public String getDiagnoseContent() {
        return JMDiagnoseUtils.string(2131821912);
    }

    @Override
    public Intent getDiagnoseResolveIntent(Context context) {
        // Navigation is done here, so null is returned instead of an Intent.
        JmInterface.jumpMessageSetting(context);
        return null;
    }

    @Override
    public boolean isWarning() {
        // mMyPin is passed as is, even when it is null.
        return !DDHelper.getCacheNotifyWhenPcOnline(mMyPin);
    }

    @Override
    public void trackClick() {
        JdmaTracker.sendEventWithPage(JmAppProxy.mInstance.getApplication(), "Dongdong_MessageTest_Computer", "MessageTest");
    }

    @Override
    public boolean isYellowWarning() {
        return true;
    }
}
