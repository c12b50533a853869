/*
 * Handles the reply to a relationship query about another user. It forwards the parsed Body, with
 * mMyKey and the message id, as a notify_get_roster_relationship event, and a null body sends
 * nothing. The int constants give meanings for the relation and friendship values of
 * RelationshipEntity.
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
 * 获取关系返回
 *
 */
public class TcpDownGetRosterRelationship extends BaseMessage {

    private static final String TAG = TcpDownGetRosterRelationship.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel core) {
        super.doProcess(core);
        LogUtils2.info(TAG, "doProcess() >>>>>>");

        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        // 转给上层
        sendEventNotify(core, "notify_get_roster_relationship",
                BundleUtils.getEventBundle(mMyKey, body, this.id));
    }

    public static class Body extends BaseBody implements Serializable {
        @SerializedName("pin")
        @Expose
        public String pin;

        @SerializedName("app")
        @Expose
        public String app;

        /**
         * Gson leaves this null when the reply has no relationship object, so listeners must check
         * it before reading relation or friendship.
         */
        @SerializedName("relationship")
        @Expose
        public RelationshipEntity relationship;
    }

    public static class RelationshipEntity implements Serializable {
        @SerializedName("relation")
        @Expose
        public int relation;
        @SerializedName("friendship")
        @Expose
        public int friendship;
    }

    //桥接类型
    public static int RELATION_WORKMATE = 0x1; //同事
    public static int RELATION_STRANGER = 0x2; //客人

    //关于加好友的权限类型
    public static int FRIENDSHIP_NULL = 0x0; //不能加好友也不能加关注
    /**
     * The friendship constants are distinct bits, so one value can hold several. For 5, 5 &
     * FRIENDSHIP_FRIEND is 1 and 5 & FRIENDSHIP_ATTACHED is 4, while FRIENDSHIP_NULL (0) has no
     * bits set.
     */
    public static int FRIENDSHIP_FRIEND = 0x1; //能加好友
    public static int FRIENDSHIP_BLACK = 0x2; //不能被拉黑
    public static int FRIENDSHIP_ATTACHED = 0x4; //能加关注
    public static int FRIENDSHIP_FOLLOW = 0x8; //关注TA,自己的好友中是否有TA

}
