package com.jd.push;

import android.content.Context;

/**
 * A JDPushCallback that ignores every event; the app overrides the events it handles.
 */
public class JDPushCallbackAdapter implements JDPushCallback {
    @Override
    public void onPushMessage(Context context, String message) {
    }

    @Override
    public void onClickMessage(Context context, String message, int notificationId) {
    }

    @Override
    public void onStationMessage(Context context, String message) {
    }

    @Override
    public void onToken(Context context, String token, int channelId) {
    }

    @Override
    public void onRegisterStatus(boolean isRomChannel, RegisterStatus status) {
    }
}
