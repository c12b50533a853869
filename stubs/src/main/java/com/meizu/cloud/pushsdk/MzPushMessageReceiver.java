/*
 * Stand-in for the Meizu (Flyme) push SDK's receiver base (not served by any registry). The
 * vendor's push service (absent on this machine) delivers its events to the app's receiver as
 * broadcasts; this base reads each one and calls the matching callback:
 * ACTION_MESSAGE (EXTRA_MESSAGE: the pass-through text), ACTION_REGISTER_STATUS and
 * ACTION_UNREGISTER_STATUS (EXTRA_STATUS: a status object), ACTION_NOTIFICATION_ARRIVED and
 * ACTION_NOTIFICATION_CLICKED (EXTRA_NOTIFICATION: an MzPushMessage; handed on to the older
 * title/text/content forms too).
 */
package com.meizu.cloud.pushsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.BasicPushStatus;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public abstract class MzPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.meizu.flyme.push.intent.MESSAGE";
    public static final String ACTION_REGISTER_STATUS = "com.meizu.flyme.push.intent.REGISTER.FEEDBACK";
    public static final String ACTION_UNREGISTER_STATUS = "com.meizu.flyme.push.intent.UNREGISTER.FEEDBACK";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.meizu.flyme.push.intent.NOTIFICATION.ARRIVED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.meizu.flyme.push.intent.NOTIFICATION.CLICKED";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_STATUS = "status";
    public static final String EXTRA_NOTIFICATION = "notification";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra(EXTRA_MESSAGE));
        } else if (ACTION_REGISTER_STATUS.equals(action)) {
            RegisterStatus status = (RegisterStatus) intent.getSerializableExtra(EXTRA_STATUS);
            onRegisterStatus(context, status);
            onRegister(context, status == null ? null : status.getPushId());
        } else if (ACTION_UNREGISTER_STATUS.equals(action)) {
            UnRegisterStatus status = (UnRegisterStatus) intent.getSerializableExtra(EXTRA_STATUS);
            onUnRegisterStatus(context, status);
            onUnRegister(context, status != null && BasicPushStatus.SUCCESS_CODE.equals(status.getCode()));
        } else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            onNotificationArrived(context, (MzPushMessage) intent.getSerializableExtra(EXTRA_NOTIFICATION));
        } else if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotificationClicked(context, (MzPushMessage) intent.getSerializableExtra(EXTRA_NOTIFICATION));
        }
    }

    public abstract void onMessage(Context context, String message);

    public abstract void onRegister(Context context, String pushId);

    public abstract void onUnRegister(Context context, boolean success);

    public abstract void onPushStatus(Context context, PushSwitchStatus status);

    public abstract void onRegisterStatus(Context context, RegisterStatus status);

    public abstract void onUnRegisterStatus(Context context, UnRegisterStatus status);

    public abstract void onSubTagsStatus(Context context, SubTagsStatus status);

    public abstract void onSubAliasStatus(Context context, SubAliasStatus status);

    /**
     * The service shows the notification itself; the message form hands on to the older form with
     * the title, the text and the app's own content.
     */
    public void onNotificationArrived(Context context, MzPushMessage message) {
        if (message != null) {
            onNotificationArrived(context, message.getTitle(), message.getContent(), message.getSelfDefineContentString());
        }
    }

    public void onNotificationClicked(Context context, MzPushMessage message) {
        if (message != null) {
            onNotificationClicked(context, message.getTitle(), message.getContent(), message.getSelfDefineContentString());
        }
    }

    public void onNotificationArrived(Context context, String title, String content, String selfDefineContentString) {
    }

    public void onNotificationClicked(Context context, String title, String content, String selfDefineContentString) {
    }

    /** Called before the service builds a notice of this app. */
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder) {
    }
}
