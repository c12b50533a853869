/*
 * Receives Xiaomi push SDK callbacks and turns them into android.os.Message objects for the
 * handler held by PushLogicManager, so push handling continues outside the receiver. Registration
 * results go out with what 1 and the registration id. Notification clicks go out with what 2 and a
 * JSON string of the module and categoryCode extras. Other command results go out with what left
 * at 0 and a localized status text. Successful commands also record their arguments in the
 * receiver's fields, while pass-through messages and arrived notifications are only logged.
 */
package com.jd.jmworkstation.push.mipush;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.push.PushLogicManager;
import com.jd.jmworkstation.utils.LogUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

/**
 * 小米推送
 */
public class MiPushReceiver extends PushMessageReceiver {
    public static final String TAG = "MiPushReceiver";
    /**
     * Last values reported by successful commands or clicks; only mRegId is read outside the
     * branch that sets it, as the payload of the registration message.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogUtils.d(TAG, "onReceivePassThroughMessage is called. " +
                message.toString());

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogUtils.d(TAG, "onNotificationMessageClicked is called. " +
                message.toString());
        // A clicked message records its topic if it has one, otherwise its alias; neither value is
        // sent on to the handler.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // The two extras are copied into a JSON object whose string form becomes the message
        // payload.
        Map<String, String> extra = message.getExtra();
        String module = extra.get("module");
        String categoryCode = extra.get("categoryCode");
        JSONObject json = new JSONObject();
        json.put("module", module);
        json.put("categoryCode", categoryCode);
        Message msg = Message.obtain();
        // what 2 marks a notification click for the handler; registration results use 1 and
        // command logs use 0.
        msg.what = 2;
        msg.obj = json.toString();
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogUtils.d(TAG, "onNotificationMessageArrived is called. " +
                message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.d(TAG, "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // First and second command arguments, or null when the list is absent or too short, so the
        // branches below never index past its end.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {
            // A result code of 0 is treated as success here and in every branch below. In most
            // branches, success stores the first argument and inserts it into the success text,
            // while failure inserts the SDK's reason instead.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context
                        .getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context
                        .getString(R.string.set_account_success, mAccount);
            } else {
                log = context
                        .getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success,
                        mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail,
                        message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success,
                        mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail,
                        message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success,
                        mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail,
                        message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            // accept-time is the only command that uses two arguments, stored as the start and end
            // times.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context
                        .getString(R.string.set_accept_time_success, mStartTime,
                                mEndTime);
            } else {
                log = context
                        .getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            // Any other command uses the SDK's reason text as the log.
            log = message.getReason();
        }
        // what stays at 0 from Message.obtain, so the handler receives the log text as a plain
        // status message.
        Message msg = Message.obtain();
        msg.obj = log;
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
    }


    /**
     * Handles the registration-only callback: the id comes from the first argument on success, but
     * the message always carries mRegId, so after a failure it holds whatever id was stored
     * earlier, or null.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.d(TAG, "onReceiveRegisterResult is called. " +
                message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else {
            log = message.getReason();
        }
        Message msg = Message.obtain();
        // The text built above is only logged here, not sent.
        LogUtils.d(TAG, log);
        msg.what = 1;
        msg.obj = mRegId;
        PushLogicManager.getInstance().mPushHandler.sendMessage(msg);
    }
}
