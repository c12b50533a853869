/*
 * Java entry points to native environment checks in the library that EncryptUtil loads in the
 * static initializer. Some natives are called directly. Others go through wrappers that catch any
 * Throwable, for example a link error when the library is absent, and return a fallback of false,
 * "" or "c". getStringMethodIdOrThrow instead rethrows as JmaValueException.ErrorValue.
 * getSafeEnvVersion first checks SecurityConfig switches before touching native code.
 */
package com.jd.stat.common;

import android.os.Build;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.security.SecurityConfig;

public class NativeInfo {

    static {
        EncryptUtil.loadNativeLibrary();
    }

    public static boolean checkMagiskViaSocket() {
        try {
            return nativeCheckMagiskViaSocket();
        } catch (Throwable t) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.NativeInfo", t);
            return false;
        }
    }

    public static native boolean nativeCheckMagiskViaSocket();

    public static String getSafeEnvVersion() {
        if (!SecurityConfig.getInstance().isEnvVersionEnabled()) return "";
        // API level 29 needs its own switch on top of the general one.
        if (Build.VERSION.SDK_INT == 29 && !SecurityConfig.getInstance().isEnvVersionOnAndroid10Enabled()) return "";
        try {
            // Repeats the load from the static initializer before calling getEnvVersion. Any
            // failure lands in the catch and yields "".
            EncryptUtil.loadNativeLibrary();
            return getEnvVersion();
        } catch (Throwable t) {
            JLogUtils.logTaggedMessageVerbose("NativeInfo", t.getMessage());
            return "";
        }
    }

    private static native String getEnvVersion();

    public static String getProcSelfExe()  {
        try{
            return nativeGetProcSelfexe();
        }catch (Throwable t){
            return "c";
        }
    }

    public static native String nativeGetProcSelfexe();

    public static String getUnameInfo(int i) {
        try {
            return getUname(i);
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.NativeInfo", e);
            return "c";
        }
    }

    public static native String getUname(int i);

    public static String getCheckResult() {
        // Returns two characters: the first from checkIsCopy("hello world"), the second from
        // checkByRandomMethod, so "10" means only the first check returned true. No wrapper here,
        // so a native failure reaches the caller.
        return (checkIsCopy("hello world") ? "1" : "0") + (checkByRandomMethod() ? "1" : "0");
    }

    public static boolean checkProcSelfMapsFd() {
        try {
            return getProcSelfMapsFd();
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.NativeInfo", e);
            return false;
        }
    }

    public static native boolean getProcSelfMapsFd();

    /**
     * 检测内联hook
     */
    public static native boolean checkInlinehook();

    /**
     * 检测inline函数hook
     */
    public static native boolean checkInlineFuncHook();

    /**
     * 检测got表hook
     */
    public static native boolean checkGotHook();

    /**
     * 检测文件重定向
     */
    public static native boolean checkFileRedirect();

    public static native boolean checkByRandomMethod();

    public static native boolean checkIsCopy(String str);

    public static native String getProp(String key);

    public static native String getMac();

    public static native boolean detectTaskTracerPid();

    public static native int getSecComp();

    public static native int getNoNewPrivs();

    public static long getStringMethodIdOrThrow() {
        try {
            return getStringMethodId();
        } catch (Throwable e) {
            JLogUtils.logTaggedThrowableVerbose("JDMob.Security.NativeInfo", e);
            // The method declares no throws clause, so ErrorValue must be unchecked and callers
            // are not forced to handle it.
            throw new JmaValueException.ErrorValue();
        }
    }

    public static native long getStringMethodId();
}
