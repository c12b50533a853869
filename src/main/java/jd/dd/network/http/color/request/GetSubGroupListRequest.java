/*
 * Pages through the sub-groups of one parent group and stores each page locally. setParams
 * supplies the group, page and page size that postParams sends, and parseData turns each returned
 * sub-group into a TbGroupInfo row. Each page's rows are saved to the database for this pin and
 * also put into the logged-in waiter's group cache when that waiter exists. While the server
 * reports another page, the same instance advances its page and executes itself again. isDone
 * stays false only during that chaining, and onFinished reports isDone and the group id to the
 * business monitor.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.SubGroupListResult;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.util.LogUtils;

/**
 * Description:拉取子群列表
 */

public class GetSubGroupListRequest extends ColorGatewayPost {

    private final String pin;
    private String groupId;
    /**
     * Every early exit in parseData and the last page set this true; it is reset to false only
     * when another page is about to be requested, so callers can tell whether paging has stopped.
     */
    private boolean isDone;
    /**
     * Sent exactly as stored; after a page with more data it becomes the server's page plus one,
     * for example page 2 with hasNextPage makes the next call ask for page 3.
     */
    private int page;
    private int pageSize;


    public GetSubGroupListRequest(String pin) {
        super(pin);
        this.pin = pin;
    }


    public boolean isDone() {
        return isDone;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            // Monitoring sits inside try so that an error while building or sending the event is
            // only logged and cannot disturb completion.
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createGroupChat(baseMonitor())
                    .eventName("getSubGroupList")
                    .gid(groupId)
                    .build();
            KfBizMonitorUtils.appendDesc(params, "isDone", isDone);
            KfBizMonitorUtils.appendDesc(params, "groupId", groupId);
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String body) throws Exception {

        SubGroupListResult responsePojo = getGson().fromJson(body, SubGroupListResult.class);

        if (responsePojo == null) {
            LogUtils.d("getSubGroupList error: 返回为空");
            isDone = true;
            return;
        }

        // The server code arrives as a string, so the numeric success code is turned into text
        // before comparing; any mismatch ends paging.
        if (!TextUtils.equals(String.valueOf(netSucceedCode()), responsePojo.code)) {
            LogUtils.d("getSubGroupList error: " + responsePojo.toString());
            isDone = true;
            return;
        }
        SubGroupListResult.data data = responsePojo.data;
        if (data == null || data.subGroupData == null || data.subGroupData.size() == 0) {
            LogUtils.d("getSubGroupList 数据为空");
            isDone = true;
            return;
        }

        List<TbGroupInfo> groupInfos = new ArrayList<>();
        // Each sub-group becomes one row tied to the parent groupId from setParams, so rows keep
        // the parent they were fetched under.
        for (SubGroupListResult.SubGroup subGroup : responsePojo.data.subGroupData) {
            TbGroupInfo groupInfo = new TbGroupInfo();
            groupInfo.gid = subGroup.gid;
            groupInfo.groupId = groupId;
            groupInfo.name = subGroup.name;
            groupInfo.avatar = subGroup.avatar;
            groupInfo.user_count = subGroup.curUserNum;
            groupInfo.max = subGroup.maxUserNum;
            groupInfo.role = subGroup.identity;
            groupInfo.groupType = 1;
            groupInfos.add(groupInfo);
        }
        //保存群聊
        GroupInfoService.saveOrUpdateAllGroupInfoByColumn(pin, groupInfos);

        //保存群聊缓存
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        // Rows are cached only for a waiter that is present; the database save above happens
        // either way.
        if (waiter != null) {
            waiter.putGroupsInfoCache(groupInfos);
        }

        //是否继续请求下一页
        if (responsePojo.data.hasNextPage) {
            // The same object is re-sent with updated params, so groupId and pageSize carry over
            // and only page changes.
            isDone = false;
            page = responsePojo.data.page + 1;
            //更新request继续请求
            setParams(groupId, page, pageSize);
            execute();
        } else {
            isDone = true;
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("pin", pin);
        params.put("client", ConfigCenter.getClientType());
        params.put("groupId", groupId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("uri", "getSubGroupList");
        return params;
    }

    /**
     * Must be called before the first execute, since postParams reads these fields directly;
     * parseData also calls it to move to the next page.
     */
    public void setParams(String groupId, int page, int pageSize) {
        this.groupId = groupId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected String getFunctionId() {
        return "ddMarketingColorApi";
    }
}
