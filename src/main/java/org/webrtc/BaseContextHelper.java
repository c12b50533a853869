/*
 * Static pass-throughs that read settings from a native context identified by a long handle. Each
 * Java method hands the handle unchanged to its private native counterpart and returns that result
 * directly, with no caching or checks in Java.
 */
package org.webrtc;

import com.jd.jdrtc.Profile;

public class BaseContextHelper {

    static String getCodecSpecificName(long nativeBaseContext) {
        return nativeGetCodecSpecificName(nativeBaseContext);
    }

    static Profile getSdkProfile(long context) {
        return nativeGetSdkProfile(context);
    }

    static int getKeyFrameIntervalSec(long nativeBaseContext) {
        return nativeGetKeyFrameIntervalSec(nativeBaseContext);
    }

    static boolean isVideoCodecEnableBframe(long nativeBaseContext) {
        return nativeIsVideoCodecEnableBframe(nativeBaseContext);
    }

    static boolean isVideoCodecEnableHardware(long nativeBaseContext) {
        return nativeIsVideoCodecEnableHardware(nativeBaseContext);
    }

    /**
     * The only public accessor here; JDRTCAudioHelper and the software encoder factory call it to
     * choose live-mode audio and the live-mode H264 library.
     */
    public static boolean isLiveModel(long nativeBaseContext){
        return nativeIsLiveModel(nativeBaseContext);
    }
    private static native String nativeGetCodecSpecificName(long nativeBaseContext);

    private static native int nativeGetKeyFrameIntervalSec(long nativeBaseContext);

    private static native boolean nativeIsVideoCodecEnableBframe(long nativeBaseContext);

    private static native boolean nativeIsVideoCodecEnableHardware(long nativeBaseContext);

    private static native boolean nativeIsLiveModel(long nativeBaseContext);

    private static native Profile nativeGetSdkProfile(long nativeBaseContext);
}
