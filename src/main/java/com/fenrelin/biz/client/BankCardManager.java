package com.fenrelin.biz.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenrelin.biz.CameraPermissionActivity;

/**
 * The bank card scanning SDK's entry point. It keeps the listener of the current scan and opens
 * the camera permission screen with the caller's data (businessId, token, appName,
 * appAuthorityKey), which goes on to the scanner; the scan's outcome reaches the listener.
 */
public final class BankCardManager {

    private static BankCardScanListener scanCallback;

    private BankCardManager() {
    }

    public static void startBankCardModeDetect(Activity activity, Bundle data, BankCardScanListener listener) {
        scanCallback = listener;
        Intent intent = new Intent(activity, CameraPermissionActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        activity.startActivity(intent);
    }

    public static BankCardScanListener getScanCallback() {
        return scanCallback;
    }

    public static void clearScanCallback() {
        scanCallback = null;
    }
}
