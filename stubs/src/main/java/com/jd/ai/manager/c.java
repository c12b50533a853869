// Stand-in for the speech SDK's engine type (JD AI speech, absent from the tree and not served):
// the two members that the app's SpeechHelper calls, a listener for the engine's events and a
// command with its JSON parameters (the AsrActions strings: ASR.START, ASR.STOP, ASR.CANCEL).
package com.jd.ai.manager;

public interface c {
    /** Sets the listener that gets the engine's events. */
    void a(SpeechListener listener);

    /** Sends a command with its JSON parameters (null for none). */
    void c(String command, String params);
}
