/*
 * Contract for converting one received audio chunk into output bytes.
 */
package com.ixnorel.tts.Decoder;

public interface Decoder {
    public byte[] decode(byte[] data, boolean isLast, boolean isError);
    public void stop();
}
