/*
 * Base for feature strategies identified by a typeId and a chId. The constructor, getParam and
 * isEnabled each fetch the entity afresh from the report interface, so every call reflects its
 * current state. getParam exposes the entity's param string, and isEnabled tests whether its ret
 * equals "1". sendData accepts a list of JSONObjects, a single JSONObject or a HashMap. It
 * converts the JSON forms to maps and hands non-empty payloads, with the application from Sentry,
 * to the report interface.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.strategy;

import android.content.Context;
import android.text.TextUtils;

import com.jd.sentry.Sentry;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.util.JsonMapUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import performance.jd.jdreportperformance.JDReportInterface;
import performance.jd.jdreportperformance.entity.StategyEntity;

public class StrategyBase {
    protected StategyEntity entity = null;
    protected Context context = null;
    protected String typeId;
    protected String chId;
    protected boolean fetched = false;

    public StrategyBase(Context context, String typeId, String chID) {
        this.typeId = typeId;
        this.chId = chID;
        this.context = context;
        // Fetched here and logged. getParam and isEnabled overwrite it on each call.
        this.entity = JDReportInterface.getEntity(context, this.typeId, this.chId);
        if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
            Log.d("初始化拉取的策略 : feature typeId " + typeId + " chId " + chId + ": Strategy.ret " + (this.entity != null ? this.entity.ret : "null") + " Strategy.param " + (this.entity != null ? this.entity.param : "null"));
    }

    public String getParam() {
        this.entity = JDReportInterface.getEntity(this.context, this.typeId, this.chId);
        this.fetched = false;
        if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
            Log.d("feature typeId " + typeId + " chId " + chId + ": Strategy.param " + (this.entity != null ? this.entity.param : "null"));
        // Null when no entity is available.
        return this.entity != null ? this.entity.param : null;
    }

    public void sendData(Object data) {
        if (data == null) {
            return;
        }

        // The list's elements are cast to JSONObject without a check, so they must all be
        // JSONObjects.
        if (data instanceof ArrayList) {
            ArrayList<JSONObject> datas = (ArrayList<JSONObject>) data;
            // An empty list, JSON object or map sends nothing.
            if (datas.size() > 0) {
                // The if covers the whole loop, so per-item logging happens only with both
                // switches on.
                if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                    for (int i = 0; i < datas.size(); i++) {
                        Log.d("report data0 : " + (datas.get(i)).toString());
                    }
                JDReportInterface.sendData(Sentry.getApplication(), JsonMapUtils.jsonArrayToMaps(datas));
            }
        } else if (data instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) data;
            if (jsonObject.length() > 0) {
                if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                    Log.d("report data1 : " + data.toString());
                JDReportInterface.sendData(Sentry.getApplication(), JsonMapUtils.jsonToMap(jsonObject));
            }
        } else if (data instanceof HashMap) {
            HashMap map = (HashMap) data;
            if (map.size() > 0) {
                // Passed as is, with no JSON conversion.
                JDReportInterface.sendData(Sentry.getApplication(), map);
            }
        } else {
            // Any other type, such as a JSONArray, is dropped without sending.
            if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
                Log.d("report data :  data format err");
        }
    }

    public boolean isEnabled() {
        this.entity = JDReportInterface.getEntity(this.context, this.typeId, this.chId);
        this.fetched = false;
        if (Log.LOGSWITCH && Log.LOGSWICTH_REPORT_STRATEGY)
            Log.d("feature typeId " + typeId + " chId " + chId + ": Strategy.ret " + (this.entity != null ? this.entity.ret : "null"));
        // A null entity, or any ret other than exactly "1", gives false.
        return this.entity != null && TextUtils.equals(this.entity.ret, "1") ? true : false;
    }


}
