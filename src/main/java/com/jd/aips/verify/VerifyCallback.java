package com.jd.aips.verify;

/**
 * The host's answer of a check: its result code (0 passed, 2 bad scene, 3 cancelled, 4 no camera
 * permission, 5 bad parameters, 8 the detector did not load) and message.
 */
public interface VerifyCallback {
    void onVerifyResult(int resultCode, String resultMessage);
}
