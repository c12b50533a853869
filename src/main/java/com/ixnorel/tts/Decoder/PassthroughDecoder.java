/*
 * Returns every chunk unchanged; stop has nothing to release.
 */
package com.ixnorel.tts.Decoder;

public class PassthroughDecoder implements Decoder {
    @Override
    public byte[] decode(byte[] data ,boolean isLast, boolean isError){
        return data;
    }

    @Override
    public void stop() {
    }
}
