package org.webrtc;

import android.content.Context;

import org.webrtc.audio.JDRTCJavaAudioDeviceModule;

public class JDRTCAudioHelper {
    /**
     * The builder starts with live mode read from the native context, and callers can keep
     * configuring it.
     */
    public static JDRTCJavaAudioDeviceModule.Builder AudioDeviceModuleBuilder(
            final Context appContext, long nativeContext) {
        return JDRTCJavaAudioDeviceModule.builder(appContext).setUseLiveModel(BaseContextHelper.isLiveModel(nativeContext));
    }
}
