package com.jd.lib.avsdk.event;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

/** Headset plugs: whether a wired headset is in. */
public class JDRtcHeadSetPlugReceiver {

    public static boolean isWiredHeadsetOn(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return false;
        }
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                return true;
            }
        }
        return false;
    }
}
