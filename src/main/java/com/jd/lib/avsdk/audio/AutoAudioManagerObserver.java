package com.jd.lib.avsdk.audio;

/** Told when the call's audio device changes (a Bluetooth headset on or off). */
public interface AutoAudioManagerObserver {
    void onDeviceChange(boolean isBlueToothOn);
}
