package com.jm.message.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The ring settings of each ring type (1 dongdong, 2 system default, 3 ding, 4 operations): sound
 * on or off, vibration on or off, and the sound it plays (a ring type's sound value). A type
 * never set sounds and vibrates, and its sound is unset (null).
 */
public class JMSoundConfig {
    private final Map<Integer, Boolean> soundEnable = new HashMap<>();
    private final Map<Integer, Boolean> vibrateEnable = new HashMap<>();
    private final Map<Integer, Integer> soundType = new HashMap<>();

    public boolean isSoundEnableByType(int type) {
        Boolean enable = soundEnable.get(type);
        return enable == null || enable;
    }

    public boolean isVibrateEnableByType(int type) {
        Boolean enable = vibrateEnable.get(type);
        return enable == null || enable;
    }

    public void setSoundEnableByType(int type, boolean enable) {
        soundEnable.put(type, enable);
    }

    public void setVibrateEnableByType(int type, boolean enable) {
        vibrateEnable.put(type, enable);
    }

    public void setSoundTypeByType(int type, int soundVal) {
        soundType.put(type, soundVal);
    }

    public Integer getSoundValByType(int type) {
        return soundType.get(type);
    }
}
