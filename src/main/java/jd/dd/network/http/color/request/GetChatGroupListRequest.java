/*
 * Fetches the pin's classified chat-group list through ddMarketingColorApi with uri
 * getChatGroupList and syncs it into local storage. parseData checks the result code against
 * netSucceedCode. It then flattens each classification's groups into one list, stamping every
 * group with the pin and its classification title. The flat list is passed to
 * GroupHelper.saveOrUpdateAndDeleteGroupList.
 */
package jd.dd.network.http.color.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbGroup;
import jd.dd.database.framework.dbtable.TbGroupClassify;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.entities.GroupClassifyListResult;
import jd.dd.waiter.db.GroupHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 获取群列表
 */
public class GetChatGroupListRequest extends ColorGatewayPost {
    private final String pin;

    public GetChatGroupListRequest(String pin) {
        super(pin);
        this.pin = pin;
    }

    @Override
    protected void onFinished(ColorGatewayPost ColorGatewayPost) {
        super.onFinished(ColorGatewayPost);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createGroupChat(baseMonitor())
                    .eventName("getChatGroupList").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseData(int code, String message, String messageJson) throws Exception {
        GroupClassifyListResult result = this.getGson().fromJson(messageJson, GroupClassifyListResult.class);
        if (result == null) {
            LogUtils.d("getChatGroupList error: 返回为空");
            return;
        }

        // The code is a string compared with the decimal form of netSucceedCode(); if that
        // returned 0, only "0" would pass, not "00".
        if (!TextUtils.equals(String.valueOf(netSucceedCode()), result.code)) {
            LogUtils.d("getChatGroupList error: " + result.toString());
            return;
        }

        List<TbGroupClassify> groupClassifyInfoList = result.data;
        // A missing or empty list returns before saving, so local storage is not touched.
        if (groupClassifyInfoList == null || groupClassifyInfoList.size() == 0) {
            LogUtils.d("getChatGroupList 群组为空");
            return;
        }

        List<TbGroup> data = new ArrayList<>();
        for (TbGroupClassify classifyInfo : groupClassifyInfoList) {
            String title = classifyInfo.title;
            List<TbGroup> groupList = classifyInfo.groupData;
            // A classification with no groups adds nothing to the flat list.
            if (groupList == null || groupList.size() == 0) {
                continue;
            }

            for (TbGroup group : classifyInfo.groupData) {
                group.myPin = this.pin;
                // The title is copied onto each group so the flat list keeps its classification;
                // classes A (2 groups) and B (1 group) give 3 entries titled A, A, B.
                group.title = title;
                data.add(group);
            }
        }

        // Still called with an empty list when every classification had no groups.
        GroupHelper.saveOrUpdateAndDeleteGroupList(this.pin, data);


    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("pin", this.pin);
        // The shared function id ddMarketingColorApi is routed by this uri value.
        map.put("uri", "getChatGroupList");
        return map;
    }

    @Override
    protected String getFunctionId() {
        return "ddMarketingColorApi";
    }
}
