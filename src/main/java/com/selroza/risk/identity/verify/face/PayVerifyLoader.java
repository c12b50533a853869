/*
 * Posts a face image for identity authentication on a loader background thread and hands back the
 * server's raw reply as a string. The constructor stores the request bundle and forces a load at
 * once, so building the loader starts the work. loadInBackground reads the pin, the serialized
 * PhoneInfo and the image from the bundle. buildRequestParams assembles the top-level JSON, and
 * buildPhoneInfoJsonObject nests the device fields under shieldInfo. An empty string comes back
 * both when no bundle was given and when the POST yields nothing, so callers see one value for "no
 * response".
 */
package com.selroza.risk.identity.verify.face;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.selroza.risk.identity.verify.api.IdentityVerifyService;
import com.selroza.risk.jdcn.common.bean.PhoneInfo;
import com.selroza.risk.jdcn.common.network.FsHttpManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayVerifyLoader extends AsyncTaskLoader {
    /**
     * Request bundle read with the keys "pin", "phoneInfo" (a Serializable PhoneInfo) and "image".
     */
    private Bundle bundleREQ;

    PayVerifyLoader(Context context, Bundle bundle) {
        super(context);
        this.bundleREQ = bundle;
        // forceLoad starts loadInBackground right away instead of waiting for startLoading, so the
        // request is in flight as soon as the loader exists.
        forceLoad();
    }


    @Override
    public String loadInBackground() {
        if (bundleREQ != null) {
            String pin = bundleREQ.getString("pin");
            PhoneInfo _phoneInfo = (PhoneInfo) bundleREQ.getSerializable("phoneInfo");
            String imageData = bundleREQ.getString("image");
            String _jsonBody = buildRequestParams(pin, imageData, _phoneInfo);
            String _res = FsHttpManager.postJsonString("https://identify.service.example/f/idAuth", _jsonBody, false);
            // A null or empty reply collapses to "", matching the null-bundle branch below, so the
            // result is never null.
            if (TextUtils.isEmpty(_res)) {
                return "";
            } else {
                return _res;
            }
        } else {
            return "";
        }
    }

    /**
     * 拼接整体Json串
     */
    private static String buildRequestParams(String pin, String image, PhoneInfo phoneInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The identity fields and several client fields go out as empty strings. Only the
            // PhoneInfo values, the pin and the IdentityVerifyService constants vary per call.
            jsonObject.put("idCard", "");
            jsonObject.put("name", "");
            jsonObject.put("src", "");
            jsonObject.put("a2", "");
            jsonObject.put("deviceInfo", "");
            jsonObject.put("iosType", "");
            jsonObject.put("photoType", "LIFE_PHOTO");
            jsonObject.put("faceSDK", "jdcn");
            jsonObject.put("errorNum", "0");
            jsonObject.put("faceSDKVersion", "3.0");
            jsonObject.put("clientVersion", phoneInfo.getVersionName());
            jsonObject.put("kFaceLiveSessionId", "");
            jsonObject.put("businessId", IdentityVerifyService.BUSINESSID);
            jsonObject.put("appName", IdentityVerifyService.APPNAME);
            jsonObject.put("appAuthorityKey", IdentityVerifyService.APPAUTHORITYKEY);
            jsonObject.put("verifyBusinessType", IdentityVerifyService.VERIFYBUSINESSTYPE);
            jsonObject.put("pin", pin);
            jsonObject.put("clientType", phoneInfo.getBrandModel());
            jsonObject.put("version", "200");
            jsonObject.put("osVersion", phoneInfo.getOsVersion());

            //shieldInfo入参
            JSONObject jsonObject_shieldInfo = buildPhoneInfoJsonObject(phoneInfo);
            jsonObject.put("shieldInfo", jsonObject_shieldInfo);
            // The single image is wrapped in a one-element array under faceData, e.g. ["<image>"].
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(image);
            jsonObject.put("faceData", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * 拼接shieldInfo内的Json串
     */
    private static JSONObject buildPhoneInfoJsonObject(PhoneInfo phoneInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // shieldInfo repeats the model, version and OS fields from PhoneInfo next to
            // identifier slots that are sent blank.
            jsonObject.put("model", phoneInfo.getBrandModel());
            // 传空
            jsonObject.put("OpenUDID", "");
            // 传空
            jsonObject.put("IDFA", "");
            // 传空
            jsonObject.put("clientIp", "");
            // 传空
            jsonObject.put("UUID", "");
            jsonObject.put("appId", phoneInfo.getPackageName());
            jsonObject.put("channelInfo", phoneInfo.getChannelInfo());
            jsonObject.put("networkType", phoneInfo.getNetworkType());
            jsonObject.put("clientVersion", phoneInfo.getVersionName());
            jsonObject.put("deviceType", phoneInfo.getDeviceType());
            jsonObject.put("osPlatform", phoneInfo.getOsPlatform());
            jsonObject.put("osVersion", phoneInfo.getOsVersion());
            jsonObject.put("resolution", phoneInfo.getResolution());
            jsonObject.put("startNo", phoneInfo.getStartNo());
            jsonObject.put("terminalType", phoneInfo.getTerminalType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
