/*
 * Forwards mini-program analytics callbacks to the host tracker. Click events and page views are
 * read from the framework's string maps and sent as tracker calls, each tagged with a miniAppId
 * parameter. Exposure, system and order reports are accepted and dropped. No method reads the
 * pageMap argument.
 */
package com.jd.jmminiprogram.impl;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.manto.sdk.api.ITrackReport;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;

import java.util.Map;

public class MantoTrackReporter implements ITrackReport {
    @Override
    public void sendClickData(Context context, Map<String, String> eventMap, Map<String, String> pageMap) {
        if (eventMap != null) {
            // Each tracker argument comes straight from eventMap, and a missing key passes null
            // through. deBufferOrderId holds the eventParam entry, and that same value is reused
            // below as the miniAppId tracking parameter.
            String deBufferPageId = eventMap.get("eventId");
            String deBufferOrderId = eventMap.get("eventParam");
            String deBufferPageCode = eventMap.get("pageName");
            String deBufferPageId01 = eventMap.get("pageParam");
            String jsonParam = eventMap.get("jsonParam");
            JdmaTracker.sendClick(context, deBufferPageId, deBufferOrderId, deBufferPageCode, deBufferPageId01, jsonParam,
                    JdmaTracker.toParamArray(TrackParam.of("miniAppId", deBufferOrderId)));
        }
    }


    @Override
    public void sendExposureData(Context context, Map<String, String> eventMap, Map<String, String> pageMap) {
    }

    @Override
    public void sendPagePv(Context context, Map<String, String> map, Map<String, String> pageMap) {
        if (map != null) {
            String pageId = map.get("page_id");
            String pageName = map.get("page_name");
            String pageParam = map.get("page_param");
            String appId = null;
            // page_param is expected to be a JSON object whose appId identifies the mini program;
            // for example, {"appId":"a1"} yields appId a1.
            JSONObject object = JSON.parseObject(pageParam);
            if (object != null) {
                appId = object.getString("appId");
            }
            // Page views without an appId are dropped, so every reported view carries a non-empty
            // miniAppId.
            if (TextUtils.isEmpty(appId)) {
                return;
            }
            // Only page_name goes into the JSON payload; page_param itself is not forwarded.
            JSONObject paramJson = new JSONObject();
            paramJson.put("page_name", pageName);
            JdmaTracker.sendPageViewData(context, pageId, paramJson.toJSONString(),
                    JdmaTracker.toParamArray(TrackParam.of("miniAppId", appId)));
        }
    }

    @Override
    public void sendSysData(Context context, Map<String, String> eventMap, Map<String, String> pageMap) {
    }

    @Override
    public void sendJDOrderInfo(Context context, Map<String, String> map, Map<String, String> pageMap) {
    }
}
