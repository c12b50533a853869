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

    /** The native track under an audio track (package-private in WebRTC), which the engine takes. */
    public static long getNativeAudioTrack(AudioTrack track) {
        return track.getNativeAudioTrack();
    }
}
