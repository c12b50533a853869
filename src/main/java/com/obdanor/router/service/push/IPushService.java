package com.obdanor.router.service.push;

import android.app.Activity;
import android.content.Context;

/**
 * The push module's service, found by the router under "/JmPush/JdPushService".
 */
public interface IPushService {
    /** Sets up the push SDK (once). */
    void init(Context context);

    /** The device has entered the home screen: registers with the push channels when logged in. */
    void onEnterAppMain(Activity activity);

    void onResume(Context context);

    /** Keeps the device token the push channel gave. */
    void setToken(String token);

    String getToken();

    /** Uploads the device token to the app's server, once per bind. */
    void requestToken(Context context);

    void bindClientId(Context context, String clientId);

    void unBindClientId(Context context, String clientId);

    boolean getBind();

    /** The name of the device's ROM (its vendor push channel). */
    String getRomName();

    boolean isHonorUseHmsChannel(Context context);

    /**
     * Binds this device again to the message push of every shop (account) signed in on it, after
     * the set of accounts changed.
     */
    void updateDevicesForShopsMsg();
}
