/*
 * Turns a group's do-not-disturb flag on or off on the server, through the shared
 * ddMarketingColorApi function with uri setDisturb. When the server confirms, the change is
 * mirrored locally. parseData decodes the reply into GroupSetDisturb, and only when its code is
 * "0" does it write the flag to the group-info table, update the waiter's in-memory group cache
 * and broadcast a DND change for the group. Callers read the decoded reply through
 * getGroupSetDisturb once the request has completed.
 */
package jd.dd.network.http.color.request;

import java.util.HashMap;
import java.util.Map;

import jd.dd.database.entities.GroupSetDisturb;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.util.LogUtils;

/**
 * 打开或关闭群消息免打扰 设置成功数据库并发送群消息免打扰更新广播
 */
public class SetGroupDisturbRequest extends ColorGatewayPost {
    private final String flag;
    private final String gid;
    private final String myPin;

    /**
     * Holds the last decoded reply, even one whose code is not "0"; it stays null when nothing
     * could be decoded.
     */
    private GroupSetDisturb groupSetDisturb;

    /**
     * @param groupId 需要设置消息免打扰群的群id
     * @param dndFlag 免打扰标志
     */
    public SetGroupDisturbRequest(String userPin, String groupId, String dndFlag) {
        super(userPin);
        myPin = userPin;
        gid = groupId;
        flag = dndFlag;
    }

    public GroupSetDisturb getGroupSetDisturb() {
        return groupSetDisturb;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createGroupChat(baseMonitor())
                    .gid(gid)
                    .eventName("setDisturb")
                    .build()
            );
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int errorCode, String errorMessage, String result) throws Exception {
        groupSetDisturb = BaseGson.instance()
                .gson()
                .fromJson(result, GroupSetDisturb.class);
        // Gson yields null for an empty reply, so that case is logged and every local update is
        // skipped.
        if (groupSetDisturb == null) {
            LogUtils.d(TAG, "setChatGroupsDisturb error = 服务端返回对象为空");
            return;
        }
        // Any code other than the string "0", null included, counts as failure, and the table,
        // cache and broadcast are left untouched.
        if (!"0".equals(groupSetDisturb.code)) {
            LogUtils.d(TAG, "setChatGroupsDisturb error = " + groupSetDisturb.toString());
            return;
        }

        GroupInfoService.updateGroupInfoByFlag(myPin, gid, flag);
        Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);

        if (waiter != null) {
            // A TbGroupInfo carrying only gid and flag is put into the cache; its other fields
            // keep their defaults.
            TbGroupInfo groupInfo = new TbGroupInfo();
            groupInfo.gid = gid;
            groupInfo.flag = flag;
            // 提前更新缓存中的信息
            waiter.putGroupInfoCache(groupInfo);
        }
        // The broadcast goes out after the table update, even when no waiter is loaded and the
        // cache step was skipped.
        BCLocaLightweight.notifyChatDnd(myPin, gid);
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        // The gateway function id is shared, so this uri value picks the operation on the server
        // side.
        map.put("uri", "setDisturb");
        map.put("gid", gid);
        map.put("flag", flag);
        return map;
    }

    @Override
    protected String getFunctionId() {
        return "ddMarketingColorApi";
    }
}
