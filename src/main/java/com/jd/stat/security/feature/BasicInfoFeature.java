/*
 * Builds a flat JSON object of device and app identity values for a collector: uuid, Android ID,
 * the client name, client version and build number. A JSONException from any put is only logged,
 * so the returned object may hold just the keys put before the failure.
 */
package com.jd.stat.security.feature;

import android.content.Context;

import com.jd.stat.common.AppInfoUtil2;
import com.jd.stat.common.DeviceUtils;
import com.jd.stat.common.JdKeyProvider;
import com.jd.stat.common.utils.JLogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BasicInfoFeature extends BaseCollector{

    @Override
    public JSONObject collect(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("uuid", JdKeyProvider.getUuid(context));
            json.put("androidId", DeviceUtils.getAndroidId());
            json.put("ehkj", DeviceUtils.getEhkj());
            json.put("client", "android");
            json.put("clientversion", AppInfoUtil2.getClientVersion(context));
            // Concatenating with an empty string stores the build as text, whatever type getBuild
            // returns.
            json.put("build", "" + AppInfoUtil2.getBuild(context));
        } catch (JSONException e1) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.ACPFeature", e1.getMessage());
        }
        return json;
    }
}
