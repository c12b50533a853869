// Stand-in for the speech SDK's Opus codec over JNI (com.jd.ai.asr.jni.JDOpusJni; its native library is
// not in the tree and no registry serves it): only the members the synthesis decoder calls. There is no
// Opus decoder here: Initial keeps the stream's format, process decodes nothing and answers no samples.
package com.jd.ai.asr.jni;

public class JDOpusJni {
    private int sampleRate;
    private int channels;

    public int Initial(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        return 0;
    }

    public byte[] process(byte[] data, int length, boolean isError) {
        return new byte[0];
    }
}
