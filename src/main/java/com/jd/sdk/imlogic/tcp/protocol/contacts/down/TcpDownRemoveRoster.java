/*
 * Handles the server's reply to a contact removal. A non-null body, carrying the contact's pin and
 * app plus a label ID and label version, goes to TcpContactsHelper.doRemoveRoster for the account
 * mMyKey. The contact it returns is sent to the UI under "notify_remove_roster" together with the
 * message id.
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
 * 删除联系人 - 接收
 */
public class TcpDownRemoveRoster extends BaseMessage {
    private static final String TAG = TcpDownRemoveRoster.class.getSimpleName();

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
         * 分组编号
         */
        @Expose
        @SerializedName("labelId")
        public String labelId;

        /**
         * 分组版本号
         */
        @Expose
        @SerializedName("ver")
        public Long ver;
    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");
        Body body = (Body) this.body;
        // A null body ends processing here, so removeRoster always receives a body.
        if (body == null) {
            return;
        }
        removeRoster(model, body);
    }

    private void removeRoster(AbstractCoreModel model, Body body) {
        // Whatever the helper returns, including null, is put into the event bundle without a
        // check.
        TbContactInfo tbContactInfo = TcpContactsHelper.doRemoveRoster(mMyKey, body);
        sendEventNotify(model, "notify_remove_roster", BundleUtils.getEventBundle(mMyKey, tbContactInfo, id));
    }
}
