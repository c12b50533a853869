/*
 * Downloads a group's members through ddMarketingColorApi with uri getChatMembers, sending the app
 * version code, and rebuilds local member data. parseData decrypts the member string, converts it
 * into TbGroupUserInfo rows filled with the pin and gid, and deduplicates them through a HashSet.
 * It sorts them with GroupUserComparator, replaces the group's stored members, saves matching
 * UserEntity rows and refreshes the waiter's caches. getList returns the same list that was saved.
 */
package jd.dd.network.http.color.request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jd.dd.DDApp;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.entities.GroupUserInfoList;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.utils.GroupUserComparator;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.utils.BaseGson;
import jd.dd.utils.TelephoneUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.util.LogUtils;

/**
 * 根据群组id获取群组成员
 */

public class GetChatMembersRequest extends ColorGatewayPost {
    private final String myPin;
    private final String gid;
    /**
     * Starts empty; parseData appends the deduplicated members and sorts them in place; it stays
     * empty after any early return.
     */
    private final List<TbGroupUserInfo> list = new ArrayList<>();

    public List<TbGroupUserInfo> getList() {
        return list;
    }

    public GetChatMembersRequest(String myPin, String gid) {
        super(myPin);
        this.myPin = myPin;
        this.gid = gid;
    }

    @Override
    protected void onFinished(ColorGatewayPost ColorGatewayPost) {
        super.onFinished(ColorGatewayPost);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createGroupChat(baseMonitor())
                    .gid(gid)
                    .eventName("getChatMembers").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String message, String messageJson) throws Exception {
        GroupUserInfoList groupUserInfoList = BaseGson.instance().gson().fromJson(messageJson, GroupUserInfoList.class);
        if (groupUserInfoList == null) {
            LogUtils.d(TAG, "getChatMembers error = 服务端返回对象为null");
            return;
        }

        // A non-"0" code is only logged, not thrown, so callers see an empty list.
        if (!"0".equals(groupUserInfoList.code)) {
            LogUtils.d(TAG, "getChatMembers errorCode = " + groupUserInfoList.code + groupUserInfoList.msg + " " + groupUserInfoList.toString());
            return;
        }
        String chatUsers = MessageUtil.decryptGroupUserInfo(groupUserInfoList.chat_users);
        List<TbGroupUserInfo> tempList = new ArrayList<>(MessageUtil.transitToGroupUserInfo(chatUsers));//转换底层返回的用户信息为群用户信息
        // Returns before GroupUserService is called, so the stored members are left untouched.
        if (tempList.isEmpty()) {
            LogUtils.d(TAG, "getChatMembers error = 群成员为0");
            return;
        }

        List<TbGroupUserInfo> infos = TbGroupUserInfo.fillGroupUserInfo(myPin, tempList, gid);
        // The HashSet drops duplicates according to TbGroupUserInfo equality and loses their
        // order, which the sort below restores.
        Set<TbGroupUserInfo> groupUserInfos = new HashSet<>(infos);
        list.addAll(groupUserInfos);

        List<UserEntity> userEntities = new ArrayList<>();
        // The user entities follow the set's iteration order, because they are built before the
        // sort.
        for (final TbGroupUserInfo groupUserInfo : list) {
            userEntities.add(groupUserInfo.getUserEntity(myPin));
        }

        // Sorting happens before saving and caching, so both see comparator order.
        Collections.sort(list, new GroupUserComparator());
        // Group membership rows are written first, then the per-user entity rows.
        GroupUserService.clearAndSaveGroupUsers(myPin, gid, list);//保存群员到本地数据库
        GroupUserService.saveUsers(myPin, userEntities);//保存信息到UserEntity表,插入本地数据库

        //更新群员缓存
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            waiter.putGroupUsersInfoCache(gid, list);
            waiter.putChatUsersInfoCache(userEntities);
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        map.put("ver", TelephoneUtils.getVersionCode(DDApp.getApplication()));
        map.put("uri", "getChatMembers");
        return map;
    }

    @Override
    protected String getFunctionId() {
        return "ddMarketingColorApi";
    }
}
