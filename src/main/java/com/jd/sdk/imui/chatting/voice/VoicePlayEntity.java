/*
 * Payload on "voice_play_event": message id and play state.
 */
package com.jd.sdk.imui.chatting.voice;

import java.io.Serializable;

public class VoicePlayEntity implements Serializable {

    public String msgId;
    public int playState;
}
