/*
 * Handles a server notice that a contact was added. TcpContactsHelper.doAddRoster builds and
 * stores the contact record from the body, and that record is sent as an event together with this
 * message's id. A private method builds a system chat message for such a contact: it fills the
 * message from the header and the contact record, then inserts or updates it by message id.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.config.SyncTimeHelper;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imlogic.database.TbBase;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.tcp.protocol.contacts.TcpContactsHelper;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;

/**
 * Desc: 添加联系人
 */

public class TcpDownSetRoster extends BaseMessage {

    private static final String TAG = TcpDownSetRoster.class.getSimpleName();


    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");

        // A null body ends processing before any storage work or event.
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }

        addRoster(model, body);
    }

    private void addRoster(AbstractCoreModel model, Body body) {

        // The helper both stores and returns the contact record, and the result goes into the
        // bundle as is, with this.id attached.
        TbContactInfo tbRosterInfo = TcpContactsHelper.doAddRoster(mMyKey, body);
        sendEventNotify(model, "notify_set_roster", BundleUtils.getEventBundle(mMyKey, tbRosterInfo, this.id));
    }


    /**
     * 保存系统消息
     */
    private TbChatMessage saveChatMessageData(TbContactInfo tbRosterInfo) {
        TbChatMessage chatMessage = new TbChatMessage();
        // The message id is also the key for the lookup below, which decides between insert and
        // update.
        chatMessage.msgId = this.id;
        chatMessage.state = 0;
        chatMessage.direction = 2;
        chatMessage.sessionKey = tbRosterInfo.sessionKey;
        chatMessage.mid = this.mid;
        chatMessage.protocolType = this.type;
        // The header's to address fills the sender fields; when to is null, those fields keep
        // their defaults.
        if (null != to) {
            chatMessage.fPin = to.pin;
            chatMessage.fApp = to.app;
            chatMessage.fClient = to.clientType;
        }

        // The recipient is the added contact, taken from the stored record's pin and app.
        chatMessage.tPin = tbRosterInfo.userPin;
        chatMessage.tApp = tbRosterInfo.userApp;
        // A header timestamp of 0 counts as absent and is replaced by the synced current time.
        // datetime is always derived from the final timestamp, so the two values agree.
        if (0 == this.timestamp) {
            chatMessage.timestamp = SyncTimeHelper.getInstance().currentTimestampSync();
        } else {
            chatMessage.timestamp = this.timestamp;
        }
        chatMessage.datetime = DateTimeUtils.timestampToDateTimeStr(chatMessage.timestamp);
        chatMessage.ver = this.ver;
        chatMessage.lang = this.lang;
        chatMessage.bType = "sys";
        // The text is an app string resource formatted with the contact's pin as its only
        // argument.
        chatMessage.bContent = IMCoreApp.getApplication().getString(2131821684, tbRosterInfo.userPin);
        chatMessage.myKey = this.mMyKey;

        try {
            // If no row has this message id, the message is inserted. Otherwise the new object
            // takes the row's id, so the update overwrites that row instead of adding a second one
            // for a redelivered notice.
            TbBase db = ChatMessageDao.findByMsgId(mMyKey, id);
            if (db == null) {
                ChatMessageDao.save(mMyKey, chatMessage);
                LogUtils2.debug(TAG, "TcpDownSetRoster-->>save message was successsul->" + this.toJson());
            } else {
                chatMessage.id = db.id;
                ChatMessageDao.update(mMyKey,chatMessage);
                LogUtils2.verbose(TAG, "TcpDownSetRoster-->>update message was exist->" + this.toJson());
            }
        } catch (Exception e) {
            // Any storage error is logged and swallowed; the built message is returned in either
            // case.
            LogUtils2.error(TAG, "onAction: ",e );
        }

        return chatMessage;
    }


    public static class Body extends BaseBody implements Serializable {

        @Expose
        @SerializedName("pin")
        public String pin;

        /**
         * 用户APP
         */
        @Expose
        @SerializedName("app")
        public String app;

        /**
         * 标签Id
         */
        @Expose
        @SerializedName("labelId")
        public String labelId;
        @Expose
        @SerializedName("ver")
        public String ver;
    }

}
