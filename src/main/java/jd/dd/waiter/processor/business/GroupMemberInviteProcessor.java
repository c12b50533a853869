/*
 * Handles a "group_invite" system packet, using the recipient pin as the account pin. After
 * checking that the body, invitees, group and body gid exist, it drops packets that
 * CommonUtil.interruptSynergyGroupMessage rejects; otherwise it dispatches the converted system
 * message at once. The invitees are then written to the group-user and user tables and to the
 * account's Waiter caches through ContentDatabaseManager.post, and the packet is broadcast from
 * onSuccess. Unlike the member-in handler, it has no switch check and no group-info request.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_invite;
import jd.dd.network.tcp.protocol.down.member;
import jd.dd.service.WorkBenchCenter;
import com.jd.sdk.imlogic.utils.FirstLetterUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * @brief 群邀请系统通知
 */
public class GroupMemberInviteProcessor extends BaseMessageProcessor {

    @Override
    public boolean accept(BaseMessage packet) {
        // Matches only this exact type string.
        return packet.type.equals("group_invite");
    }

    @Override
    public void process(final BaseMessage packet) {
        // 1.判空
        final down_get_group_invite msg = packet != null && packet instanceof down_get_group_invite ? (down_get_group_invite) packet : null;

        // Both body.gid and body.group are required: the gid feeds the filter below, while
        // saveGroupUsers reads body.group.gid.
        if (null == msg || msg.body == null || msg.body.invitees == null || msg.body.group == null || TextUtils.isEmpty(msg.body.gid)) {
            LogUtils.e("group invite empty result");
            return;
        }

        // There is no fallback to the sender. Without a recipient pin the packet is dropped, since
        // every later step is keyed by it.
        if (msg.to == null || TextUtils.isEmpty(msg.to.pin)) {
            LogUtils.e("packet to is empty");
            return;
        }
        final String myPin = msg.to.pin;

        // 2.拦截营销群聊之外的 群聊消息
        String gid = packet.gid;
        // The header gid comes first. An empty one falls back to body.gid, which was checked
        // non-empty above, so the filter always receives a non-empty gid.
        if (TextUtils.isEmpty(gid)) {
            down_get_group_invite.Body body = ((down_get_group_invite) packet).body;
            if (body != null) {
                gid = body.gid;
            }
        }
        if (CommonUtil.interruptSynergyGroupMessage(myPin, gid)) {
            LogUtils.d(TAG, ">>>> 拦截营销群聊之外的 群聊系统消息 [group_invite] ");
            return;
        }
        // 3.分发群系统消息
        TbChatMessages chatMessages = CommonUtil.groupSysMsgToTbChatMessages(packet);
        // Dispatch is independent of storage. An empty converted content skips dispatch, but the
        // storage and broadcast below still happen.
        if (!TextUtils.isEmpty(chatMessages.content)) {
            WorkBenchCenter.getInstance().getDispatcher()
                    .putToIncomeMsgProcesser(chatMessages);
        }

        // 5.更新内存
        final down_get_group_invite result = msg;
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
            @Override
            public String doInBackground() {
                // Stores the invitees under myPin; the broadcast in onSuccess follows this work.
                saveGroupUsers(myPin, result);
                return null;
            }

            @Override
            public void onSuccess(String  s) {
                sendBroadcast(packet);
            }
        });
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // Returns null, because process takes the account pin from msg.to itself.
        return null;
    }

    /**
     * 保存群成员,并更新cache
     */
    private void saveGroupUsers(final String myPin, down_get_group_invite msg) {
        // The stored rows use body.group.gid, not the body.gid used for filtering. Each invitee
        // yields a UserEntity and a TbGroupUserInfo that share one formatted appPin.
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
            // The first character of the nickname is used, falling back to the pin. For example,
            // nick "Lee" gives "L" before cn2py; both empty leaves "".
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
        // Group rows are saved first, then the user entities, then the chat-user cache.
        GroupUserService.saveOrUpdateGroupUsersByColumn(myPin, tbmembers);
        GroupUserService.saveUsers(myPin, users);
        cacheChatUsers(myPin, users);
    }

    /**
     * 更新缓存
     */
    private void updateGroupUserCache(String myPin, TbGroupUserInfo groupUser) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        // When no Waiter is registered for myPin, only this cache step is skipped.
        if (waiter != null) {
            waiter.updateGroupUserInfoCache(groupUser.gid, groupUser);
        }
    }

    /**
     * 更新缓存队列
     */
    private void cacheChatUsers(String myPin, List<UserEntity> users) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        // When no Waiter is registered, the chat-user cache is left unchanged.
        if (waiter != null) {
            waiter.putChatUsersInfoCache(users);
        }
    }
}
