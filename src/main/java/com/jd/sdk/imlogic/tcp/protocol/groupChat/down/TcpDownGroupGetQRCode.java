/*
 * Handles the reply that carries a group's QR code data: after the base processing, it posts
 * "notify_get_group_qrcode" with the body's QRCodeInfo.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;

public class TcpDownGroupGetQRCode extends BaseMessage {

    private static final String TAG = TcpDownGroupGetQRCode.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel model) {
        // Base processing runs before the event; a missing body stops after it, so no event is
        // posted.
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) return;
        sendEventNotify(model, "notify_get_group_qrcode", BundleUtils.getEventBundle(mMyKey, body.info, id));
    }

    /**
     * Only info goes into the event bundle; gid identifies the group the code belongs to.
     */
    public static class Body extends BaseMessage.BaseBody {
        /** 群ID */
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("info") // 二维码数据
        public QRCodeInfo info;

    }

    /**
     * 二维码数据
     */
    public static class QRCodeInfo implements Serializable {
        /** url 信息（二维码对应的网页地址） */
        @Expose
        @SerializedName("url")
        public String url;
        /** 有效期时间戳 */
        @Expose
        @SerializedName("validTimestamp")
        public long validTimestamp;

        @Expose
        @SerializedName("unit")
        public Integer unit;
        @Expose
        @SerializedName("period")
        public Integer period;
        @Expose
        @SerializedName("codeApp")
        public int codeApp;
    }

}
