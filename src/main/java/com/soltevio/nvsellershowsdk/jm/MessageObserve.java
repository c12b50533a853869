package com.soltevio.nvsellershowsdk.jm;

/** A screen's listener for the host's results; answers true when it handled one. */
public interface MessageObserve {
    boolean handResult(JmResult result);
}
