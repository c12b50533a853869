/*
 * Sends in-process broadcasts through LocalBroadcastManager. Every notify method builds an intent
 * with the single action "local.notify" through createBCIntent, records the event name in the
 * "key" extra, adds its payload and hands the intent to send. Receivers register for that one
 * action and branch on "key". The meaning of generic extras such as "value", "value2" and so on
 * depends on the key, so each receiver must follow the extra order of the matching notify method.
 * Apart from the log TAG, the class keeps no state.
 */
package jd.dd.waiter.v2;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.color.request.WaiterExamInfoRequest;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v3.timing.UnansweredTimerPojo;

/**
 * 在Activity内部流转的数据可以用此工具
 */
public class UIBCLocalLightweight implements UIBCConstants {
    private static final String TAG = UIBCLocalLightweight.class.getSimpleName();

    /**
     * All events share one action, so a receiver tells them apart only by the "key" extra.
     * Changing the action string would stop delivery to every receiver registered for
     * "local.notify".
     */
    private static Intent createBCIntent(String key) {
        Intent intent = new Intent("local.notify");
        intent.putExtra("key", key);
        return intent;
    }

    public static void notifyAttachAccountStyleChanged(Context context, String myAccount, int style) {
        // This key is an inline literal rather than a UIBCConstants field, so receivers must match
        // this exact string.
        Intent intent = createBCIntent("key_attach_account_style_changed");
        intent.putExtra("value", myAccount);
        intent.putExtra("style", style);
        send(context, intent);
    }

    public static void notifyChattingFinished(Context context, String myPin, TbChatMessages message) {
        Intent intent = createBCIntent("key_chatting_finished");
        intent.putExtra("value", myPin);
        // The message goes in through the Serializable or Parcelable overload of putExtra, so
        // TbChatMessages must be one of those types for this to compile.
        intent.putExtra("value2", message);
        send(context, intent);
    }

    public static void notifyChattingReplyTiming(Context context, String myPin, String appPin,
                                                 UnansweredTimerPojo timerPojo, String promoterPin) {
        Intent intent = createBCIntent("key_refresh_reply_timing");
        intent.putExtra("value", myPin);
        // The timer pojo is stored ahead of appPin, so value2 holds the timer and value3 holds the
        // app pin.
        intent.putExtra("value2", timerPojo);
        intent.putExtra("value3", appPin);
        intent.putExtra("value4", promoterPin);
        send(context, intent);
    }

    public static void notifyCloseRobotRemind(Context context, String myPin) {
        Intent intent = createBCIntent("key_close_robot_remind");
        intent.putExtra("value", myPin);
        send(context, intent);
    }

    public static void notifyConversionTop(Context context, String myPin, int isTop) {
        Intent intent = createBCIntent(KEY_CONVERSATION_TOP);
        intent.putExtra("value", myPin);
        // isTop is stored as an int extra, so receivers must read it with getIntExtra.
        intent.putExtra("value2", isTop);
        send(context, intent);
    }

    public static void notifyImageUploadFailure(Context context, String chatId, String msgId, @Nullable String fromFilePath, @Nullable String imgAsServerUrl) {
        Intent intent = createBCIntent(EVENT_IMAGE_UPLOAD_FAILURE);
        intent.putExtra("value", chatId);
        // The nullable arguments can be stored as null extras, and a receiver then reads them back
        // as null.
        intent.putExtra("value2", fromFilePath);
        intent.putExtra("value3", imgAsServerUrl);
        // The message id sits in value4 here, but the success event puts its uuid last, in value7.
        // Receivers handling both events cannot share one extra layout.
        intent.putExtra("value4", msgId);
        send(context, intent);
    }

    public static void notifyImageUploadSucceed(Context context, String chatId, String uuid,
                                                String imageName, String fromFilePath, String serverUrl, String imgAsServerUrl, String thumbPath) {
        Intent intent = createBCIntent(EVENT_IMAGE_UPLOAD_SUCCEED);
        intent.putExtra("value", chatId);
        intent.putExtra("value2", imageName);
        intent.putExtra("value3", fromFilePath);
        intent.putExtra("value4", serverUrl);
        intent.putExtra("value5", imgAsServerUrl);
        intent.putExtra("value6", thumbPath);
        // Example layout for a receiver: value is the chat id, value2 the image name, value3 the
        // local path, value4 the server URL, value5 the server image URL, value6 the thumbnail and
        // value7 the uuid.
        intent.putExtra("value7", uuid);
        send(context, intent);
    }

    public static void notifyManualLogout(Context context, String myAccount) {
        Intent intent = createBCIntent("key_manual_logout");
        intent.putExtra("value", myAccount);
        send(context, intent);
    }

    public static void notifyOpenExamPrompt(Context context, String chatId, String autoPopUrl, ArrayList<WaiterExamInfoRequest.Hint> hintList) {
        Intent intent = createBCIntent("key_open_exam_prompt");
        intent.putExtra("value", chatId);
        intent.putExtra("url", autoPopUrl);
        // The ArrayList is stored through the Serializable overload, because Intent has no plain
        // ArrayList overload.
        intent.putExtra("hintList", hintList);
        send(context, intent);
    }

    public static void notifyOpenRobotRemind(Context context, String myPin, boolean onlyForCurConv, String robotName) {
        Intent intent = createBCIntent("key_open_robot_remind");
        intent.putExtra("value", myPin);
        // The onlyForCurConv flag is stored under "isOpen" and robotName under "hint", so
        // receivers must read these names, not the parameter names.
        intent.putExtra("isOpen", onlyForCurConv);
        intent.putExtra("hint", robotName);
        send(context, intent);
    }

    public static void notifyReloadQuickReplayData(Context context) {
        Intent intent = createBCIntent(KEY_RELOAD_QUICK_REPLY_DATA);
        // Only the key is carried; this event has no payload.
        send(context, intent);
    }

    public static void notifyRtcConferenceFinish(Context context, String myPin, String appPin, String businessId1, String businessId2, String venderId) {
        Intent intent = createBCIntent(KEY_RTC_CONFERENCE_FINISH);
        // This event uses descriptive extra names instead of the valueN scheme. businessId1 goes
        // under "toB" and businessId2 under "toC".
        intent.putExtra("myPin", myPin);
        intent.putExtra("appPin", appPin);
        intent.putExtra("toB", businessId1);
        intent.putExtra("toC", businessId2);
        intent.putExtra("venderId", venderId);
        send(context, intent);
    }

    public static void notifySystemNoticeRead(Context context, String myPin) {
        Intent intent = createBCIntent(KEY_SYSTEM_NOTICE_READ);
        intent.putExtra("value", myPin);
        send(context, intent);
    }

    public static void notifyUpdateChatList(Context context, String pin) {
        Intent intent = createBCIntent("key_update_chat_list");
        intent.putExtra("value", pin);
        send(context, intent);
    }

    public static void notifyUserStatusChanged(Context context, String uid, int status) {
        Intent intent = createBCIntent("key_user_status_changed");
        intent.putExtra("value", uid);
        // status is stored as an int extra.
        intent.putExtra("status", status);
        send(context, intent);
    }

    /**
     * A null context or intent makes this a no-op. Any exception while getting the manager or
     * sending is logged under TAG and not rethrown, so callers never learn whether delivery
     * happened.
     */
    private static void send(Context context, Intent intent) {
        try {
            if (context != null && intent != null) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }
}
