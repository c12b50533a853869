/*
 * Decides whether an order or product message should be shown by hiding repeats of the same id
 * that arrive within ten minutes. Order ids and product ids use separate caches keyed by id, and
 * both go through one filter routine. clear() empties both caches, so every id is shown again.
 */
package jd.dd.waiter.ui.controller.chatting;

import androidx.collection.LongSparseArray;

/**
 * 订单和商品消息显示控制器
 */

public class OrderProductMessageManager {
    /**
     * 10 * 60000 = 600000 ms, the window in which a repeated id is hidden.
     */
    private static final int CHATINFO_FILTER_TIME_MS = 10 * 60000;
    private LongSparseArray<TTSDuration> mPidCacheArray = new LongSparseArray<>();
    private LongSparseArray<TTSDuration> mOidCacheArray = new LongSparseArray<>();

    /**
     * Returns true to hide. The first time an id is seen, it stores a TTSDuration built from the
     * timestamp and returns false. Later calls return true while getOffsetAtTTS(timestamp) is
     * under the window; otherwise they call offsetTTS(timestamp) and return false. Ids of zero or
     * below are never cached or hidden.
     */
    private boolean filterChatInfo(LongSparseArray<TTSDuration> cacheArray, long id, long timestamp) {
        if (cacheArray != null && 0 < id) {
            TTSDuration durationValue = cacheArray.get(id);
            if (null == durationValue) {
                durationValue = new TTSDuration(timestamp, timestamp);
                cacheArray.put(id, durationValue);
            } else {
                if (durationValue.getOffsetAtTTS(timestamp) < CHATINFO_FILTER_TIME_MS) {
                    return true;
                } else {
                   durationValue.offsetTTS(timestamp);
                }
            }
        }
        return false;
    }

    public boolean clear() {
        if (null != mPidCacheArray) {
            mPidCacheArray.clear();
        }

        if (null != mOidCacheArray) {
            mOidCacheArray.clear();
        }
        return true;
    }

    public boolean showOrderMessage(long id, long timestamp) {
        return !filterChatInfo(mOidCacheArray, id, timestamp);
    }

    public boolean showProductMessage(long id, long timestamp) {
        return !filterChatInfo(mPidCacheArray, id, timestamp);
    }
}
