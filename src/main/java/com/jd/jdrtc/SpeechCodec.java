/*
 * JNI binding to a native speech library, loaded when the class initializes. Instance methods
 * initialize, encode, decode and process audio, with native state tracked in codecInstance and
 * processInstance. Static helpers build or parse a header object whose fields are filled by native
 * code. finalize frees the native state through ReleaseSpeechCodec when either handle is non-zero.
 */
package com.jd.jdrtc;

import java.io.Serializable;

public class SpeechCodec {
    static {
        System.loadLibrary("jdrtc_speech_codec");
    }

    /**
     * Returns null when the native builder returns a non-zero code; otherwise it returns the
     * header filled in by that call.
     */
    public static SpeechCodecHeader BuildHeader(int sampleRate, int duration, int channels) {
        // SpeechCodecHeader is a static nested class, so no outer SpeechCodec instance is needed.
        SpeechCodecHeader header = new SpeechCodecHeader();
        int ret = BuildHeader(header, sampleRate, duration, channels);
        return ret == 0 ? header : null;
    }

    /**
     * The array goes to native code unchanged; any non-zero result yields null rather than a
     * partly filled header.
     */
    public static SpeechCodecHeader ParseFromByte(final byte[] data) {
        SpeechCodecHeader header = new SpeechCodecHeader();
        int ret = ParseFromByte(header, data);
        return ret == 0 ? header : null;
    }

    public native int DecodeAudio(byte[] encodeData, int inLen, byte[] decodeData);

    public native boolean EnableProcessOptimize(boolean enable);

    public native int EncodeAudio(byte[] rawData, int inLen, byte[] encodeData, boolean frameBreak);

    public native int GetDecodeInputFrameSize();

    public native int GetEncodeInputFrameSize();

    public native int GetProcessInputSize();

    public native int GetProcessOutputSize();

    public native boolean InitDecode(int codecType, int channels);

    public native boolean InitEncode(int codecType, int channels);

    public native boolean InitProcess(int sampleRate, int frameTime, int channel, int mode);

    public native boolean IsEnableProcessOptimize();

    public native int ProcessAudio(byte[] rawIn, byte[] egarOut);

    public native void ReleaseSpeechCodec();

    /**
     * With a private constructor and no setters, instances only come from BuildHeader or
     * ParseFromByte, and their fields can only be filled from native code.
     */
    public static final class SpeechCodecHeader implements Serializable {

        public byte[] getByte() {
            return headerByte;
        }

        public int getChannels() {
            return channels;
        }

        public int getDuration() {
            return duration;
        }

        public int getHeader_size() {
            return header_size;
        }

        public byte[] getMask() {
            return mask;
        }

        public byte[] getReserved() {
            return reserved;
        }

        public int getSample_rate() {
            return sample_rate;
        }

        public byte[] getVersion() {
            return version;
        }

        private int channels;
        private int duration;

        private byte[] headerByte;

        private int header_size;

        private byte[] mask;

        private byte[] reserved;

        private int sample_rate;

        private byte[] version;

        private SpeechCodecHeader(){

        }
    }

    /**
     * Public and mutable; 0 means no native codec state is held.
     */
    public long codecInstance = 0;

    private static native int BuildHeader(SpeechCodecHeader header, int sampleRate, int duration, int channels);

    public static native int GetSpeechCodecHeaderLength();

    private static native int ParseFromByte(SpeechCodecHeader header, final byte[] data);

    public long processInstance = 0;

    /**
     * ReleaseSpeechCodec is called only if at least one handle is non-zero; when both are 0,
     * nothing native is touched.
     */
    @Override
    protected void finalize() {
        if (codecInstance != 0 || processInstance != 0) {
            ReleaseSpeechCodec();
        }
    }
}
