/*
 * Returns each chunk unchanged, ignoring both flags; it only logs on creation, and stop does
 * nothing.
 */
package com.ixnorel.tts.Decoder;

import com.ixnorel.tts.TtsLog;

public class PcmDecoder implements Decoder {
    private static final String logTag = "TTSEngine-PCMDecoder";
    public PcmDecoder() {
        TtsLog.info(logTag, "create");
    }
    @Override
    public byte[] decode(byte[] data, boolean isLast, boolean isError){
        return data;
    }

    @Override
    public void stop() {
    }
}
