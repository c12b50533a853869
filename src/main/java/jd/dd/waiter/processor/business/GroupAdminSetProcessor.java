/*
 * Handles "group_admin_set" packets that change a group member's role. After validating the body
 * and skipping groups that CommonUtil.interruptSynergyGroupMessage rejects, it dispatches the
 * packet as a system chat message for the chat window. It then, in a background database task,
 * writes the affected member's new role to the group user table and to the waiter's in-memory
 * group user cache. Roles are strings: "0" for SET_OWNER, "1" for ADD_ADMIN and "2" otherwise. A
 * SET_OWNER action also rewrites the sender's entry to "2".
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_admin_set;
import jd.dd.service.WorkBenchCenter;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GroupAdminSetProcessor extends BaseMessageProcessor {

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // Returns null; the recipient pin is read from packet.to directly where it is needed.
        return null;
    }


    @Override
    public boolean accept(BaseMessage packet) {
        // Unlike the TextUtils.equals checks in sibling processors, this calls equals on
        // packet.type, so the type must be non-null.
        return packet.type.equals("group_admin_set");
    }

    @Override
    public void process(BaseMessage packet) {

        down_get_group_admin_set data = null;
        if (packet instanceof down_get_group_admin_set) {
            data = (down_get_group_admin_set) packet;
        }

        // A packet of another class, a missing body or a blank body gid ends processing with only
        // a log, before any message or database write.
        if (data == null || data.body == null || TextUtils.isEmpty(data.body.gid)) {
            LogUtils.e("group admin set empty result :" + packet.toString());
            return;
        }

        String myPin = packet.to == null ? null : packet.to.pin;
        // The packet-level gid is preferred; the body gid is the fallback and has already been
        // checked as non-empty.
        String gid = packet.gid;
        if (TextUtils.isEmpty(gid)) {
            gid = data.body == null ? null : data.body.gid;
        }

        if (CommonUtil.interruptSynergyGroupMessage(myPin, gid)) {
            LogUtils.d(TAG, ">>>>" + " 拦截营销群聊之外的 群聊系统消息 [group_admin_set] ");
            return;
        }

        //聊天窗口内消息列表展示
        TbChatMessages messages = CommonUtil.groupSysMsgToTbChatMessages(packet);
        // Only messages with content are dispatched to the chat window, but the role update runs
        // either way.
        if (!TextUtils.isEmpty(messages.content)) {
            WorkBenchCenter.getInstance().getDispatcher().putToIncomeMsgProcesser(messages);
        }

        updateUserRole(data);
    }

    private void updateUserRole(final down_get_group_admin_set down_get_group_admin_set) {
        final String myPin = down_get_group_admin_set.to.pin;
        // The task is queued under the recipient pin, which also scopes the database row and the
        // cache entry written inside it.
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
            @Override
            public Object doInBackground() {
                TbGroupUserInfo info = new TbGroupUserInfo();
                info.gid = down_get_group_admin_set.body.gid;
                // The affected member is identified by body.uid, with its pin and app combined by
                // formatAppPin into the stored appPin.
                info.appPin = CommonUtil.formatAppPin(down_get_group_admin_set.body.uid.pin, down_get_group_admin_set.body.uid.app);
                info.nick = down_get_group_admin_set.body.uid.nickName;
                // setRole runs inside the background task, so for SET_OWNER the previous owner's
                // demotion is written before the new owner's row.
                info.role = setRole(down_get_group_admin_set);
                GroupUserService.saveOrUpdateGroupUserByColumn(down_get_group_admin_set.to.pin, info);
                updateGroupUserCache(down_get_group_admin_set.to.pin, info);
                return null;
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    private void updateGroupUserCache(String userId, TbGroupUserInfo groupInfoData) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(userId);
        if (waiter != null) {
            waiter.updateGroupUserInfoCache(groupInfoData.gid, groupInfoData);
        }
    }

    /**
     * For example, action "ADD_ADMIN" returns "1", and "SET_OWNER" returns "0" after demoting the
     * sender. Any other action returns "2".
     */
    private String setRole(down_get_group_admin_set down_get_group_admin_set) {
        String role = "2";
        switch (down_get_group_admin_set.body.action) {
            case "ADD_ADMIN":
                role = "1";
                break;
            case "SET_OWNER":
                role = "0";
                //修改群主时，需要同时将原群主角色修改为普通群成员
                updateGroupOwnerRole(down_get_group_admin_set);
                break;
            default:
                role = "2";
                break;
        }
        return role;
    }

    /**
     * 修改群主时，需要同时将原群主角色修改为普通群成员
     */
    private void updateGroupOwnerRole(down_get_group_admin_set down_get_group_admin_set) {
        TbGroupUserInfo oldOwnerInfo = new TbGroupUserInfo();
        oldOwnerInfo.gid = down_get_group_admin_set.body.gid;
        // The previous owner is taken as the packet sender (from), and its nick comes from
        // body.nickName rather than from uid.
        oldOwnerInfo.appPin = CommonUtil.formatAppPin(down_get_group_admin_set.from.pin, down_get_group_admin_set.from.app);
        oldOwnerInfo.nick = down_get_group_admin_set.body.nickName;
        oldOwnerInfo.role = "2";
        GroupUserService.saveOrUpdateGroupUserByColumn(down_get_group_admin_set.to.pin, oldOwnerInfo);
        updateGroupUserCache(down_get_group_admin_set.to.pin, oldOwnerInfo);
    }
}
