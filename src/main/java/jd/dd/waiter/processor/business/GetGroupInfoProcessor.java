/*
 * Handles the group_get_result packet. process turns each returned group_info into a TbGroupInfo
 * row and updates the conversation type of any chat-list entry whose target matches a returned
 * group id. It then persists only the groups that differ from the waiter's in-memory cache.
 * isTheSameInCache and isFieldTheSame decide which rows count as changed, and
 * saveGroupInfoAndSendBroadCast writes them on the account's database queue. The original packet
 * is broadcast at once when nothing changed; otherwise it is broadcast only after the background
 * write succeeds, so listeners see the stored data.
 */
package jd.dd.waiter.processor.business;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.contentproviders.data.service.ChatListService;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_group_info;
import jd.dd.network.tcp.protocol.down.group_info;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

public class GetGroupInfoProcessor extends BaseMessageProcessor {

    /**
     * Matches gid against each entry's target app pin. TextUtils.equals treats two nulls as equal,
     * so a null gid matches an entry whose target is also null.
     */
    private boolean isChatListContainsGroup(List<ChatListEntity> chatListEntityList, String gid) {
        for (ChatListEntity chatListEntity : chatListEntityList) {
            if (TextUtils.equals(gid, chatListEntity.getTargetUserAppPin())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Compares the ten fields that process fills in from the server. gid and twoBarCode are not
     * compared, so a row that differs only there counts as unchanged and is not saved.
     */
    private boolean isFieldTheSame(TbGroupInfo first, TbGroupInfo second) {
        if (!TextUtils.equals(first.name, second.name)) {
            return false;
        }
        if (!TextUtils.equals(first.groupName, second.groupName)) {
            return false;
        }
        if (!TextUtils.equals(first.avatar, second.avatar)) {
            return false;
        }
        if (first.user_count != second.user_count) {
            return false;
        }
        if (first.groupType != second.groupType) {
            return false;
        }
        if (!TextUtils.equals(first.notice, second.notice)) {
            return false;
        }
        if (!TextUtils.equals(first.intro, second.intro)) {
            return false;
        }
        if (!TextUtils.equals(first.forbidAll, second.forbidAll)) {
            return false;
        }
        if (first.max != second.max) {
            return false;
        }
        if (!TextUtils.equals(first.autoReply, second.autoReply)) {
            return false;
        }
        return true;
    }

    /**
     * Returns false, meaning the row must be saved, whenever the comparison cannot be made: there
     * is no waiter, no row, an empty gid or no cached entry for that gid.
     */
    private boolean isTheSameInCache(Waiter waiter, TbGroupInfo tbGroupInfo) {
        if (waiter == null) {
            return false;
        }
        if (tbGroupInfo == null) {
            return false;
        }
        if (TextUtils.isEmpty(tbGroupInfo.gid)) {
            return false;
        }
        TbGroupInfo oldGroupInfo = waiter.getGroupInfoCache(tbGroupInfo.gid, false);
        if (oldGroupInfo == null) {
            return false;
        }
        return isFieldTheSame(tbGroupInfo, oldGroupInfo);
    }

    /**
     * 保存群信息到数据库和缓存
     */
    private void saveGroupInfoAndSendBroadCast(final String myPin, final List<TbGroupInfo> groupInfoList, final BaseMessage packet) {
        // Runs on the ContentDatabaseManager queue keyed by myPin. The database write comes before
        // the cache update, and onSuccess broadcasts the packet only after both.
        ContentDatabaseManager.getInstance().post(myPin,
                new ContentDatabaseManager.OnDatabaseOperationRunnable<String>() {
                    @Override
                    public String doInBackground() throws Exception {
                        // Only the changed subset reaches this point, not every group in the
                        // packet.
                        GroupInfoService.saveOrUpdateAllGroupInfoByColumn(myPin, groupInfoList);
                        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
                        if (waiter != null) {
                            waiter.putGroupsInfoCache(groupInfoList);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The qualified this is needed because the call is made from inside the
                        // anonymous runnable.
                        GetGroupInfoProcessor.this.sendBroadcast(packet);
                    }
                });
    }

    private void updateChatListGroupConversationType(String myPin, List<TbGroupInfo> groupInfos) {
        Context context = DDApp.getApplication();
        // The chat list is read once and then scanned for every group, so the cost grows with the
        // number of groups times the number of entries.
        List<ChatListEntity> chatListList = ChatListService.queryChatList(context, myPin);

        for (TbGroupInfo groupInfo : groupInfos) {
            boolean needUpdate = isChatListContainsGroup(chatListList, groupInfo.gid);
            if (!needUpdate) {
                continue;
            }
            // groupType is stored as its decimal string; for example, type 3 is written as "3".
            String groupType = String.valueOf(groupInfo.groupType);
            ChatListService.updateConversationType(context, myPin, groupInfo.gid, groupType);
        }
    }

    @Override
    public boolean accept(BaseMessage packet) {
        // packet.type is dereferenced directly, so a packet with a null type throws here.
        return packet.type.equals("group_get_result");
    }

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        // process takes the owner pin from packet.to instead.
        return null;
    }

    @Override
    public void process(BaseMessage packet) {
        // Anything other than a down_get_group_info, or a result with no groups, is logged and
        // dropped without a broadcast.
        final down_get_group_info result = (packet != null && packet instanceof down_get_group_info) ? (down_get_group_info) packet : null;
        if (result == null || result.body == null || result.body.groups == null || result.body.groups.isEmpty()) {
            LogUtils.e("group info empty result");
            return;
        }
        // Without a recipient pin there is no account to save under, so the packet is dropped
        // silently.
        if (result.to == null || TextUtils.isEmpty(result.to.pin)) {
            return;
        }

        final String myPin = result.to.pin;
        // waiter may be null; isTheSameInCache then reports every group as changed, so all of them
        // are saved.
        final Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        final List<TbGroupInfo> changedGroupInfoList = new ArrayList<>();
        final List<TbGroupInfo> groupInfos = new ArrayList<>();
        // 获取群信息
        for (group_info groupInfo : result.body.groups) {
            TbGroupInfo tbGroupInfo = new TbGroupInfo();
            // name and groupName both receive the server's name.
            tbGroupInfo.groupName = tbGroupInfo.name = groupInfo.name;
            tbGroupInfo.gid = groupInfo.gid;
            tbGroupInfo.avatar = groupInfo.avatar;
            tbGroupInfo.user_count = groupInfo.rosterSize;
            tbGroupInfo.notice = groupInfo.notice;
            tbGroupInfo.intro = groupInfo.intro;
            tbGroupInfo.max = groupInfo.max;
            // Converted to its string form so that isFieldTheSame can compare it with
            // TextUtils.equals.
            tbGroupInfo.forbidAll = String.valueOf(groupInfo.forbidAll);
            tbGroupInfo.groupType = groupInfo.getChatGroupType(groupInfo.marketGroupFlag, groupInfo.busType);
            tbGroupInfo.autoReply = groupInfo.autoReply;
            // 只有与缓存不同的群信息才需要保存
            if (!isTheSameInCache(waiter, tbGroupInfo)) {
                changedGroupInfoList.add(tbGroupInfo);
            }
            // Every group, changed or not, is kept for the chat-list update.
            groupInfos.add(tbGroupInfo);
        }

        // Runs synchronously on the calling thread, before any save is queued.
        updateChatListGroupConversationType(myPin, groupInfos);

        // When every group matches the cache, nothing is written and the broadcast goes out
        // immediately.
        if (CollectionUtils.isListEmpty(changedGroupInfoList)) {
            sendBroadcast(packet);
            return;
        }

        saveGroupInfoAndSendBroadCast(myPin, changedGroupInfoList, packet);
    }
}
