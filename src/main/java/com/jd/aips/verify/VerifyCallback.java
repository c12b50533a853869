package com.jd.aips.verify;

import android.os.Bundle;

/**
 * The host's answer of a check: its result code (0 passed, 1 failed, 2 bad scene, 3 cancelled,
 * 4 no camera permission, 5 bad parameters, 8 the detector did not load), message and data (the
 * check's token, verify id and what it read, when it has them).
 */
public interface VerifyCallback {
    void onVerifyResult(int resultCode, String resultMessage, Bundle data);
}
