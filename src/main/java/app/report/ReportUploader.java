/*
 * Turns the tracked event list into a signed JSON report, and later prepares and uploads the
 * cached copy. buildReportPayload takes the app id and sequence id from the container's init
 * parameters, wraps each event as an eventId/eventData pair and signs the fields with
 * computeSignature. uploadCachedLogs reads the cached string back through contextRef, and
 * preparePendingReport removes per-event identifying fields and recomputes the signature over the
 * changed details. The result is posted over HTTP. contextRef must be set before either caching or
 * uploading can happen.
 */
package app.report;

import app.core.SdkContainer;
import app.util.Utils;

import android.content.Context;

import com.drarato.identity.helper.tracker.EventInfo;
import com.drarato.identity.net.HttpUtils;
import com.drarato.identity.readcard.bean.InitParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志生成封装类
 */
public class ReportUploader {
    /**
     * Held weakly so this class does not keep the Context alive; both EventTracker and
     * uploadCachedLogs skip their work when get() returns null.
     */
    public static WeakReference<Context> contextRef;

    public static String buildReportPayload(List<EventInfo> list) throws JSONException {
        InitParam param = SdkContainer.InstanceHolder.instance.initParam;
        // Without init parameters an empty InitParam is used, so the report still builds, with a
        // blank app id.
        if (param == null) param = new InitParam("", "", 0, 0);
        String appId = param.getAppId();

        // The report counts as successful if any event carries success == "true"
        Boolean success_flag = false;
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject jSONObject = list.get(i).getEventData();
                if (jSONObject.optString("success").equals("true")) {
                    success_flag = true;
                    break;
                }
            }
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject jSONObjectItem = new JSONObject();
            jSONObjectItem.put("eventId", list.get(i).getEventId());
            jSONObjectItem.put("eventData", list.get(i).getEventData());
            array.put(jSONObjectItem);
        }

        // details is stored as a JSON string rather than a nested array, and that same string is
        // signed, so the signature covers that exact serialized text.
        String details = array.toString();
        String sequenceId = param.getSequenceID();
        final String sysType = "ANDROID";
        final String sdkVersion = "v2.4.8";
        final String type = "nfc";

        String sign = computeSignature(sysType, sdkVersion, appId, success_flag, type, details, sequenceId);

        JSONObject jSON = new JSONObject();
        jSON.put("sign", sign);
        jSON.put("sysType", sysType);
        jSON.put("sdkVersion", sdkVersion);
        jSON.put("appId", appId);
        jSON.put("success", success_flag);
        jSON.put("type", type);
        jSON.put("details", details);
        jSON.put("sequenceId", sequenceId);
        return jSON.toString();
    }

    /**
     * Strips identifying fields from each cached event and signs the report again.
     */
    public static String preparePendingReport(String raw) {
        // An empty cache gives an empty string, and so does a report whose details array is empty.
        if (raw.isEmpty()) return "";
        JSONObject newOrderJson = new JSONObject();

        try {
            JSONObject jsonObject = new JSONObject(raw);
            JSONArray details = new JSONArray(jsonObject.getString("details"));

            String sysType = jsonObject.optString("sysType");
            String sdkVersion = jsonObject.optString("sdkVersion");
            String appId = jsonObject.optString("appId");
            Boolean success = jsonObject.optBoolean("success");
            String type = jsonObject.optString("type");
            String sequenceId = jsonObject.optString("sequenceId");

            newOrderJson.put("sysType", sysType);
            newOrderJson.put("sdkVersion", sdkVersion);
            newOrderJson.put("appId", appId);
            newOrderJson.put("success", success);
            newOrderJson.put("type", type);
            newOrderJson.put("sequenceId", sequenceId);
            if (details.length() == 0) return "";
            for (int i = 0; i < details.length(); i++) {
                JSONObject item = details.optJSONObject(i);
                // eventData is changed in place inside details, so details.toString() below
                // serializes the stripped events; an item without an eventData object is left as
                // it is.
                JSONObject eventData = item.optJSONObject("eventData");
                if (eventData != null) {
                    eventData.remove("sequence_id");
                    eventData.remove("system_type");
                    eventData.remove("sdk_version");
                    eventData.remove("app_id");
                    eventData.remove("p_Code");
                }
            }
            newOrderJson.put("details", details.toString());
            // The sign from raw is dropped and recomputed because the details string has changed.
            String sign = computeSignature(sysType, sdkVersion, appId, success, type, details.toString(), sequenceId);
            newOrderJson.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newOrderJson.toString();
    }

    /**
     * Sorts the key=value pairs, joins them, appends the salt and hashes the result.
     */
    public static String computeSignature(String sysType, String sdkVersion, String appId, Boolean success, String type, String details, String sequenceId) {
        // All pairs except type end with '&', and the sort compares the whole "key=value&"
        // strings, so the order is appId, details, sdkVersion, sequenceId, success, sysType, type.
        // For example, "...sysType=ANDROID&type=nfc" is followed directly by the fixed salt, and
        // success renders as "true" or "false".
        ArrayList<String> signParams = new ArrayList<>();
        signParams.add("sysType=" + sysType + "&");
        signParams.add("details=" + details + "&");
        signParams.add("success=" + success + "&");
        signParams.add("appId=" + appId + "&");
        signParams.add("sdkVersion=" + sdkVersion + "&");
        signParams.add("sequenceId=" + sequenceId + "&");
        signParams.add("type=" + type);
        Collections.sort(signParams);
        StringBuilder signatureBuilder = new StringBuilder();
        for (int i = 0; i < signParams.size(); i++) {
            signatureBuilder.append(signParams.get(i));
        }
        signatureBuilder.append("SIGN_SALT_PLACEHOLDER");
        return Utils.sha256Hex(signatureBuilder.toString());
    }

    public static void uploadCachedLogs() {
        try {
            Context context = contextRef.get();
            if (context == null) return;
            // A missing preference falls back to "", which ends the upload early.
            String cacheData = (String) Utils.getPreference(context, "cache_data", "");
            if (cacheData.isEmpty()) return;
            String endpoint = "https://collector.example/report/logs/card/ui";
            String upload = preparePendingReport(cacheData);
            // The body is the stripped, re-signed report; the cache is not cleared here, so the
            // same data stays stored after posting.
            HttpUtils.doHttpReqeust("POST", endpoint, upload, new HttpUtils.is() {
            });
        } catch (Exception e) {
        }
    }
}
