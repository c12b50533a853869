/*
 * Handles the server's reply to a change of a contact's remark note.
 * TcpContactsHelper.doModifyRemark applies the body for the account mMyKey, and the contact it
 * returns goes to the UI with this message's id.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.tcp.protocol.contacts.TcpContactsHelper;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;

/**
 * 修改联系人备注 - 接收
 */
public class TcpDownModifyRoster extends BaseMessage {
    private static final String TAG = TcpDownModifyRoster.class.getSimpleName();

    public static class Body extends BaseBody implements Serializable {
        /**
         * 联系人 userPin
         */
        @Expose
        @SerializedName("pin")
        public String pin;

        /**
         * 联系人 userApp
         */
        @Expose
        @SerializedName("app")
        public String app;

        /**
         * 备注
         */
        @Expose
        @SerializedName("note")
        public String note;
    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");
        // A null body stops processing before the helper is called or any event is sent.
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        processRemark(model, body);
    }

    private void processRemark(AbstractCoreModel model, Body body) {
        // The event bundle carries the account key, the updated contact and the message id under
        // "notify_set_user_remark".
        TbContactInfo tbContactInfo = TcpContactsHelper.doModifyRemark(mMyKey, body);
        sendEventNotify(model, "notify_set_user_remark", BundleUtils.getEventBundle(mMyKey, tbContactInfo, id));
    }
}
