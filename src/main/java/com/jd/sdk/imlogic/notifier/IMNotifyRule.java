/*
 * Default rule that allows a notification only when four checks in a fixed order all miss: rate
 * limit, session do-not-disturb, system message, then self-sent message. Each message check
 * prefers the object carried in the Bundle and falls back to a database lookup. An exception in a
 * check is logged and counted as a miss. The rate-limit timestamp is static, so all instances
 * share one window.
 */
package com.jd.sdk.imlogic.notifier;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.log.LogUtils2;

/**
 * 默认的通知规则
 * <p>
 */
public class IMNotifyRule implements INotifyRule {

    /**
     * 上次通知时间
     */
    private static long sLastNotifyTime = 0;

    /**
     * 1000ms允许通知一次
     **/
    private static final long NOTIFY_INTERVAL = 1000;

    /**
     * 是否命中免打扰规则
     *
     * @return 如果命中规则则不通知
     */
    private boolean shieldRule(String keySenderPin, String keySenderClientType, Bundle msg) {
        try {
            // A TbLastMessage in the Bundle takes precedence; otherwise LastMessageDao is queried
            // with the same two keys.
            TbLastMessage tbLastMessage = (TbLastMessage) msg.getSerializable(INotifier.OBJ_SESSION);
            if (tbLastMessage == null) {
                tbLastMessage = LastMessageDao.findBySessionKey(keySenderPin, keySenderClientType);
            }
            if (tbLastMessage == null) {
                return false;
            }
            // The decision rests entirely on the session's opt value as read by OptUtils.isShield.
            return OptUtils.isShield(tbLastMessage.opt);
        } catch (Exception e) {
            LogUtils2.error(INotifier.TAG, e);
        }
        return false;
    }

    /**
     * 系统消息，如群出去等不弹出通知
     *
     * @return boolean true表示命中规则
     */
    private boolean sysMsgRule(String keySenderPin, String keySenderClientType, Bundle msg) {
        try {
            TbChatMessage lastMessage = (TbChatMessage) msg.getSerializable(INotifier.OBJ_CHAT_MESSAGE);
            if (lastMessage == null) {
                // The fallback looks up the message by the MSG_ID string in the Bundle.
                lastMessage = ChatMessageDao.findByMsgId(keySenderPin, msg.getString(INotifier.MSG_ID));
            }
            if (lastMessage == null) {
                return false;
            }
            // Either a "group_out" protocol type or a "sys" bType counts as a system message.
            if (TextUtils.equals("group_out", lastMessage.protocolType)) {
                return true;
            }
            if (TextUtils.equals("sys", lastMessage.bType)) {
                return true;
            }
        } catch (Exception e) {
            LogUtils2.error(INotifier.TAG, e);
        }
        return false;
    }


    /**
     * 是否命中频率规则
     *
     * @return boolean
     */
    private boolean timeRule() {
        boolean hitRule = false;
        long currTime = System.currentTimeMillis();
        // Example: last pass at 10,000 ms; a call at 10,600 gives 600 < 1000, so it is a hit and
        // the timestamp stays. A call at 11,000 gives 1000, which is not below 1000, so it passes
        // and the timestamp becomes 11,000.
        if (currTime - sLastNotifyTime < NOTIFY_INTERVAL) {
            hitRule = true;
        }
        if (!hitRule) {
            // Only passing calls move the timestamp. Calls every 600 ms therefore pass at 0, are
            // blocked at 600, pass at 1200, and so on.
            sLastNotifyTime = currTime;
        }
        return hitRule;
    }

    /**
     * 判断是否自己发送的消息 如果是自己发送的消息不进行通知
     */
    private boolean isSelfMessage(String keySenderPin, String keySenderClientType, Bundle msg) {
        try {
            TbChatMessage lastMessage = (TbChatMessage) msg.getSerializable(INotifier.OBJ_CHAT_MESSAGE);
            if (lastMessage == null) {
                lastMessage = ChatMessageDao.findByMsgId(keySenderPin, msg.getString(INotifier.MSG_ID));
            }
            if (lastMessage == null) {
                return false;
            }
            // Builds a user key from the message's fPin and fApp and compares it with
            // keySenderPin.
            return AccountUtils.isSameUser(AccountUtils.assembleUserKey(lastMessage.fPin, lastMessage.fApp), keySenderPin);
        } catch (Exception e) {
            LogUtils2.error(INotifier.TAG, e);
        }
        return false;
    }

    @Override
    public boolean isRule(@NonNull String keySenderPin, @NonNull String keySenderClientType, @NonNull Bundle msg) {
        // The time check runs first and records its timestamp even when a later check blocks the
        // message, so a blocked message still starts a new 1000 ms window.
        if (timeRule()) {
            //log输出打印
            log("命中时间规则", msg);
            return false;
        }
        if (shieldRule(keySenderPin, keySenderClientType, msg)) {
            //log输出打印
            log("命中消息免打扰规则", msg);
            return false;
        }
        if (sysMsgRule(keySenderPin, keySenderClientType, msg)) {
            log("系统消息不响铃", msg);
            return false;
        }
        if (isSelfMessage(keySenderPin, keySenderClientType, msg)) {
            log("自己发的消息不响铃", msg);
            return false;
        }
        return true;
    }

    private void log(String string, @NonNull Bundle msg) {
        //log输出打印
        try {
            // Logging failures are swallowed, so logging never changes the result of isRule.
            LogUtils2.warn(INotifier.TAG, ">>>>>>> 拦截消息通知 " + string + "不进行通知." + "msgId:" + msg.getString(INotifier.MSG_ID));
        } catch (Exception e) {
            //no-op
        }
    }
}
