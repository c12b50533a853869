/*
 * Handles the group_roster_get_result packet for one group. process validates the packet;
 * saveGroupUserInfoAndSendBroadcast then builds TbGroupUserInfo rows and their UserEntity records
 * on the account's database queue. The member rows are sorted with GroupUserComparator, replace
 * the group's stored members and fill the waiter's per-group cache. The user entities are saved
 * and cached separately. The packet is broadcast only after this background work finishes.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.utils.GroupUserComparator;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_rosters;
import jd.dd.network.tcp.protocol.down.group_member;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GetGroupMembersProcessor extends BaseMessageProcessor {

    /**
     * Does nothing when no waiter is registered for the pin; the database save has already
     * happened by then.
     */
    private void cacheChatUsers(String myPin, List<UserEntity> userEntityList) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            waiter.putChatUsersInfoCache(userEntityList);
        }
    }

    private void cacheGroupUsers(List<TbGroupUserInfo> tbGroupUserInfoList, BaseMessage packet, String gid) {
        // Looks up the waiter by packet.to.pin exactly as received, not by the lower-cased myPin
        // used for the database calls.
        Waiter waiter = WaiterManager.getInstance().getWaiter(packet.to.pin);
        if (waiter != null) {
            waiter.putGroupUsersInfoCache(gid, tbGroupUserInfoList);
        }
    }

    private void saveGroupUserInfoAndSendBroadcast(BaseMessage packet) {
        if (packet.to == null || TextUtils.isEmpty(packet.to.pin)) {
            return;
        }

        // The pin is lower-cased for the queue key and for the database calls.
        final String myPin = packet.to.pin.toLowerCase();
        // This cast relies on process having already checked the packet type and that body and
        // body.gid are set.
        final down_get_group_rosters result = (down_get_group_rosters) packet;
        final String gid = result.body.gid;

        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
                    @Override
                    public String doInBackground() throws Exception {
                        final List<TbGroupUserInfo> tbGroupInfoList = new ArrayList<>();
                        List<UserEntity> userList = new ArrayList<>();

                        // Each member must carry a user with a pin. That pin is lower-cased both
                        // for pin and when building appPin.
                        for (group_member member : result.body.items) {
                            TbGroupUserInfo tbGroupInfo = new TbGroupUserInfo();

                            tbGroupInfo.role = setGroupRole(member.identity);
                            // gid on each row comes from the packet's top-level gid field, while
                            // the clear-and-save below uses body.gid.
                            tbGroupInfo.gid = result.gid;
                            tbGroupInfo.nick = member.alias;
                            tbGroupInfo.banned = member.banned;
                            tbGroupInfo.pin = member.user.pin.toLowerCase();
                            tbGroupInfo.appPin = CommonUtil.formatAppPin(member.user.pin.toLowerCase(), member.user.app);
                            tbGroupInfo.userEntity = tbGroupInfo.getUserEntity(myPin);
                            tbGroupInfoList.add(tbGroupInfo);
                            userList.add(tbGroupInfo.userEntity);
                        }


                        //清空原有的群成员并保存新的群成员
                        if (!CollectionUtils.isListEmpty(tbGroupInfoList)) {
                            // Sorting before the save and the cache update means both hold the
                            // members in comparator order.
                            Collections.sort(tbGroupInfoList, new GroupUserComparator());
                            GroupUserService.clearAndSaveGroupUsers(myPin, gid, tbGroupInfoList);
                            cacheGroupUsers(tbGroupInfoList, packet, gid);
                        }
                        if (!CollectionUtils.isListEmpty(userList)) {
                            GroupUserService.saveUsers(myPin, userList);
                            cacheChatUsers(myPin, userList);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(String result) {
                        sendBroadcast(packet);
                    }
                });
    }

    /**
     * Maps the server identity to a role code: "administrator" gives "0", "sub_administrator"
     * gives "1", and anything else, including null, gives "2".
     */
    private String setGroupRole(String identify) {
        String role = "2";
        if (TextUtils.equals("administrator", identify)) {
            role = "0";
        } else if (TextUtils.equals("sub_administrator", identify)) {
            role = "1";
        }
        return role;
    }


    @Override
    public boolean accept(BaseMessage packet) {
        return packet.type.equals("group_roster_get_result");
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return null;
    }


    @Override
    public void process(BaseMessage packet) {
        down_get_group_rosters result = (packet != null && packet instanceof down_get_group_rosters) ? (down_get_group_rosters) packet : null;
        // Requires body, items and a non-empty body.gid. An empty items list still passes and
        // reaches the save step.
        if (result == null || result.body == null || result.body.items == null || TextUtils.isEmpty(result.body.gid)) {
            LogUtils.e("group members empty result");
            return;
        }
        saveGroupUserInfoAndSendBroadcast(packet);
    }
}
