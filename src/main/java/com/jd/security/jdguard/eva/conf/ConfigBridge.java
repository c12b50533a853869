/*
 * Implements EvaConfigApi by sending every call through one shared dispatch. Each method passes a
 * string selector and its arguments to Bridge.main with the fixed code 102, takes element 0 of the
 * returned array and casts it to the interface's return type. A lazily created singleton is the
 * entry point. A few methods change values on the way: the SDK level and the int type become
 * strings before dispatch, the counter goes from Integer to String, and the status code is clamped
 * so it is never negative.
 */
package com.jd.security.jdguard.eva.conf;

import androidx.annotation.IntRange;

import com.jd.security.jdguard.core.Bridge;
import com.weltetia.sdk.baseinfo.BaseInfo;

import evaapi.EvaConfigApi;

public class ConfigBridge implements EvaConfigApi {

    /**
     * Created on first use by getInstance and reused afterwards.
     */
    private static ConfigBridge instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static ConfigBridge getInstance() {
        if (instance == null) {
            synchronized (ConfigBridge.class) {
                if (instance == null) {
                    instance = new ConfigBridge();
                }
            }
        }
        return instance;
    }

    /**
     * Unchecked cast: T is inferred from the caller's return type, so a result of another runtime
     * type fails with ClassCastException at the caller, and a null result unboxed into an int
     * return throws NullPointerException.
     */
    private <T> T call(Object... args) {
        return (T) Bridge.main(102, args)[0];
    }

    @Override
    public String getAppKey() {
        return call("8");
    }

    @Override
    public int getPackageVersion(String pkg) {
        return call("20", pkg);
    }

    @Override
    public String getDeviceId() {
        return call("6");
    }

    @Override
    public String getChannel() {
        return call("17");
    }

    @Override
    public String getKeyValues(String[] excludes) {
        return call("21", excludes);
    }

    @Override
    public String getSessionId() {
        return call("22");
    }

    @Override
    public String getCodeInfo(String name) {
        return call("14", name);
    }

    @Override
    public String getCodeDetail(String name) {
        return call("16", name);
    }

    @Override
    public String getModeValue(String name) {
        return call("1", name);
    }

    @Override
    public String getAppName() {
        return call("10");
    }

    @Override
    public String getOsVersion() {
        return call("13");
    }

    @Override
    public String getSignedValues(@IntRange(from = 0L, to = 4L) int timeOut, String[] excludes) {
        // The 0..4 range on timeOut is only an annotation for tooling; the value is boxed and
        // passed on without a check.
        return call("24", timeOut, excludes);
    }

    @Override
    public String encrypt(byte[] input, String key) {
        return call("9", input, key);
    }

    @Override
    public String getAddressInfo(String name) {
        return call("19", name);
    }

    @Override
    public String getSdkVersionText() {
        // The device's SDK level is sent as decimal text rather than as an int.
        return call("3", String.valueOf(BaseInfo.getAndroidSDKVersion()));
    }

    @Override
    public String getToken() {
        return call("4");
    }

    @Override
    public String getValueByName(String name) {
        return call("30", name);
    }

    @Override
    public String getCounter() {
        // The dispatch result must be an Integer and is rendered as decimal text, for example 5
        // becomes "5"; a null result throws NullPointerException here.
        return String.valueOf(((Integer) call("23")).intValue());
    }

    @Override
    public String getBuildInfo() {
        return call("11");
    }

    @Override
    public String getCodeValue(String code) {
        return call("12", code);
    }

    @Override
    public int getStatusCode() {
        int rs = call("0");
        // Negative results are clamped, so -3 becomes 0, while 0 and positive values pass through
        // unchanged.
        return rs < 0 ? 0 : rs;
    }

    @Override
    public String getTypeValue(int type) {
        // The type is sent as decimal text, for example 7 becomes "7".
        return call("7", String.valueOf(type));
    }

    @Override
    public String getAddressValue(String params) {
        return call("15", params);
    }

    @Override
    public String getVersionName() {
        return call("2");
    }

    @Override
    public String getRegion() {
        return call("5");
    }

    @Override
    public int getCodeCount(String code) {
        return call("18", code);
    }
}
