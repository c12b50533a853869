/*
 * Stand-in for the NFC ID card reader SDK (com.drarato.identity, not in the tree and not served):
 * init takes the app id and the reading service's address (no service is reached: an app id and a
 * port are enough to succeed, else the listener gets -1); its read view is ReadCardUIService.
 */
package com.drarato.identity.manager;

import android.content.Context;
import android.text.TextUtils;

import com.drarato.identity.listener.OnResultListener;
import com.drarato.identity.service.ReadCardUIService;

public class IdentityCardManager {
    private static final ReadCardUIService READ_CARD_UI_SERVICE = new ReadCardUIService();

    public static void init(Context context, String appId, String ip, int port, int envCode, OnResultListener listener) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(ip) || port <= 0) {
            listener.onFailed(-1);
        } else {
            listener.onSuccess();
        }
    }

    public static ReadCardUIService getReadCardUIService() {
        return READ_CARD_UI_SERVICE;
    }
}
