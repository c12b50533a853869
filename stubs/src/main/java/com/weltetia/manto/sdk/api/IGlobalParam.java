/*
 * Stand-in for the mini-program SDK's host interface (the SDK is not in the tree and is not
 * rebuilt): what the host app implements and registers with Manto.K; only the members that the
 * host's implementations override.
 */
package com.weltetia.manto.sdk.api;

import android.content.Context;

import java.util.Map;

public interface IGlobalParam {
    Map getEncryptUUID(Context context);

    String getIp(Context context);

    String getUUID(Context context);

    String getCartUUID(Context context);

    String getRandomCartUUID(Context context);
}
