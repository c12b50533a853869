/*
 * Receives Meizu push SDK callbacks, logs each one, and forwards most of them as Android Messages
 * to PushLogicManager's shared mPushHandler. A push id from onRegister or onRegisterStatus goes
 * out with what 1, and a clicked notification's platformExtra goes out with what 2. Every other
 * forwarded callback leaves what at 0, the value Message.obtain hands out, so the handler must
 * tell those apart by the type or text of obj. onUpdateNotificationBuilder and
 * onNotificationArrived only log and delegate to the base receiver.
 */
package com.jd.jmworkstation.push.meizupush;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.jd.jmworkstation.push.PushLogicManager;
import com.jd.jmworkstation.utils.LogUtils;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MeizuReceiver extends MzPushMessageReceiver {
    public static final String TAG = "MeizuReceiver";

    //通知栏中的通知被点击时回调
    @Override
    public void onNotificationClicked(Context context, String title, String text, String platformExtra) {
        // The base receiver runs first, and then the extra payload is forwarded so the app can act
        // on the click.
        super.onNotificationClicked(context, title, text, platformExtra);
        LogUtils.d(TAG, "MeizuReceiver onNotificationClicked is called. ");

        Message message = Message.obtain();
        message.what = 2;
        // platformExtra is passed on as-is, and the handler reads it under what 2.
        message.obj = platformExtra;
        PushLogicManager.getInstance().mPushHandler.sendMessage(message);
    }

    //收到透传消息时回调
    @Override
    public void onMessage(Context context, String message) {
        LogUtils.d(TAG, "MeizuReceiver onMessage is called. " + message);
        Message msg = Message.obtain();
        // what stays 0, so this pass-through text shares a code with the status messages below.
        msg.obj = message;
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
    }


    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        LogUtils.d(TAG, "MeizuReceiver onUpdateNotificationBuilder is called. ");
        super.onUpdateNotificationBuilder(pushNotificationBuilder);
    }

    @Override
    public void onNotificationArrived(Context context, String title, String text, String platformExtra) {
        LogUtils.d(TAG, "MeizuReceiver onNotificationArrived is called. ");
        super.onNotificationArrived(context, title, text, platformExtra);
    }

    //注册结果回调
    @Override
    public void onRegister(Context context, String pushId) {
        LogUtils.d(TAG, "MeizuReceiver onRegister is called. " + pushId);
        String logText = "";
        // A null or empty push id is forwarded too, and the branch only picks the log text.
        if (!TextUtils.isEmpty(pushId)) {
            logText = "meizu push registerLog success";
        } else {
            logText = "meizu push registerLog failed";
        }
        Message msg = Message.obtain();
        LogUtils.d(TAG, logText);
        msg.what = 1;
        msg.obj = pushId;
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
    }

    //注销结果回调
    @Override
    public void onUnRegister(Context context, boolean success) {
        LogUtils.d(TAG, "MeizuReceiver onUnRegister is called. " + success);
        Message msg = Message.obtain();
        // Autoboxed to a Boolean, so for this callback the handler sees obj as a Boolean rather
        // than a String.
        msg.obj = success;
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
        LogUtils.d(TAG, "MeizuReceiver onPushStatus is called. " + pushSwitchStatus);

        Message msg = Message.obtain();
        // Only the notification switch flag is sent, formatted as text, for example
        // "isSwitchNotificationMessage: true".
        msg.obj = "isSwitchNotificationMessage: " + pushSwitchStatus.isSwitchNotificationMessage();
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        LogUtils.d(TAG, "MeizuReceiver onRegisterStatus is called. " + registerStatus);
        // A null status sends nothing, unlike onRegister, which always sends.
        if (registerStatus != null) {
            String pushId = registerStatus.getPushId();
            String logText = "";
            if (!TextUtils.isEmpty(pushId)) {
                logText = "meizu push registerLog success";
            } else {
                logText = "meizu push registerLog failed";
            }
            Message msg = Message.obtain();
            LogUtils.d(TAG, logText);
            msg.what = 1;
            // Uses what 1 like onRegister, so the handler gets the push id the same way from
            // either callback.
            msg.obj = pushId;
            PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
        LogUtils.d(TAG, "MeizuReceiver onUnRegisterStatus is called. " + unRegisterStatus);
        Message msg = Message.obtain();
        // Only the status message text is forwarded, not the status object itself.
        msg.obj = unRegisterStatus.getMessage();
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
        LogUtils.d(TAG, "MeizuReceiver onSubTagsStatus is called. " + subTagsStatus);
        Message msg = Message.obtain();
        msg.obj = subTagsStatus.getMessage();
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
        LogUtils.d(TAG, "MeizuReceiver onSubAliasStatus is called. " + subAliasStatus);
        Message msg = Message.obtain();
        msg.obj = subAliasStatus.getMessage();
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
    }

}
