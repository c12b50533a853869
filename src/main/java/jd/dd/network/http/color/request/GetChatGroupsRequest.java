/*
 * Loads one group's info by gid through ddMarketingColorApi with uri getChatGroups, then stores it
 * in the database and in the waiter's cache. parseData keeps the parsed object for getTbGroupInfo
 * and throws on any code other than "0". Before saving, it decrypts the member string, sets
 * groupType to 1 and clears forbidAll.
 */
package jd.dd.network.http.color.request;

import java.util.HashMap;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.util.LogUtils;

/**
 * 获取群组信息
 */
public class GetChatGroupsRequest extends ColorGatewayPost {
    private final String myPin;
    private final String gid;
    /**
     * Assigned before the code check, so the getter returns the parsed object even when parseData
     * then throws.
     */
    private TbGroupInfo tbGroupInfo;

    public TbGroupInfo getTbGroupInfo() {
        return tbGroupInfo;
    }

    public GetChatGroupsRequest(String myPin, String gid) {
        super(myPin);
        this.myPin = myPin;
        this.gid = gid;
    }

    @Override
    protected void onFinished(ColorGatewayPost ColorGatewayPost) {
        super.onFinished(ColorGatewayPost);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createGroupChat(baseMonitor())
                    .eventName("getChatGroups")
                    .gid(gid)
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String message, String messageJson) throws Exception {
        tbGroupInfo = BaseGson.instance().gson().fromJson(messageJson, TbGroupInfo.class);
        if (tbGroupInfo == null) {
            LogUtils.d(TAG, "getChatGroups error = 服务端返回对象为空");
            return;
        }
        // A null reply is only logged, but a non-"0" code throws.
        if (!"0".equals(tbGroupInfo.code)) {
            throw new Exception("data response code: " + tbGroupInfo.code);
        }

        // Decrypted before saving, so the database and the cache both receive the decrypted value.
        tbGroupInfo.chat_users = MessageUtil.decryptGroupUserInfo(tbGroupInfo.chat_users);
        tbGroupInfo.groupType = 1;
        // Set to null before the save, and this same object then goes into the cache.
        tbGroupInfo.forbidAll = null;
        GroupInfoService.saveOrUpdateGroupInfoByColumn(myPin, tbGroupInfo);

        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        // The cache is refreshed only when a waiter exists for myPin; the database save happens
        // either way.
        if (waiter != null) {
            waiter.putGroupInfoCache(tbGroupInfo);
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("gid", gid);
        map.put("uri", "getChatGroups");
        return map;
    }

    @Override
    protected String getFunctionId() {
        return "ddMarketingColorApi";
    }
}
