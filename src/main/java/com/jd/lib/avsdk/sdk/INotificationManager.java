package com.jd.lib.avsdk.sdk;

import android.app.Activity;
import android.content.Intent;

/** Shows and dismisses the incoming-call notice over the current screen. */
public interface INotificationManager {
    boolean isInviteNotificationShowing();

    void showInviteNotification(Activity activity, Intent intent);

    void dismissPopWindow();
}
