/*
 * Holds one OAID lookup result, with flags for whether the source supports OAID, whether the ID is
 * limited and whether collection is enabled. Incoming strings are filtered the same way: empty or
 * "NO" becomes "", and a value made only of '0' and '-' characters is rejected.
 */
package com.jd.android.sdk.oaid;

import android.text.TextUtils;

import com.jd.android.sdk.oaid.util.OaidLog;

/**
 * oaid 最终返回对象
 */
public class OaidInfo {

    // 可能被 setOAID() 修改过
    private String oaid = "";

    /**
     * Set only by the constructor, and only for an accepted value. setOAID leaves it alone.
     */
    private String realOaid = "";

    private boolean isLimited = false;

    private boolean isSupport;

    private boolean isEnabled = true;

    public OaidInfo() {
        oaid = "";
    }

    public OaidInfo(String oaid) {
        setOAIDInner(oaid);
    }

    public static OaidInfo ofDisabled() {
        OaidInfo info = new OaidInfo();
        info.isEnabled = false;
        return info;
    }

    private void setOAIDInner(String oaid) {
        if (!TextUtils.isEmpty(oaid) && !"NO".equals(oaid)) {
            // A value with no character other than '0' and '-' is cleared and marked limited
            // instead of being stored.
            if (oaid.matches("[0\\-]+")) {
                OaidLog.logMessage("get abnormal OAID: " + oaid);
                this.oaid = "";
                this.isLimited = true;
            } else {
                this.oaid = oaid;
                this.realOaid = this.oaid;
            }
        } else {
            this.oaid = "";
        }
    }

    public String getOAID() {
        return oaid;
    }

    public String getRealOaid() {
        return realOaid;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isLimited() {
        return isLimited;
    }

    /**
     * Valid means only that oaid is non-empty, so an override through setOAID decides it.
     */
    public boolean isOAIDValid() {
        return !TextUtils.isEmpty(oaid);
    }

    public boolean isSupport() {
        return isSupport;
    }

    public void setLimited(boolean limited) {
        isLimited = limited;
    }

    /**
     * Uses the same filter as the constructor, but a rejected value only clears oaid. It never
     * sets isLimited or realOaid.
     */
    public void setOAID(String oaid) {
        if (!TextUtils.isEmpty(oaid) && !"NO".equals(oaid)) {
            if (oaid.matches("[0\\-]+")) {
                this.oaid = "";
            } else {
                this.oaid = oaid;
            }
        } else {
            this.oaid = "";
        }
    }

    public void setOAIDValid(boolean oaidValid) {

    }

    public void setSupport(boolean support) {
        isSupport = support;
    }

    @Override
    public String toString() {
        return "OAID @" + Integer.toHexString(hashCode())
                + " isSupport = " + isSupport
                + ", isLimited = " + isLimited
                + ", oaid = " + oaid
                + ", realOaid = " + realOaid;
    }
}
