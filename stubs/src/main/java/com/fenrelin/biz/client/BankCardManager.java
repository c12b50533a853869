package com.fenrelin.biz.client;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the bank-card scanning SDK's entry point (its client package and camera OCR engine
 * are not in the tree and no registry serves them). It keeps the listener of the current scan as
 * the SDK does, and answers it at once that scanning is not available on this build.
 */
public final class BankCardManager {
    /** The code the stand-in answers with: the scanner is not available. */
    public static final int CODE_UNAVAILABLE = -1;

    private static BankCardScanListener scanCallback;

    private BankCardManager() {
    }

    public static void startBankCardModeDetect(Activity activity, Bundle data, BankCardScanListener listener) {
        scanCallback = listener;
        if (listener != null) {
            listener.onFail(CODE_UNAVAILABLE, "bank card scanning is not available");
        }
        clearScanCallback();
    }

    public static BankCardScanListener getScanCallback() {
        return scanCallback;
    }

    public static void clearScanCallback() {
        scanCallback = null;
    }
}
