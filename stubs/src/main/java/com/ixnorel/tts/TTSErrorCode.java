// Stand-in for the speech synthesis SDK's error code (absent from the tree, not served): its
// number (0 and 1 are not errors) and description, as TtsHelper reads them.
package com.ixnorel.tts;

public class TTSErrorCode {
    public static final TTSErrorCode OK_NO = new TTSErrorCode(0, "");

    public final int errno;
    public final String desc;

    public TTSErrorCode(int errno, String desc) {
        this.errno = errno;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return errno + ": " + desc;
    }
}
