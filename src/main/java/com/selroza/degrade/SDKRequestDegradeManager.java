package com.selroza.degrade;

import android.content.Context;

import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.CommonTools;
import com.selroza.tools.JDJRLog;

import org.json.JSONObject;

/**
 * Fetches the security SDK's switches (its "func_list": one digit a switch, such as HTTP DNS on or
 * off) from the server and keeps them in the SDK's settings, once a run.
 */
public class SDKRequestDegradeManager {

    private static final String TAG = "SDKRequestDegrade";
    private static final String DEGRADE_URL = "/securesdk/degrade";

    /** Whether this run has kept the server's switches. */
    public static volatile boolean mUpdatedFunclist = false;

    private final Context context;
    private final String deviceId;
    private final String funcList;

    public SDKRequestDegradeManager(Context context, String deviceId, String funcList) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.deviceId = deviceId;
        this.funcList = funcList;
    }

    public void requestSDKDegradeResult() {
        String request;
        try {
            request = new JSONObject().put("device_id", deviceId).put("func_list", funcList).toString();
        } catch (Exception e) {
            return;
        }
        new SecureHttpHandler(context).secureSendDataToServer(CommonTools.generateHttpFixedData("", "", request),
                DEGRADE_URL, new SecureHttpHandler.secureHttpRetCallback() {
                    @Override
                    public void getResultMessage(JDJRResultMessage message) {
                        if (!"00000".equals(message.getErrorCode())) {
                            JDJRLog.i(TAG, "degrade request failed: " + message.getErrorCode());
                            return;
                        }
                        try {
                            String kept = new JSONObject(message.getResultString()).optString("func_list");
                            if (kept.matches("[01]{8}")) {
                                CommonTools.setStringSharePreference(context, "func_list", kept);
                                mUpdatedFunclist = true;
                            }
                        } catch (Exception e) {
                            JDJRLog.e(TAG, "degrade answer unreadable");
                        }
                    }
                });
    }
}
