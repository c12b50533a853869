package com.jd.push;

import android.content.Context;

/**
 * What the push SDK tells the app: messages, clicks, station messages, tokens and the
 * registration status of its channels (the vendor channel and the JD channel).
 */
public interface JDPushCallback {
    void onPushMessage(Context context, String message);

    void onClickMessage(Context context, String message, int notificationId);

    void onStationMessage(Context context, String message);

    void onToken(Context context, String token, int channelId);

    void onRegisterStatus(boolean isRomChannel, RegisterStatus status);
}
