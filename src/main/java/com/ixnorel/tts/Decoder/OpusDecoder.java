/*
 * Passes each audio chunk and its error flag to a native Opus binding, which the constructor sets
 * up once with the given sample value.
 */
package com.ixnorel.tts.Decoder;

import com.jd.ai.asr.jni.JDOpusJni;
import com.ixnorel.tts.TtsLog;

public class OpusDecoder implements Decoder {
    private static final String logTag = "OpusDecoder";
    JDOpusJni opusJni = new JDOpusJni();
    OpusDecoder(int sample) {
        TtsLog.info(logTag, "new OpusDecoder :sample="+sample);
        opusJni.Initial(sample,1);
    }

    @Override
    public byte[]  decode(byte[] data, boolean isLast, boolean isError){
        // isLast is not used here; the full array length is passed along, so a null array throws
        // before the native call.
        return opusJni.process(data,data.length,isError);
    }

    @Override
    public void stop() {
    }
}
