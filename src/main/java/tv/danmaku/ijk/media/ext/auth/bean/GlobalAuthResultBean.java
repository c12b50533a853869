/*
 * Holds an error code and a retry value given at construction, plus four more strings that are
 * filled in later through setters. Every field is a String, and the class is Serializable.
 */
package tv.danmaku.ijk.media.ext.auth.bean;

import java.io.Serializable;

public class GlobalAuthResultBean implements Serializable {

    /**
     * Static and not final, so every instance shares this one value and any code can change it;
     * nothing here assigns it, so it reads 0 unless set.
     */
    public static int TIME_OUT;

    private String errCode;
    private String reTry;
    private String occurTime;
    private String os_plant;
    private String playerVersion;
    private String appId;

    /**
     * Only these two fields are set here; the other four stay null until their setters run.
     */
    public GlobalAuthResultBean(String errCode, String reTry) {
        this.errCode = errCode;
        this.reTry = reTry;
    }

    public String getAppId() {
        return appId;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getOs_plant() {
        return os_plant;
    }

    public String getPlayerVersion() {
        return playerVersion;
    }

    public String getReTry() {
        return reTry;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public void setOs_plant(String os_plant) {
        this.os_plant = os_plant;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public void setReTry(String reTry) {
        this.reTry = reTry;
    }
}
