/*
 * Handles a server notice that a contact label was created or set. The body is copied into a new
 * label record, that record is stored for the current account, and the same record object is then
 * sent as an event. Processing stops early only when no body was parsed.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.contacts.ContactLabelDao;
import com.jd.sdk.imlogic.database.contacts.TbContactLabel;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;

/**
 * Desc: 创建标签通知
 */

public class TcpDownSetLabel extends BaseMessage {

    private static final String TAG = TcpDownSetLabel.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");

        // A null body means nothing is saved and no event is sent.
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }

        processContactLabel(model, body);
    }

    private void processContactLabel(AbstractCoreModel model, Body body) {
        TbContactLabel tbRosterLabel = new TbContactLabel();
        // fillSetLabel receives the account key and the whole body, so the stored record and the
        // event bundle hold the same filled object.
        tbRosterLabel.fillSetLabel(mMyKey, body);
        ContactLabelDao.saveLabel(mMyKey, tbRosterLabel);
        // The save is called before the event is sent, and the same record instance goes into the
        // bundle.
        sendEventNotify(model, "notify_set_label", BundleUtils.getEventBundle(mMyKey, tbRosterLabel));
    }


    /**
     * When a field is absent from the JSON, Gson leaves it at its default: the int fields kind,
     * attr, action and listVer become 0, while the Long fields labelId, ver and seq stay null.
     */
    public static class Body extends BaseBody implements Serializable {

        /**
         * 标签类型
         */
        @Expose
        @SerializedName("kind")
        public int kind;
        /**
         * 标签id
         */
        @Expose
        @SerializedName("labelId")
        public Long labelId;
        @Expose
        @SerializedName("ver")
        public Long ver;
        /**
         * 标签名称
         */
        @Expose
        @SerializedName("name")
        public String name;
        /**
         * 服务端展示属性
         */
        @Expose
        @SerializedName("attr")
        public int attr;
        /**
         * 操作类型
         */
        @Expose
        @SerializedName("action")
        public int action;
        @Expose
        @SerializedName("seq")
        public Long seq;
        @Expose
        @SerializedName("listVer")
        public int listVer;
    }
}
