package com.jd.lib.avsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;

import com.jd.lib.avsdk.audio.AutoAudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A call's audio routing: communication mode while the call runs, the device's own settings back after it. */
@RunWith(RobolectricTestRunner.class)
public class AutoAudioManagerTest {

    @Test
    public void callRoutesAudioAndGivesItBack() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_NORMAL);
        audio.setSpeakerphoneOn(false);
        AutoAudioManager manager = new AutoAudioManager(context, isBluetoothOn -> { });

        manager.start(true);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertTrue(manager.isSpeakerOn());

        manager.speaker(false);
        assertFalse(audio.isSpeakerphoneOn());
        manager.speaker(true);

        manager.stop();
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void stopWithoutStartLeavesTheDeviceAlone() {
        Context context = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_RINGTONE);
        new AutoAudioManager(context, isBluetoothOn -> { }).stop();
        assertEquals(AudioManager.MODE_RINGTONE, audio.getMode());
    }
}
