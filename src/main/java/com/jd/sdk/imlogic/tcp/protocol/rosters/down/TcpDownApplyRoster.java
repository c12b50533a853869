/*
 * Receives the server notice that another user has applied to add this account, and passes it to
 * the upper layer. After base processing, BundleUtils packs the parsed Body, the account key
 * mMyKey and the message id into a notify_apply_roster event. That event is sent through
 * sendEventNotify.
 */
package com.jd.sdk.imlogic.tcp.protocol.rosters.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;

/**
 * 加好友第一步，用户A向用户B发送申请通知
 */
public class TcpDownApplyRoster extends BaseMessage {

    private static final String TAG = TcpDownApplyRoster.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel core) {
        super.doProcess(core);
        LogUtils2.info(TAG, "doProcess() >>>>>>");

        // Only a null body stops processing; a non-null body is cast to this Body type without a
        // type check.
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        // 转给上层
        sendEventNotify(core, "notify_apply_roster",
                BundleUtils.getEventBundle(mMyKey, body, this.id));
    }

    /**
     * Holds one friend application as the server sends it. status and flag are numeric codes whose
     * values are listed in their comments.
     */
    public static class Body extends BaseBody implements Serializable {
        @SerializedName("id")
        @Expose
        public long id; // 申请ID

        /**
         * 申请类型,0 未处理 1 同意 2 拒绝
         */
        @SerializedName("status")
        @Expose
        public int status;

        /**
         * 买方的pin
         */
        @SerializedName("pin")
        @Expose
        public String pin;

        /**
         * 买方的app
         */
        @SerializedName("app")
        @Expose
        public String app;

        /**
         * 申请类型，0 双向好友，1添加好友不需双方确认，2添加关注
         */
        @SerializedName("flag")
        @Expose
        public int flag;

        /**
         * Holds the message left by the applicant, under the same JSON name as the info field of
         * the apply_roster request body.
         */
        @SerializedName("info")
        @Expose
        public String info;

        /**
         * 申请时间
         */
        @SerializedName("timestamp")
        @Expose
        public long timestamp;

        /**
         * 最新版本
         */
        @SerializedName("ver")
        @Expose
        public long ver;

        /**
         * 标签
         */
        @SerializedName("labelId")
        @Expose
        public String labelId;

    }

}
