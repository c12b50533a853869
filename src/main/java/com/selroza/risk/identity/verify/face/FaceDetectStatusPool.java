/*
 * Keeps four process-wide detection flags in static volatile fields and exchanges them with
 * callers as Bundles keyed by the public key constants. Setters take a Bundle: a null Bundle
 * forces the affected flags to true, while a non-null one reads each key with false as the
 * default. The timeout and resume-config getters are read-once and clear their flag after copying
 * it. The policy-downgrade and silence/action getters leave their flags set until
 * resetDetectStatus. Every method is synchronized on the class, so a read-and-clear cannot
 * interleave with a set.
 */
package com.selroza.risk.identity.verify.face;

import android.os.Bundle;

/**
 * describe:人脸检测异常状态池, 以键值管理
 */
public class FaceDetectStatusPool {

    private static final String TAG = "FaceDetectStatusPool";
    /**
     * 检测超时
     */
    public static final String key_status_isTimeout = "isTimeout";

    /**
     * 动作检测降级
     */
    public static final String key_status_policyDownDrade = "policyDowngraded";

    /**
     * 需要重新拉取配置
     */
    public static final String key_status_resumeForConfig = "resumeForConfig";

    /**
     * 静默/动作降级
     */
    public static final String key_status_silence_or_action = "silence_action";

    /** 检测是否已经超时 */
    private static volatile boolean isTimeout = false;
    // 策略降级状态
    private static volatile boolean policyDowngraded = false;
    // 需要拉取配置
    private static volatile boolean resumeForConfig = false;
    // 静默或动作降级状态
    private static volatile boolean silence_and_action = false;

    public static synchronized Bundle getDetectTimeout() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key_status_isTimeout, isTimeout);
        //重置状态
        isTimeout = false;
        return bundle;
    }

    public static synchronized Bundle getPolicyDownGrade() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key_status_policyDownDrade, policyDowngraded);
        return  bundle;
    }

    /**
     * Example: after setPolicyDownGrade(null), the first call here returns true and clears the
     * flag, and a second call returns false. getPolicyDownGrade still returns true at that point.
     */
    public synchronized static Bundle getResumeConfigStatus() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key_status_resumeForConfig, resumeForConfig);
        // 重置状态
        resumeForConfig = false;
        return bundle;
    }

    public synchronized static Bundle getSilenceOrActionStatus() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(key_status_silence_or_action, silence_and_action);
        return bundle;
    }

    /**
     * 布尔值重置
     */
    public static synchronized void  resetDetectStatus() {
        isTimeout = false;
        resumeForConfig = false;
        policyDowngraded = false;
        silence_and_action = false;
    }

    public static synchronized void setDetectTimeout(Bundle extras) {
        if (extras != null) {
            isTimeout = extras.getBoolean(key_status_isTimeout, false);
        }else{
            isTimeout = true;
        }
    }

    /**
     * Besides the downgrade flag this also overwrites resumeForConfig. A non-null Bundle that
     * lacks the resume key therefore sets that flag back to false.
     */
    public static synchronized void setPolicyDownGrade(Bundle extras) {
        if (extras != null) {
            policyDowngraded = extras.getBoolean(key_status_policyDownDrade, false);
            resumeForConfig = extras.getBoolean(key_status_resumeForConfig, false);
        }else {
            policyDowngraded = true;
            resumeForConfig = true;
        }
    }

    public static synchronized void setResumeConfigStatus(Bundle extras) {
        if (extras != null) {
            resumeForConfig = extras.getBoolean(key_status_resumeForConfig, false);
        }else{
            resumeForConfig = true;
        }
    }

    /**
     * Like setPolicyDownGrade, this also writes resumeForConfig from the same Bundle, or forces it
     * to true when the Bundle is null.
     */
    public static synchronized void setSilenceOrActionStatus(Bundle extras) {
        if (extras != null) {
            silence_and_action = extras.getBoolean(key_status_silence_or_action, false);
            resumeForConfig = extras.getBoolean(key_status_resumeForConfig, false);
        }else{
            silence_and_action = true;
            resumeForConfig = true;
        }
    }
}
