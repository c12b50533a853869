/*
 * Handles the reply listing a group's whitelisted message types. doProcess runs the base
 * processing, then copies the body's type list into an ArrayList and sends it to the UI as
 * notify_group_white_types_get along with the message id.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊:获取某个群的白名单消息类型
 */

public class TcpDownGroupWhiteTypesGet extends BaseMessage {

    private static final String TAG = "TcpDownGroupWhiteTypesGet";

    @Override
    public void doProcess(AbstractCoreModel coreModel) {
        super.doProcess(coreModel);
        LogUtils2.d(TAG, "doProcess TcpDownGroupWhiteTypesGet body");
        try {
            Body body = (Body) this.body;
            if (body == null) {
                return;
            }
            // A null or empty list still sends an event with an empty ArrayList, so listeners get
            // a reply whenever a body is present.
            ArrayList<Integer> pushTypes = new ArrayList<>();
            if (!ListUtils.isEmpty(body.groupWhiteTypes)) {
                pushTypes.addAll(body.groupWhiteTypes);
            }
            sendEventNotify(coreModel, "notify_group_white_types_get", BundleUtils.getEventBundle(mMyKey, pushTypes, id));
        } catch (Exception e) {
            LogUtils2.e(TAG, "doProcess body is not GroupWhiteTypesBody", e);
        }
    }

    public static class Body extends BaseBody {
        /**
         * 群编码
         */
        @Expose
        @SerializedName(value = "gid")
        public long gid;

        /**
         * 群白名单消息类型
         */
        @Expose
        @SerializedName(value = "groupWhiteTypes")
        public List<Integer> groupWhiteTypes;

    }
}
