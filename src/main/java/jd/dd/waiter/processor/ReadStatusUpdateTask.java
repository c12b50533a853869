/*
 * Applies one read acknowledgement reported by another client to this device's local chat state
 * for the account given as pin. updateStateByAck derives the sender's appPin, finds the vender
 * from the session id, and keys the conversation with a ChatThreadInfo. It records the
 * acknowledged mid for that conversation in ReadStatusUtil, then also updates ReadAckCache, the
 * stored message state in ChatDbHelper and the unread count in ChatListService. ChatThreadInfo is
 * the value type used to identify that conversation.
 */
package jd.dd.waiter.processor;

import android.text.TextUtils;

import java.util.Objects;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.network.tcp.protocol.down.msg_read_ack;
import jd.dd.utils.ReadStatusUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.VenderUtils;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LogUtils;

public class ReadStatusUpdateTask {
    private static final String TAG = "ReadStatusUpdateTask";
    private final String pin;
    private final msg_read_ack.BodyRead read;

    public ReadStatusUpdateTask(String pin, msg_read_ack.BodyRead model) {
        this.read = model;
        this.pin = pin;
    }

    /**
     * The steps run in a fixed order: the max mid is recorded first, the self check comes next,
     * and only after it do the cache, database and unread count change.
     */
    public void updateStateByAck() {
        LogUtils.d(TAG, "其他端已读标记 sender = " + read.sender + " app = " + read.app);
        String appPin = CommonUtil.formatAppPin(read.sender, read.app);
        // An empty appPin returns before anything is recorded, so the acknowledgement changes no
        // state at all.
        if (TextUtils.isEmpty(appPin)) {
            return;
        }

        String venderId = VenderUtils.getVenderIdBySessionId(read.sessionId);
        ChatThreadInfo threadInfo = new ChatThreadInfo(pin, appPin, venderId);
        LogUtils.d(TAG, "其他端已读标记 设置 MAX mid = " + read.mid + " chatthreadinfo = " + threadInfo);
        // This runs before the self check below, so the max mid is stored even when the sender
        // turns out to be the server account.
        ReadStatusUtil.setMaxMid(
                threadInfo,  read.mid);

        // 自己发送的消息，跳过
        String serverAppPin = CommonUtil.formatAppPin(ConfigCenter.getServer(), ConfigCenter.getClientApp(pin));
        // A match leaves the read cache, stored message state and unread count untouched.
        if (TextUtils.equals(appPin, serverAppPin)) {
            LogUtils.e(TAG, "其他端已读标记 未更新 appPin = " + appPin + " serverAppPin = " + serverAppPin);
            return;
        }

        ReadAckCache.getInstance().add(read.mid);
        ChatDbHelper.updateChatMessageState(pin, appPin, venderId, read.mid, 0);
        // Runs after the database update so the recomputed count reflects the new message state.
        ChatListService.computeUnreadCount(DDApp.getApplication(), pin, appPin, venderId);
    }

    /**
     * Value key for one conversation: two instances are equal when pin, appPin and venderId are
     * all equal, with null fields allowed and compared as equal to null.
     */
    public static class ChatThreadInfo {
        private final String pin;
        private final String appPin;
        private final String venderId;

        public ChatThreadInfo(String pin, String appPin, String venderId) {
            this.pin = pin;
            this.appPin = appPin;
            this.venderId = venderId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ChatThreadInfo)) return false;
            ChatThreadInfo that = (ChatThreadInfo) o;
            return Objects.equals(pin, that.pin) &&
                    Objects.equals(appPin, that.appPin) &&
                    Objects.equals(venderId, that.venderId);
        }

        @Override
        public int hashCode() {
            // Example: with all three fields null, the result is 17*31*31*31 = 506447.
            int result = 17;
            result = 31 * result + (pin == null ? 0 : pin.hashCode());
            result = 31 * result + (appPin == null ? 0 : appPin.hashCode());
            result = 31 * result + (venderId == null ? 0 : venderId.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "ChatThreadInfo{" +
                    "pin='" + pin + '\'' +
                    ", appPin='" + appPin + '\'' +
                    ", venderId='" + venderId + '\'' +
                    '}';
        }
    }
}
