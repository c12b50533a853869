/*
 * Handles "group_member_delete" packets for the account in packet.to.pin. If that account is among
 * the removed members, it deletes the group's messages, members, group info and conversation entry
 * on the calling thread, then broadcasts. Otherwise it dispatches a system chat message built from
 * the packet and, in a background task, deletes only the listed members from the group user table,
 * broadcasting when that task succeeds. Groups rejected by interruptSynergyGroupMessage and
 * packets without a body gid are dropped.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_member_delete;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.service.WorkBenchCenter;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GroupMemberDeleteProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        return packet.type.equals("group_member_delete");
    }

    @Override
    public void process(final BaseMessage packet) {

        down_group_member_delete data = null;

        if (null != packet && packet instanceof down_group_member_delete) {
            data = (down_group_member_delete) packet;
        }
        // Only a null gid is rejected here; an empty gid string passes on.
        if (null == data || null == data.body || null == data.body.gid) {
            LogUtils.e("group member delete, empty result");
            return;
        }
        final String myPin = data.to.pin;
        final String gid = data.body.gid;

        if (CommonUtil.interruptSynergyGroupMessage(myPin, gid)) {
            LogUtils.d(TAG, ">>>>" + " 拦截营销群聊之外的 群聊系统消息 [group member out] ");
            return;
        }

        // The self-removal cleanup runs directly rather than through ContentDatabaseManager, and
        // it skips the system chat message.
        if (isSelfDeleted(packet)) {
            GroupMessageDbService.deleteChatMessagesByCustomerId(myPin, gid);//删除当前群的聊天记录
            GroupUserService.deleteGroupUsers(myPin, gid);//删除当前群的群成员信息
            GroupInfoService.deleteGroupInfo(myPin, gid);//删除当前群的信息
            ChatListService.deleteSession(DDApp.getApplication(), myPin, gid, null);//从消息列表中删除当前群
            sendBroadcast(packet);
            return;
        }

        //聊天窗口内消息列表展示
        TbChatMessages messages = CommonUtil.groupSysMsgToTbChatMessages(packet);
        if (!TextUtils.isEmpty(messages.content)) {
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(messages);
        }
        // The member list is captured for the background task, which removes just these users from
        // the group.
        final List<member> members = data.body.mebmers;
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() {
                GroupUserService.deleteGroupUsers(myPin, gid, members);
                return myPin;
            }

            @Override
            public void onSuccess(String s) {
                sendBroadcast(packet);
            }
        });
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }

    /**
     * 自己已经被踢出群
     *
     * @param message 下行消息
     * @return 自己是否已被移除群
     */
    private boolean isSelfDeleted(BaseMessage message) {
        down_group_member_delete packet = (down_group_member_delete) message;
        final String myPin = message.to.pin;
        down_group_member_delete.body body = packet.body;
        if (null == body) {
            return false;
        }
        List<member> members = body.mebmers;
        // A null or empty member list counts as not removed, so the packet takes the
        // partial-deletion path.
        if (CollectionUtils.isListEmpty(members)) {
            return false;
        }
        // The loop does not stop at a match; the result is true if any member pin equals to.pin.
        // For example, members [a, me] with to.pin me gives true.
        boolean isSelf = false;
        for (member aMember : packet.body.mebmers) {
            if (TextUtils.equals(myPin, aMember.pin)) {
                isSelf = true;
            }
        }
        return isSelf;
    }
}
