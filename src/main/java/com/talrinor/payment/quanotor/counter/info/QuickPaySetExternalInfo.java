package com.talrinor.payment.quanotor.counter.info;

import java.io.Serializable;

/**
 * The one-key pay setting entry's parameter: the set info, the half screen's height and the extra
 * info the calling app passed.
 */
public class QuickPaySetExternalInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String quickPaySetInfo;
    private float screenHeight;
    private String extraInfo;

    public String getQuickPaySetInfo() {
        return quickPaySetInfo;
    }

    public void setQuickPaySetInfo(String quickPaySetInfo) {
        this.quickPaySetInfo = quickPaySetInfo;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(float screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
