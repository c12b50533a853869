/*
 * Handles a downstream notice that a group was deleted. doProcess queues the message under
 * "group_delete" when it carries an id. onGlobalAction then removes the group's chat messages,
 * member rows, group record and last-message entry for Body.gid. Finally it posts
 * "notify_group_delete_result" with an Info stating whether the current account sent the deletion.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.Map;

/**
 * Group-Delete-群删除
 */
public class TcpDownGroupDelete extends BaseMessage {

    private static final String TAG = TcpDownGroupDelete.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel model) {
        LogUtils2.info(TAG, "doProcess() >>>>>>");
        // A message without an id is neither removed from timeout tracking nor queued.
        if (!TextUtils.isEmpty(id)) {
            model.removeTimeoutHandleMessage(id);
            model.putIncomeMsg("group_delete", this);
        }
        LogUtils2.info(TAG, "doProcess() <<<<<<");
    }

    @Override
    public void onGlobalAction(AbstractCoreModel model, Map<String, Object> arg) {
        LogUtils2.info(TAG, "onGlobalAction() >>>>>>");
        Body body = (Body) this.body;
        // Without a body, nothing is deleted and no event is posted.
        if (body == null) return;
        //群聊消息
        ChatMessageDao.clearChatMessages(mMyKey, body.gid);
        //群成员
        GroupChatMemberDao.deleteAllMember(mMyKey, body.gid);
        //群信息
        GroupChatInfoDao.deleteGroup(mMyKey, body.gid);
        //会话列表
        LastMessageDao.delete(mMyKey, body.gid);

        sendEventNotify(model, "notify_group_delete_result", BundleUtils.getEventBundle(mMyKey, new Info(body.gid, isFromMyself()), id));
    }

    /**
     * True only when the sender's pin and app build the same key as mMyKey; a missing sender gives
     * false.
     */
    private boolean isFromMyself() {
        if (from == null) return false;
        String fromKey = AccountUtils.assembleUserKey(from.pin, from.app);
        return TextUtils.equals(mMyKey, fromKey);
    }

    public static class Body extends BaseMessage.BaseBody {
        /** 群ID */
        @Expose
        @SerializedName("gid")
        public String gid;
        @Expose
        @SerializedName("nickName")
        public String nickname;
    }


    /**
     * Event payload that pairs the deleted group id with whether the current account made the
     * deletion.
     */
    public static class Info implements Serializable {
        public final String gid;
        public final boolean isFromMyself;

        public Info(String gid, boolean isFromMyself) {
            this.gid = gid;
            this.isFromMyself = isFromMyself;
        }
    }
}
