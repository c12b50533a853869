/*
 * Handles a check-session-read packet. It stores body.mid as the read-max mid for the peer named
 * in body.uid, in CacheManager under mMyKey. It then reads the cached value back and sends
 * notify_check_read_max_mid with that value and this packet's id. A null body or uid ends
 * processing silently.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;
import com.jd.sdk.imlogic.utils.BundleUtils;

public class TcpDownCheckSessionRead extends BaseMessage {

    @Override
    public void doProcess(AbstractCoreModel model) {
        if (body == null) {
            return;
        }
        Body body2 = (Body) body;
        if (body2.uid == null) {
            return;
        }
        // The peer key is built from the uid's pin and app in the same way the rest of the code
        // builds user keys.
        String userKey = AccountUtils.assembleUserKey(body2.uid.pin, body2.uid.app);
        long readMaxMid = body2.mid;
        // 记录最大mid
        CacheManager.getInstance().putReadMaxMid(mMyKey, userKey, readMaxMid);

        // 取缓存中的最大已读 mid 通知出去
        Long maxMid = CacheManager.getInstance().getReadMaxMid(mMyKey, userKey);
        // The value notified is the one read back from the cache after the put, not body2.mid
        // itself.
        sendEventNotify(model, "notify_check_read_max_mid", BundleUtils
                .getEventBundle(mMyKey, maxMid, id));

    }


    public static class Body extends BaseBody {
        @SerializedName("uid")
        @Expose
        public Uid uid;

        /**
         * 客户端即时保存的最大消息 mid
         */
        @SerializedName("mid")
        @Expose
        public long mid;
    }
}
