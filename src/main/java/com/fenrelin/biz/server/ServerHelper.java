/*
 * Builds and sends the two JSON POST requests of the bank card flow, a configuration query and a
 * card recognition, and turns each JSON reply into a Bundle handed to a ServerResponseListener.
 * Both request methods first check the params Bundle for the same four keys and report a failure
 * code, without any network call, when it is null or incomplete. getConfig keeps its listener
 * inside the callback closure. Recognition instead stores its listener in a static field that
 * releaseRecognition clears, so a reply that arrives after release reaches no one.
 * isNetworkAvailable is a separate check on the device's active network.
 */
package com.fenrelin.biz.server;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.fenrelin.biz.common.AESUtils;
import com.fenrelin.biz.common.DeviceHelper;
import com.fenrelin.biz.models.BankCardConfigRequest;
import com.fenrelin.biz.models.BankCardOCRRequest;
import com.fenrelin.biz.models.DeviceInfo;
import com.fenrelin.biz.models.Extra;
import com.fenrelin.biz.models.ImageItem;
import com.fenrelin.biz.ocrtools.BankCardAlgoConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerHelper {

    private static final String TAG = "ServerHelper";

    /**
     * Listener of the latest requestServerRecognition call, read by every recognition callback.
     * Each call overwrites it, so when two recognitions overlap, replies from both go to the
     * newest listener, and while it is null every pending callback does nothing.
     */
    private static ServerResponseListener sRecognitionListener = null;

    /**
     * Validates params, fills a config request of type "bankcardSDK" with the device model, token
     * and app identifiers, and posts it. The reply is reported as a Bundle with "algo_config",
     * "other_config" and "allInOneVersion", or as a failure code.
     */
    public static void getConfig(final Bundle params,final ServerResponseListener serverResponseListener){

        // The order of checks sets the code: a null Bundle reports 1003, while a Bundle lacking
        // any of appAuthorityKey, appName, businessId or token reports 1011 with an empty message.
        // In both cases nothing is sent, and a null listener simply hears nothing.
        if(params != null){
            if(!params.containsKey("appAuthorityKey") || !params.containsKey("appName")
                    || !params.containsKey("businessId") || !params.containsKey("token")){
                if(serverResponseListener != null){
                    serverResponseListener.onFail(1011,"");
                }
                return;
            }
        }else{
            if(serverResponseListener != null){
                serverResponseListener.onFail(1003,"");
            }
            return;
        }

        // Past the checks all four keys exist, but getString can still return null if a key maps
        // to null or to a non-String value, and that null goes into the request unchecked.
        BankCardConfigRequest bankCardConfigRequest=new BankCardConfigRequest();
        DeviceInfo deviceInfo=new DeviceInfo();
        deviceInfo.setModel(DeviceHelper.getModel());
        bankCardConfigRequest.setDeviceInfo(deviceInfo);
        Extra extra=new Extra();
        extra.setToken(params.getString("token"));
        bankCardConfigRequest.setExtra(extra);
        bankCardConfigRequest.setConfigType("bankcardSDK");
        bankCardConfigRequest.setAppName(params.getString("appName"));
        bankCardConfigRequest.setAppAuthorityKey(params.getString("appAuthorityKey"));
        bankCardConfigRequest.setBusinessId(params.getString("businessId"));

        // CacheHelper.isPre chooses between the pre-release and the production config endpoint.
        NetworkImpl.getInstance().startHttpPostUsingJsonString(
                bankCardConfigRequest.toJson(),
                CacheHelper.isPre?"https://facegw-pre.bankcard.example/api/v2/config/queryConfig":"https://facegw.bankcard.example/api/v2/config/queryConfig",
                5000, 5000, new NetworkInnerListener() {
                    /**
                     * [成功]请求服务器成功
                     */
                    @Override
                    public void onSuccess(String result) {

                        // Any parse problem in this block, from a missing nested object to a
                        // non-numeric value, falls into the single catch below and is reported as
                        // 1010.
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int code=jsonObject.getInt("code");
                            // Only code 0 counts as success; any other code reports 1013 together
                            // with the raw reply text.
                            if(code==0){
                                // The path data.configGroupMap must hold both
                                // bankcard_algo_sdk.config and bankcard_sdk.config. getJSONObject
                                // throws if either one is absent, so a reply missing one section
                                // fails as a whole and never yields partial config.
                                JSONObject jsonObjectData=jsonObject.getJSONObject("data");
                                JSONObject jsonObjectConfig=jsonObjectData.getJSONObject("configGroupMap");
                                JSONObject jsonObjectAlgoConfig=jsonObjectConfig.getJSONObject("bankcard_algo_sdk");
                                JSONObject jsonObjectAlgoConfigDetail=jsonObjectAlgoConfig.getJSONObject("config");
                                JSONObject jsonObjectOtherConfig=jsonObjectConfig.getJSONObject("bankcard_sdk");
                                JSONObject jsonObjectOtherConfigDetail=jsonObjectOtherConfig.getJSONObject("config");
                                Bundle bundle=new Bundle();
                                // Starts from the Bundle that BankCardAlgoConfig.originConfig
                                // returns and overwrites only the keys the server sends, so absent
                                // keys keep whatever that Bundle held. For example, a reply with
                                // only bankcard_thBlur "0.6" sets thBlur to 0.6f and leaves the
                                // other six entries untouched.
                                Bundle bundleAlgoConfig= BankCardAlgoConfig.originConfig();

                                if(jsonObjectAlgoConfigDetail.has("bankcard_thCard")){
                                    // Values arrive as strings and are parsed here. A non-numeric
                                    // value throws NumberFormatException, which is caught below
                                    // and reported through onFail as 1010.
                                    bundleAlgoConfig.putFloat("thCard",
                                            Float.parseFloat(jsonObjectAlgoConfigDetail.getString("bankcard_thCard")));
                                }

                                if(jsonObjectAlgoConfigDetail.has("bankcard_thDistance")){
                                    bundleAlgoConfig.putFloat("thDistance",
                                            Float.parseFloat(jsonObjectAlgoConfigDetail.getString("bankcard_thDistance")));
                                }

                                if(jsonObjectAlgoConfigDetail.has("bankcard_thBlur")){
                                    bundleAlgoConfig.putFloat("thBlur",
                                            Float.parseFloat(jsonObjectAlgoConfigDetail.getString("bankcard_thBlur")));
                                }

                                if(jsonObjectAlgoConfigDetail.has("bankcard_thBroken")){
                                    bundleAlgoConfig.putFloat("thBroken",
                                            Float.parseFloat(jsonObjectAlgoConfigDetail.getString("bankcard_thBroken")));
                                }

                                if(jsonObjectAlgoConfigDetail.has("bankcard_thRotateAngle")){
                                    bundleAlgoConfig.putFloat("thRotateAngle",
                                            Float.parseFloat(jsonObjectAlgoConfigDetail.getString("bankcard_thRotateAngle")));
                                }

                                if(jsonObjectAlgoConfigDetail.has("bankcard_thTiltAngle")){
                                    bundleAlgoConfig.putFloat("thTiltAngle",
                                            Float.parseFloat(jsonObjectAlgoConfigDetail.getString("bankcard_thTiltAngle")));
                                }

                                // frameNum is parsed as an integer, so a fractional string such as
                                // "3.5" throws NumberFormatException and the whole config fails
                                // with 1010.
                                if(jsonObjectAlgoConfigDetail.has("bankcard_frameNum")){
                                    bundleAlgoConfig.putInt("frameNum",
                                            Integer.parseInt(jsonObjectAlgoConfigDetail.getString("bankcard_frameNum")));
                                }

                                bundle.putBundle("algo_config", bundleAlgoConfig);

                                // Unlike the algo values, these start from an empty Bundle: a key
                                // missing from the reply is simply absent from other_config, and
                                // readers must supply their own fallback.
                                Bundle otherBundle=new Bundle();
                                if(jsonObjectOtherConfigDetail.has("sdk_bankcard_detection_timeout")){
                                    otherBundle.putInt("otherMaxDetectTime",
                                            Integer.parseInt(jsonObjectOtherConfigDetail.getString("sdk_bankcard_detection_timeout")));
                                }

                                if(jsonObjectOtherConfigDetail.has("sdk_bankcard_downgrade_timeout")){
                                    otherBundle.putInt("otherMaxDowngradeTime",
                                            Integer.parseInt(jsonObjectOtherConfigDetail.getString("sdk_bankcard_downgrade_timeout")));
                                }

                                if(jsonObjectOtherConfigDetail.has("sdk_bankcard_retry_count")){
                                    otherBundle.putInt("otherRetryCount",
                                            Integer.parseInt(jsonObjectOtherConfigDetail.getString("sdk_bankcard_retry_count")));
                                }

                                // Boolean.parseBoolean never throws. Only "true", in any letter
                                // case, gives true, and anything else, such as "1" or "yes", gives
                                // false.
                                if(jsonObjectOtherConfigDetail.has("sdk_bankcard_confirm_editor")){
                                    otherBundle.putBoolean("otherIsManualConfirm",
                                            Boolean.parseBoolean(jsonObjectOtherConfigDetail.getString("sdk_bankcard_confirm_editor")));
                                }

                                // The privacy statement is copied as the raw string, without any
                                // parsing.
                                if(jsonObjectOtherConfigDetail.has("bankcard_privacy_statement")){
                                    otherBundle.putString("bankcard_privacy_statement",
                                            jsonObjectOtherConfigDetail.getString("bankcard_privacy_statement"));
                                }

                                bundle.putBundle("other_config",otherBundle);
                                // allInOneVersion is read with getString, so a reply without it
                                // throws and reports 1010 even after every config value has
                                // parsed.
                                bundle.putString("allInOneVersion", jsonObjectData.getString("allInOneVersion"));
                                if(serverResponseListener!=null){
                                    serverResponseListener.onResponse(bundle);
                                }
                            }else{
                                if(serverResponseListener!=null){
                                    serverResponseListener.onFail(1013,result);
                                }
                            }
                        } catch (JSONException | NumberFormatException e) {
                            if(serverResponseListener!=null){
                                serverResponseListener.onFail(1010,e.getMessage());
                            }
                            e.printStackTrace();
                        }
                    }

                    /**
                     * [失败]请求服务器失败，还没切换线程
                     */
                    @Override
                    public void onFailInNetThread(int error, String msg) {
                        // Transport failures are forwarded with their own error code and message
                        // unchanged, alongside the 1003, 1010, 1011 and 1013 produced in this
                        // method.
                        if (serverResponseListener != null) {
                            serverResponseListener.onFail(error, msg);
                        }
                    }

                    /**
                     * [失败]请求服务器失败
                     */
                    @Override
                    public void onFailInCurrentThread(int error, String msg) {
                        if (serverResponseListener != null) {
                            serverResponseListener.onFail(error, msg);
                        }
                    }
                });

    }

    /**
     * Returns true only when a Context is given and the active network reports itself both
     * available and connected. A null Context, or no active network, gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean networkAvailable = false;
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable() && info.isConnected()) {
                networkAvailable = true;
            }
        }
        return networkAvailable;
    }

    /**
     * Clears the shared listener, so any recognition reply still in flight after this call is
     * dropped instead of delivered.
     */
    public static void releaseRecognition() {
        sRecognitionListener = null;
    }

    public static void requestServerRecognition(final Bundle params,final byte[] img,final ServerResponseListener serverResponseListener) {

        // The listener is stored before validation, so even the 1011 and 1003 failures below go
        // through the shared field. A later releaseRecognition also silences a request that has
        // already been sent.
        sRecognitionListener = serverResponseListener;

        if(params != null){
            if(!params.containsKey("appAuthorityKey") || !params.containsKey("appName")
                    || !params.containsKey("businessId") || !params.containsKey("token")){
                if(sRecognitionListener != null){
                    sRecognitionListener.onFail(1011, "");
                }
                return;
            }
        }else{
            if(sRecognitionListener != null){
                sRecognitionListener.onFail(1003, "");
            }
            return;
        }

        BankCardOCRRequest bankCardOCRRequest = new BankCardOCRRequest();
        bankCardOCRRequest.setAppName(params.getString("appName"));
        bankCardOCRRequest.setAppAuthorityKey(params.getString("appAuthorityKey"));
        bankCardOCRRequest.setBusinessId(params.getString("businessId"));
        bankCardOCRRequest.setToken(params.getString("token"));

        // img is turned into text with the platform default charset and put into the image item as
        // is; no encoding happens here, and a null img throws before any request is built.
        String r = new String(img);

        ImageItem imageItem = new ImageItem();
        imageItem.setEncryptionType("AKS");
        imageItem.setImageType("jpg");
        imageItem.setImgType("BC");
        imageItem.setImgBase64(r);
        bankCardOCRRequest.setImageItem(imageItem);

        // Unlike getConfig, the endpoint here does not depend on CacheHelper.isPre, and both
        // numeric arguments are 10000 instead of 5000.
        NetworkImpl.getInstance().startHttpPostUsingJsonString(
                bankCardOCRRequest.toJson(), "https://facegw.bankcard.example/api/v2/sdkocr/bankcard",
                10000, 10000, new NetworkInnerListener() {

                    @Override
                    public void onSuccess(String result) {

                        try {

                            JSONObject jsonObject = new JSONObject(result);
                            int code = jsonObject.getInt("code");
                            // A nonzero code reports 1014 with the raw reply, separate from the
                            // 1013 that getConfig uses for the same case.
                            if (code != 0) {
                                if (sRecognitionListener != null) {
                                    sRecognitionListener.onFail(1014, result);
                                }
                                return;
                            }
                            // data is passed as bytes to AESUtils.decrypt, and the text that comes
                            // back must be JSON. Any exception from decrypt is reported as 1010
                            // and ends handling right there, apart from the outer JSONException
                            // catch.
                            String data = jsonObject.getString("data");

                            String jsonData="";
                            try {
                                jsonData=AESUtils.decrypt(data.getBytes());
                            } catch (Exception e) {
                                if (sRecognitionListener != null) {
                                    sRecognitionListener.onFail(1010, e.getMessage());
                                }
                                e.printStackTrace();
                                return;
                            }

                            // The decrypted JSON must contain a bankcardInfo object, or
                            // getJSONObject throws into the outer catch as 1010. Inside that
                            // object every field is optional, and only the keys present are
                            // copied.
                            JSONObject dataJson = new JSONObject(jsonData);
                            JSONObject bankcardInfo = dataJson.getJSONObject("bankcardInfo");
                            Bundle resultBundle = new Bundle();
                            if (bankcardInfo.has("cardType")) {
                                resultBundle.putString("cardType", bankcardInfo.getString("cardType"));
                            }

                            if (bankcardInfo.has("validDate")) {
                                resultBundle.putString("validDate", bankcardInfo.getString("validDate"));
                            }

                            if (bankcardInfo.has("cardNumber")) {
                                resultBundle.putString("cardNumber", bankcardInfo.getString("cardNumber"));
                            }

                            if (bankcardInfo.has("issuer")) {
                                resultBundle.putString("issuer", bankcardInfo.getString("issuer"));
                            }

                            if (bankcardInfo.has("owner")) {
                                resultBundle.putString("owner", bankcardInfo.getString("owner"));
                            }

                            // serialNo is read from the outer reply, next to code and data, not
                            // from the decrypted payload.
                            if (jsonObject.has("serialNo")) {
                                resultBundle.putString("serialNo", jsonObject.getString("serialNo"));
                            }

                            if (sRecognitionListener != null) {
                                sRecognitionListener.onResponse(resultBundle);
                            }

                        } catch (JSONException e) {
                            if (sRecognitionListener != null) {
                                sRecognitionListener.onFail(1010, e.getMessage());
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailInNetThread(int error, String msg) {

                        if (sRecognitionListener != null) {
                            sRecognitionListener.onFail(error, msg);
                        }
                    }

                    @Override
                    public void onFailInCurrentThread(int error, String msg) {
                        if (sRecognitionListener != null) {
                            sRecognitionListener.onFail(error, msg);
                        }
                    }
                });
    }
}
