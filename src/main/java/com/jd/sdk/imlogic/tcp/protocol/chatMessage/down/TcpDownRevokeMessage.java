/*
 * Applies a revoke notice pushed by the server. It resolves which local account the notice belongs
 * to, then finds the revoked message by body.uuid. That row is flagged "1" with the sender's pin
 * and app, and the revoke bit is set in the matching last-message opt. Either lookup may find
 * nothing, in which case its update is skipped. The "notify_down_revoke" event is still sent, with
 * a null entity when no chat row exists.
 */
package com.jd.sdk.imlogic.tcp.protocol.chatMessage.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.libbase.log.LogUtils2;

public class TcpDownRevokeMessage extends BaseMessage {
    private static final String TAG = TcpDownRevokeMessage.class.getSimpleName();

    /**
     * Revoke payload. Only uuid is read here, as the message id for both the chat and last-message
     * lookups.
     */
    public static class Body extends BaseBody {
        @Expose
        @SerializedName("mid")
        public long mid;
        @Expose
        @SerializedName("uuid")
        public String uuid;
        @Expose
        @SerializedName("sessionId")
        public String sessionId;
        @Expose
        @SerializedName("venderId")
        public String venderId;
        @Expose
        @SerializedName("deviceCode")
        public String deviceCode;
        @Expose
        @SerializedName("sessionType")
        public int sessionType;
    }

    @Override
    public void doProcess(AbstractCoreModel ccsCoreModel) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");
        if (this.body == null) {
            return;
        }
        // The account key comes from the account manager, not from pickMyKey. An empty result
        // means no local account matches, and the notice is dropped without an event.
        this.mMyKey = AccountUtils.pickMyKeyFromChatMsg(ccsCoreModel.getCoreContext().getAccountManager(), this);
        if (TextUtils.isEmpty(this.mMyKey)) {
            LogUtils2.error(TAG, ">>>>>ERROR: revoke_message myKey 没找到 return . msg: " + toJson());
            return;
        }

        TcpDownRevokeMessage.Body body = (TcpDownRevokeMessage.Body) this.body;
        String uuid = body.uuid;
        // Without a uuid there is nothing to look up, so the method returns before any update or
        // event.
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        //改变RevokeFlag
        TbChatMessage entity = ChatMessageDao.findByMsgId(this.mMyKey, uuid);
        if (entity != null) {
            // Blank defaults let the flag update still run when the packet has no from. The stored
            // revoker pin and app are then empty.
            String deviceId = "";
            String deviceType = "";
            if(from != null) {
                deviceId = this.from.pin;
                deviceType = this.from.app;
                entity.revokeUserPin = deviceId;
                entity.revokeUserApp = deviceType;
            }
            ChatMessageDao.updateRevokeFlag(this.mMyKey, entity.msgId, "1", deviceId, deviceType);
        }
        //改变Last中的opt
        TbLastMessage last = LastMessageDao.findByMsgId(this.mMyKey, uuid);
        if (last != null) {
            // Only the revoke bit of opt is changed, through OptUtils, and the row is written
            // inside a transaction.
            last.opt = OptUtils.setRevoke(last.opt, true);
            LastMessageDao.updateWithTransaction(this.mMyKey, last);
        }
        sendEventNotify(ccsCoreModel, "notify_down_revoke", BundleUtils.getEventBundle(this.mMyKey, entity, id));
        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }

    /**
     * Returns an empty key on purpose of this override; doProcess resolves the real key through
     * AccountUtils instead.
     */
    @Override
    protected String pickMyKey(BaseMessage message) {
        return "";
    }
}
