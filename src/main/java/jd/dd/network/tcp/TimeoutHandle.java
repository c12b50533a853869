/*
 * Tracks sent packets until their acknowledgement arrives: trigger stores a message under its id
 * and posts a delayed Handler message keyed by a fresh negative number. When the ack comes, leave
 * removes the entry and cancels that post. If the delay passes first, the Handler calls timeout,
 * which drops the entry and passes the message to the Dispatcher. The Handler uses the looper of
 * the thread that constructs this object.
 */
package jd.dd.network.tcp;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.util.LogUtils;

public class TimeoutHandle {
    private static final String TAG = "TimeoutHandle";
    private static final int MAP_KEY_MAX_BASELINE = 0;
    Dispatcher mDispatcher;

    @SuppressLint({"HandlerLeak"})
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Timeout messages use negative "what" keys
            if (msg.what < MAP_KEY_MAX_BASELINE) {
                LogUtils.i(TAG, "NotificationService->NOTIFY_SEND_MSG_TIMEOUT_BASEVALUE_" + msg.what);
                BaseMessage msgBean = (BaseMessage) msg.obj;
                timeout(msgBean);
            }

        }
    };
    /**
     * Keys run upward from Integer.MIN_VALUE + 1 and restart at MIN_VALUE instead of reaching 0,
     * so every key passes the below-zero check in handleMessage.
     */
    private int mMapKeyValue = Integer.MIN_VALUE;
    private Map<String, BaseMessage> mMapKey = new HashMap<>();

    public TimeoutHandle(Dispatcher dispatcher) {
        this.mDispatcher = dispatcher;
    }

    /**
     * This cancels the pending timeout for an acknowledged packet and returns the message, or null
     * if it is unknown. The map entry is removed here as well.
     */
    public BaseMessage leave(String packetId) {
        BaseMessage m = this.mMapKey.remove(packetId);
        if (null != m) {
            LogUtils.e(TAG, "leave->msgid=" + packetId + " # what=" + m.timeoutMapKey);
            LogUtils.log("TimeoutHandle leave() 正常收到下行ack，消息发送没有超时。type : " + m.type + "packet.id = " + m.id + ", handler的message.what = " + m.timeoutMapKey);
            this.mHandler.removeMessages(m.timeoutMapKey);
        }

        return m;
    }

    public void timeout(BaseMessage m) {
        try {
            // Removed before dispatch, so a late leave for the same id returns null; exceptions
            // from the dispatcher are logged and swallowed.
            this.mMapKey.remove(m.id);
            this.mDispatcher.processTimeoutMsg(m);
        } catch (Exception e) {
            LogUtils.e(TAG, "timeout->exception:" + e.toString());
        }

    }

    public void trigger(BaseMessage msd) {
        try {
            int key = ++this.mMapKeyValue;
            // Wrap around so the key stays negative
            if (key >= 0) {
                key = Integer.MIN_VALUE;
            }

            this.mMapKeyValue = key;
            msd.timeoutMapKey = key;
            Message message = this.mHandler.obtainMessage(key, msd);
            // A repeated id replaces the earlier map entry, but that entry's delayed message is
            // not cancelled and can still fire timeout.
            this.mMapKey.put(msd.id, msd);
            LogUtils.e(TAG, "trigger->msgid=" + msd.id + " # what=" + this.mMapKeyValue + " # delayed time=" + TcpConstant.SEND_PACKET_TIMEOUT_DEFAULT);
            this.mHandler.sendMessageDelayed(message, TcpConstant.SEND_PACKET_TIMEOUT_DEFAULT);
            LogUtils.log("TimeoutHandle trigger() 发送完消息后,设定超时时间,如果消息没有在一定时间内返回ack,就会走超时逻辑。packet.id = " + msd.id + ", handler的message.what = " + this.mMapKeyValue);
        } catch (Exception e) {
            LogUtils.e(TAG, "trigger->exception:" + e.toString());
        }

    }
}
