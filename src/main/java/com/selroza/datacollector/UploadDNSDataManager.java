/*
 * Collects speed-test results for the IP addresses cached for one domain, combines them with
 * device and app details into a JSON object, and posts it to a metrics endpoint. Callers first
 * call uploadDNSDataSetContent to store the cached content, device id and function list.
 * uploadData then builds the payload through getHttpdnsMetrics and sends it, doing nothing if no
 * payload results. The server reply is only logged.
 */
package com.selroza.datacollector;

import android.content.Context;

import com.selroza.dns.DnsCachedContent;
import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.CommonTools;
import com.selroza.tools.DeviceInfo;
import com.selroza.tools.JDJRLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadDNSDataManager {
    private static final String TAG = "UploadDNSDataThread";

    private SecureHttpHandler httpHandler = null;
    private DeviceInfo deviceInfo = null;

    private DnsCachedContent mCachedContent = null;
    private String mDeviceId;
    private String mFuncList;


    public UploadDNSDataManager(Context context) {
        httpHandler = new SecureHttpHandler(context);
        deviceInfo = DeviceInfo.newInstance(context);
    }

    /**
     * Returns null when no content has been set, or when the target IP, domain or strategy string
     * is null or empty, so uploadData then sends nothing. A JSONException is printed and the
     * partly filled object is still returned.
     */
    private JSONObject getHttpdnsMetrics() {
        if (mCachedContent == null) {
            return null;
        }

        JSONObject jsonObj = new JSONObject();
        JSONArray jsonSpeedArray = new JSONArray();
        ArrayList<String> ipAddrList = mCachedContent.getIPAddressList();
        ArrayList<Integer> speedTestList = mCachedContent.getSpeedTestList();
        String targetIp = mCachedContent.getTargetIpAddress();
        String targetTime = String.valueOf(mCachedContent.getTargetSpeedTest());
        String domain = mCachedContent.getDomain();
        String invalidTimes = String.valueOf(mCachedContent.getInvalidTimes());
        String tactics = mCachedContent.getSeparateStragy();

        if (targetIp == null || targetIp.length() == 0 || domain == null || domain.length() == 0 || tactics == null || tactics.length() == 0) {
            return null;
        }

        try {
            // Pairs each IP with the speed at the same index, so speedTestList must hold at least
            // as many entries as ipAddrList or get(i) throws IndexOutOfBoundsException; two IPs
            // with speeds 30 and 45 give [{"ip":first,"speed":30},{"ip":second,"speed":45}].
            for (int i = 0; i < ipAddrList.size(); i++) {
                JSONObject jsonSpeedItem = new JSONObject();
                jsonSpeedItem.put("ip", ipAddrList.get(i));
                jsonSpeedItem.put("speed", speedTestList.get(i));
                jsonSpeedArray.put(i, jsonSpeedItem);
            }
            // The arguments after jsonObj alternate key then value, so adding a field means adding
            // a pair in place.
            DeviceInfo.composeJson(jsonObj, "app_info", deviceInfo.getAppPackageName(), "app_version", deviceInfo.getAppVersionName(), "device_id", deviceInfo.getDeviceID(),
                    "device_type", deviceInfo.getDeviceType(), "os_type", deviceInfo.getOS(), "os_info", deviceInfo.getOSVersion(),"position", deviceInfo.getDeviceLocation(),
                    "domain", domain,"invalid", invalidTimes,"tactics", tactics, "httpdns_version", deviceInfo.getSDKVersion(), "ip",
                    targetIp, "speed", targetTime,"func_list",mFuncList, "app_device_id", mDeviceId
            );

            jsonObj.put("speeds", jsonSpeedArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj;
    }


    /**
     * Holds state that later getHttpdnsMetrics calls read; each call replaces all three values,
     * and nothing is checked here.
     */
    public void uploadDNSDataSetContent(DnsCachedContent content, String deviceId, String funlist) {
        mCachedContent = content;
        mDeviceId = deviceId;
        mFuncList = funlist;
    }

    public void uploadData() {
        JDJRLog.i(TAG, "uploadData() -- ");
        JSONObject object = getHttpdnsMetrics();
        if (object == null) {
            return;
        }
        // The JSON text is handed to generateHttpFixedData with two fixed codes, and its result is
        // the body that is sent.
        String context = CommonTools.generateHttpFixedData("0001", "0001", object.toString());

        httpHandler.secureSendDataToServer(context, "https://metrics.example/up/httpdns",

                new SecureHttpHandler.secureHttpRetCallback() {

                    @Override
                    public void getResultMessage(JDJRResultMessage retJdjrResultMsg) {

                        // A reply counts as success only when the error code is exactly "00000"
                        // and the result string is longer than 17 characters; anything else logs a
                        // failure.
                        String errorCode = retJdjrResultMsg.getErrorCode();
                        String header = retJdjrResultMsg.getResultString();
                        if (errorCode.equals("00000") && header != null && header.length() > 17) {

                            // the first 17 characters of the result are checked against a 20-minute window
                            String result = header.substring(0, 17);
                            // When the time check reports overtime, only the overtime message is
                            // logged and the success message is skipped.
                            boolean is20MinutesLate = CommonTools.isOvertime20min(result);

                            if (is20MinutesLate) {
                                JDJRLog.i(TAG,
                                        "uploadData() -- " + "sendHttpRequest is over 20 minutes");
                                return;
                            }
                            JDJRLog.i(TAG, "uploadData() success");
                        } else {
                            JDJRLog.i(TAG, "uploadData() failed");
                        }
                    }
                });
    }
}
