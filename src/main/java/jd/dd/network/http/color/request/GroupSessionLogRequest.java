/*
 * Loads the group chat session log and spreads it into local message handling. parseData decodes
 * an outer result, requires code "0" and then decodes its res string a second time into
 * GroupSessionLogInfo entries. A non-empty log is turned into group chat messages and TbGroupInfo
 * rows. It also starts a group-info fetch and one disturb-status request per group id. The
 * messages then go through MessageUtil's chat and chat-list handling, and finally all three lists
 * are stored in the result object that getSessionLogResult returns. Any early exit leaves that
 * result as it was constructed.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.data.pojo.GroupChatListPojo;
import jd.dd.database.entities.GroupSessionLogInfo;
import jd.dd.database.entities.GroupSessionLogInfoResult;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.GroupSessionLogResult;
import jd.dd.network.tcp.message.MessageUtil;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.util.LogUtils;

public class GroupSessionLogRequest extends ColorGatewayPost {
    /**
     * includeLastMsg and type are sent unchanged in postParams; type is also reported to the
     * monitor.
     */
    private final boolean includeLastMsg;
    private final int type;
    private final String myPin;
    /**
     * Created once and filled only when parseData reaches its end, so callers get an unfilled
     * result after any early exit.
     */
    private final GroupSessionLogResult mSessionLogResult = new GroupSessionLogResult();

    public GroupSessionLogRequest(String pin, boolean includeLastMsg, int type) {
        super(pin);
        myPin = pin;
        this.includeLastMsg = includeLastMsg;
        this.type = type;
    }

    /**
     * Builds one row per log entry in the same order with no filtering, so entries with an empty
     * gid still produce rows; the shield value is stored as text in flag.
     */
    private List<TbGroupInfo> convertGroupInfo(String myPin, List<GroupSessionLogInfo> sessionLog) {
        List<TbGroupInfo> tbGroupInfos = new ArrayList<>();
        for (GroupSessionLogInfo logData : sessionLog) {
            TbGroupInfo tbGroupInfo = new TbGroupInfo();
            tbGroupInfo.avatar = logData.groupAvatar;
            tbGroupInfo.gid = logData.gid;
            tbGroupInfo.groupName = logData.groupName;
            tbGroupInfo.name = logData.name;
            tbGroupInfo.flag = String.valueOf(logData.shield);//屏蔽
            tbGroupInfo.groupType = 1;
            tbGroupInfos.add(tbGroupInfo);
        }
        return tbGroupInfos;
    }

    /**
     * The server nests the session list as a JSON string in res, so it needs a second Gson pass; a
     * null result or empty res gives null.
     */
    private List<GroupSessionLogInfo> convertGroupSessionLog(GroupSessionLogInfoResult responsePojo) {
        if (responsePojo == null) {
            return null;
        }
        if (TextUtils.isEmpty(responsePojo.res)) {
            return null;
        }
        List<GroupSessionLogInfo> sessionLogInfoList = new Gson().fromJson(responsePojo.res, new TypeToken<List<GroupSessionLogInfo>>() {
        }.getType());
        return sessionLogInfoList;
    }

    /**
     * Entries with an empty gid are skipped, while repeated gids are kept; for gids a, empty, a
     * the list is a, a.
     */
    private List<String> getGroupListFromSessionLog(List<GroupSessionLogInfo> sessionLog) {
        List<String> groupList = new ArrayList<>();
        for (GroupSessionLogInfo logData : sessionLog) {
            if (!TextUtils.isEmpty(logData.gid)) {
                groupList.add(logData.gid);
            }
        }
        return groupList;
    }

    /**
     * 批量查询控群状态
     */
    private void queryGroupDisturb(String myPin, List<String> gidList) {
        if (gidList == null || gidList.isEmpty()) {
            return;
        }
        // Each gid gets its own request started without waiting for the others, so three gids
        // start three requests.
        for (int i = 0; i < gidList.size(); i++) {
            new GetGroupDisturbRequest(myPin, gidList.get(i)).execute();
        }
    }

    public GroupSessionLogResult getSessionLogResult() {
        return mSessionLogResult;
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createGroupChat(baseMonitor())
                    .eventName("getSessionLog")
                    .build();
            KfBizMonitorUtils.appendDesc(params, "type", type);
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String msg, String body) throws Exception {
        // Parsed with BaseGson rather than getGson, unlike the nested res, which uses a fresh
        // Gson.
        GroupSessionLogInfoResult responsePojo = BaseGson.instance().gson().fromJson(body, GroupSessionLogInfoResult.class);

        if (responsePojo == null) {
            LogUtils.d(TAG, "getGroupSessionLog error = 服务端返回对象为空");
            return;
        }

        if (!"0".equals(responsePojo.code)) {
            LogUtils.d(TAG, "getGroupSessionLog error = " + responsePojo.toString());
            return;
        }

        List<GroupSessionLogInfo> sessionLog = convertGroupSessionLog(responsePojo);
        if (sessionLog == null || sessionLog.size() == 0) {
            LogUtils.d(TAG, "getGroupSessionLog error = sessionlog列表数据为0");
            return;
        }

        List<GroupChatListPojo> groupChatListPojos = MessageUtil.transitToGroupChatMessage(myPin, sessionLog);
        // A log can be non-empty yet yield no chat messages, so this second check stops before
        // anything is fetched or stored.
        if (groupChatListPojos.isEmpty()) {
            LogUtils.d(TAG, "getGroupSessionLog error = sessionlog列表数据为0");
            return;
        }

        List<TbGroupInfo> groupInfos = convertGroupInfo(myPin, sessionLog);

        // The list is built after the message check, so group lookups only start for logs that
        // produced messages.
        List<String> gidList = getGroupListFromSessionLog(sessionLog);//拆出来群号
        //拉取群信息
        ServiceManager.getInstance().sendGetGroupInfoMessage(myPin, gidList, 3L);
        queryGroupDisturb(myPin, gidList);//拉取全部控群列表信息

        //处理群聊
        MessageUtil.processGroupChatMessage(myPin, groupChatListPojos);
        //处理群聊列表
        MessageUtil.processGroupChatList(myPin, groupChatListPojos);

        // Filled last, after processing, so the result holds data only once every step above has
        // run.
        mSessionLogResult.setGroupChatMessages(groupChatListPojos);
        mSessionLogResult.setGroupSessionLogInfos(sessionLog);
        mSessionLogResult.setGroupInfos(groupInfos);
    }

    @Override
    protected Map<String, Object> postParams() {
        // Only uri, includeLastMsg and type are sent; the pin goes only to the constructor.
        Map<String, Object> map = new HashMap<>();
        map.put("uri", "getSessionLog");
        map.put("includeLastMsg", includeLastMsg);
        map.put("type", type);
        return map;
    }

    @Override
    protected String getFunctionId() {
        return "ddMarketingColorApi";
    }
}
