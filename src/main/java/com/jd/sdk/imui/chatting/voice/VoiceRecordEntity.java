/*
 * Payload VoiceManager posts on "voice_record_event"; which fields it fills depends on the state.
 */
package com.jd.sdk.imui.chatting.voice;

import java.io.Serializable;

public class VoiceRecordEntity implements Serializable {

    /**出错*/
    public static final int STATE_ERROR = 1;
    /**录制中*/
    public static final int STATE_RECORDING = 2;
    /**录制成功*/
    public static final int STATE_SUCCEED = 3;
    /**取消*/
    public static final int STATE_CANCELED = 4;

    public String msgId;
    public int state;
    public int db;
    public String outputPath;
    public String format;
    /**
     * Set only on STATE_SUCCEED, from the recorder's valid duration.
     */
    public long duration;
    public int errorCode;
    public String errorMsg;
}
