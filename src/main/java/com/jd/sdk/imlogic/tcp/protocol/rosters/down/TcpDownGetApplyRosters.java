/*
 * Handles the reply to a request for the list of friend applications. It copies the server's
 * rosters into a new ArrayList. It then always sends a notify_get_apply_roster_list event with
 * that list, mMyKey and the message id, even when the body or its list is missing.
 */
package com.jd.sdk.imlogic.tcp.protocol.rosters.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 获取申请消息列表返回
 *
 */
public class TcpDownGetApplyRosters extends BaseMessage {

    private static final String TAG = TcpDownGetApplyRosters.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel core) {
        super.doProcess(core);
        LogUtils2.info(TAG, "doProcess() >>>>>>");

        // A fresh list is built so the event carries a list even when nothing was received; in
        // that case the list is empty.
        ArrayList<ApplyRostersEntity> list = new ArrayList<>();

        Body body = (Body) this.body;
        if (body != null) {
            if (!ListUtils.isEmpty(body.rosters)) {
                list.addAll(body.rosters);
            }
        }

        sendEventNotify(core, "notify_get_apply_roster_list",
                BundleUtils.getEventBundle(mMyKey, list, id));
    }

    /**
     * Only rosters is forwarded by doProcess; ver is parsed but not passed on.
     */
    public static class Body extends BaseBody implements Serializable {
        @SerializedName("ver")
        @Expose
        public int ver;

        @SerializedName("rosters")
        @Expose
        public List<ApplyRostersEntity> rosters;
    }

    /**
     * Holds one application in the list, with the same id, status, pin, app, flag, info and
     * timestamp fields as the single apply push, plus applyType for its direction.
     */
    public static class ApplyRostersEntity implements Serializable {
        @SerializedName("id")
        @Expose
        public long id;
        @SerializedName("status")
        @Expose
        public int status;
        @SerializedName("pin")
        @Expose
        public String pin;
        @SerializedName("app")
        @Expose
        public String app;
        @SerializedName("flag")
        @Expose
        public int flag;

        @SerializedName("info")
        @Expose
        public String info;

        @SerializedName("timestamp")
        @Expose
        public long timestamp;

        /**
         * 0 别人添加你 1 你添加别人
         */
        @SerializedName("applyType")
        @Expose
        public int applyType;
    }
}
