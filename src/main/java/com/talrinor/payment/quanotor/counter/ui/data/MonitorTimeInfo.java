package com.talrinor.payment.quanotor.counter.ui.data;

/**
 * The times of a slow cashier start (entrance, splash, biometric and fingerprint checks, dispatch,
 * risk sign, prepare and its answer), reported as one event.
 */
public class MonitorTimeInfo {
    private String entranceTime;
    private String startSplashTime;
    private String biometricTime;
    private String checkFingerTiem;
    private String dispatchTime;
    private String tdsignTime;
    private String prepareTime;
    private String prepareFinishTime;

    public void setEntranceTime(String entranceTime) {
        this.entranceTime = entranceTime;
    }

    public void setStartSplashTime(String startSplashTime) {
        this.startSplashTime = startSplashTime;
    }

    public void setBiometricTime(String biometricTime) {
        this.biometricTime = biometricTime;
    }

    public void setCheckFingerTiem(String checkFingerTiem) {
        this.checkFingerTiem = checkFingerTiem;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public void setTdsignTime(String tdsignTime) {
        this.tdsignTime = tdsignTime;
    }

    public void setPrepareTime(String prepareTime) {
        this.prepareTime = prepareTime;
    }

    public void setPrepareFinishTime(String prepareFinishTime) {
        this.prepareFinishTime = prepareFinishTime;
    }
}
