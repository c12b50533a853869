/*
 * Reads a group's message-disturb flag through ddMarketingColorApi with uri getDisturb, sending
 * gid and pin. The flag is written into the stored group info and the waiter's group cache.
 * parseData keeps the parsed object for getGroupGetDisturb and returns after logging when the
 * reply is null or its code is not "0". Otherwise it updates the flag through GroupInfoService.
 */
package jd.dd.network.http.color.request;

import java.util.HashMap;
import java.util.Map;

import jd.dd.database.entities.GroupGetDisturb;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.util.LogUtils;

/**
 * 群组消息设置 getDisturb
 */

public class GetGroupDisturbRequest extends ColorGatewayPost {
    private final String myPin;
    private final String gid;
    /**
     * Assigned before the code check, so the getter returns the reply even when it was rejected.
     */
    private GroupGetDisturb groupGetDisturb;

    public GroupGetDisturb getGroupGetDisturb() {
        return groupGetDisturb;
    }

    public GetGroupDisturbRequest(String myPin, String gid) {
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
                    .eventName("getDisturb")
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String message, String messageJson) throws Exception {
        groupGetDisturb = BaseGson.instance().gson().fromJson(messageJson, GroupGetDisturb.class);
        if (groupGetDisturb == null) {
            LogUtils.d(TAG, "setChatGroupsDisturb error = 服务端返回对象为空");
            return;
        }
        if (!"0".equals(groupGetDisturb.code)) {
            LogUtils.d(TAG, "setChatGroupsDisturb error = " + groupGetDisturb.toString());
            return;
        }

        // When the code is "0", data must be present, or this read throws out of parseData.
        GroupInfoService.updateGroupInfoByFlag(myPin, gid, groupGetDisturb.data.flag);

        //更新群组缓存
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
        if (waiter != null) {
            // The cache gets a fresh TbGroupInfo holding only gid and flag;
            // Waiter.putGroupInfoCache decides how its other empty fields are handled.
            TbGroupInfo cacheGroupInfo = new TbGroupInfo();
            cacheGroupInfo.gid = gid;
            cacheGroupInfo.flag = groupGetDisturb.data.flag;
            waiter.putGroupInfoCache(cacheGroupInfo);
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("uri", "getDisturb");
        map.put("gid", gid);
        // The signed-in pin is sent along with the gid so the flag returned is this user's setting
        // for the group.
        map.put("pin", myPin);
        return map;
    }

    @Override
    protected String getFunctionId() {
        return "ddMarketingColorApi";
    }
}
