/*
 * Action name strings for starting, stopping and cancelling speech recognition.
 */
package com.jd.ai.asr;

public class AsrActions {

    public final static String START = "ASR.START";
    public final static String STOP = "ASR.STOP";
    public final static String CANCEL = "ASR.CANCEL";

}
