/*
 * Handles a "group_member_in" packet. After checking the packet shape, it takes the account pin
 * from the recipient, or from the sender when the recipient has none. It drops the packet when
 * CommonUtil.interruptSynergyGroupMessage rejects that pin and group. If the group-type switch
 * allows it, the packet is turned into a chat system message and dispatched. Then, through
 * ContentDatabaseManager.post, the invitees are written to the group-user and user tables and to
 * the account's Waiter caches. Group info is requested when the account itself was invited, and
 * onSuccess broadcasts the packet.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_group_member_in;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.service.WorkBenchCenter;
import com.jd.sdk.imlogic.utils.FirstLetterUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * @brief 群成员加入
 */
public class GroupMemberInProcessor extends BaseMessageProcessor {
    @Override
    public boolean accept(BaseMessage packet) {
        // Matches only this exact type string, so every other packet type is left to other
        // processors.
        return packet.type.equals("group_member_in");
    }

    @Override
    public void process(final BaseMessage packet) {
        // 1.判空
        final down_group_member_in msg = packet != null && packet instanceof down_group_member_in ? (down_group_member_in) packet : null;

        // Later steps read body.group.gid, so a missing body or group stops processing before
        // anything is dispatched, stored or broadcast.
        if (null == msg || msg.body == null || msg.body.group == null) {
            LogUtils.e("group member delete, empty result");
            return;
        }

        // 2.设定pin
        String pin;
        // The recipient pin is preferred as the account pin. The sender pin is used only when to
        // is absent or its pin is empty.
        if (msg.to != null && !TextUtils.isEmpty(msg.to.pin)) {
            pin = msg.to.pin;
        } else {
            pin = msg.from.pin;
        }

        // 3.拦截营销群聊之外的 群聊消息
        String gid = packet.gid;
        down_group_member_in result = (down_group_member_in) packet;
        // The header gid wins and the body group gid is only a fallback. For example, a header gid
        // "" with body group gid "g1" sends "g1" to the filter.
        if (TextUtils.isEmpty(gid) && result.body != null && result.body.group != null) {
            gid = result.body.group.gid;
        }
        // A true result ends processing here: no system message, no storage and no broadcast.
        if (CommonUtil.interruptSynergyGroupMessage(pin, gid)) {
            LogUtils.d(TAG, ">>>> 拦截营销群聊之外的 群聊系统消息 [group member in] ");
            return;
        }

        // 5.处理群通知消息
        if (isNeedDealSysMsg(msg, pin)) {
            dealGroupMemberInSysMsg(packet);
        }
        // 7.发广播,更新内存
        final String myPin = pin;
        ContentDatabaseManager.getInstance().post(pin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() {

                // Invitees are stored before the group-info check. The broadcast is sent only from
                // onSuccess, not from this method.
                saveGroupUsers(myPin, result);

                String toPin = result.to != null ? result.to.pin : null;

                List<String> invitePins = new ArrayList<>();
                for (member member : result.body.invitees) {
                    invitePins.add(member.pin);
                }

                // When the recipient's pin is among the invitees, the account itself was added, so
                // the group's info is requested. Joins of other members send no request.
                if (invitePins.contains(toPin)) {
                    getGroupInfo(myPin, result);
                }

                return null;
            }

            @Override
            public void onSuccess(String  s) {
                // Broadcasting from onSuccess, rather than right after post, ties the notification
                // to the storage done in doInBackground.
                sendBroadcast(packet);
            }
        });
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // Returns null, because process derives the account pin itself from the packet's to and
        // from fields.
        return null;
    }

    private void dealGroupMemberInSysMsg(BaseMessage packet) {
        // Only a non-empty converted content is dispatched; an empty one is dropped without
        // logging.
        TbChatMessages messages = CommonUtil.groupSysMsgToTbChatMessages(packet);
        if (!TextUtils.isEmpty(messages.content)) {
            WorkBenchCenter.getInstance().getDispatcher()
                    .putToIncomeMsgProcesser(messages);
        }
    }

    /**
     * 保存群成员,并更新cache
     */
    private void saveGroupUsers(final String myPin, down_group_member_in msg) {
        // For each invitee it builds a UserEntity and a TbGroupUserInfo row, both carrying the
        // appPin from CommonUtil.formatAppPin(pin, app). An empty invitee list just leads to empty
        // lists being saved and cached.
        String gid = msg.body.group.gid;
        List<member> invitees = msg.body.invitees;
        List<UserEntity> users = new ArrayList<>();
        List<TbGroupUserInfo> tbmembers = new ArrayList<>();
        // invites建立合法队列
        for (member member : invitees) {
            UserEntity user = new UserEntity(myPin);
            user.setUserPin(member.pin);
            user.setAppType(member.app);
            user.setAppPin(CommonUtil.formatAppPin(member.pin, member.app));
            user.setNickname(member.nickName);
            users.add(user);

            TbGroupUserInfo tbmember = new TbGroupUserInfo();
            tbmember.gid = gid;
            tbmember.appPin = CommonUtil.formatAppPin(member.pin, member.app);
            tbmember.nick = member.nickName;
            String initials = "";
            // Initials come from the first character of the nickname, or of the pin when the
            // nickname is empty. For example, nick "" with pin "abc" gives "a". When both are
            // empty the initials stay "" and cn2py is skipped.
            if (!TextUtils.isEmpty(tbmember.nick)) {
                initials = member.nickName.substring(0, 1);
            } else {
                if (!TextUtils.isEmpty(member.pin)) {
                    initials = member.pin.substring(0, 1);
                }
            }
            if (!TextUtils.isEmpty(initials)) {
                initials = FirstLetterUtils.cn2py(initials);
            }
            tbmember.initials = initials;
            // Every invitee row is given role "2".
            tbmember.role = "2";
            tbmembers.add(tbmember);

            // 更新缓存
            updateGroupUserCache(myPin, tbmember);
        }
        // Group rows are written first, then the user entities, and the chat-user cache is filled
        // last.
        GroupUserService.saveOrUpdateGroupUsersByColumn(myPin, tbmembers);
        GroupUserService.saveUsers(myPin, users);
        cacheChatUsers(myPin, users);
    }

    /**
     * 更新缓存
     */
    private void updateGroupUserCache(String myPin, TbGroupUserInfo groupUser) {
        // When no Waiter is registered for myPin the cache update is skipped, but the database
        // writes still happen.
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            waiter.updateGroupUserInfoCache(groupUser.gid, groupUser);
        }
    }

    /**
     * 更新缓存队列
     */
    private void cacheChatUsers(String myPin, List<UserEntity> users) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            waiter.putChatUsersInfoCache(users);
        }
    }

    /**
     * 根据配置决定要不要处理群通知消息
     */
    private boolean isNeedDealSysMsg(down_group_member_in msg, String myPin) {
        // Uses the same gid choice as process: the packet gid, or body.group.gid when it is empty.
        int groupType = CommonUtil.getGroupType(myPin, TextUtils.isEmpty(msg.gid) ? msg.body.group.gid : msg.gid, true);

        // Types 2, 3 and 5 follow the EE group switch, and type 1 follows the ordinary group
        // switch. Any other type, for example 4, returns true, so the system message is
        // dispatched.
        switch (groupType) {
            case 2:
            case 3:
            case 5:
                return MessageUtil.isEEGroupSwitchOpen(myPin);
            case 1:
                return MessageUtil.isGroupSwitchOpen(myPin);
        }

        return true;
    }

    /**
     * 获取群信息
     */
    private void getGroupInfo(String myPin, down_group_member_in msg) {
        List<String> gids = new ArrayList<>();
        gids.add(msg.body.group.gid);
        // Requests info for this single gid, passing the fixed argument 3L.
        ServiceManager.getInstance().sendGetGroupInfoMessage(myPin, gids, 3L);
    }
}
