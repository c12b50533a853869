/*
 * Builds and sends the security module's network calls: reports, identity exchange and
 * configuration fetches. Two paths exist. HttpRequest2 objects carry a function name and
 * parameters to the helper held by SecurityContext through sendRequest, and their callbacks move
 * the work onto TaskExecutor. BaseRequest2 subclasses post to a URL from ApiUrls, build the body
 * lazily as a URL-encoded content= form field and add eid and wskey as parameters. Failures go to
 * ErrorReportBridge as network_anomaly, or as data_parsing_exception with -11002 when parsing
 * throws and -11004 when the reply's code is not "0"; getConfig decrypts its data field with
 * decrypt before applying it.
 */
package com.jd.stat.http;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import callback.ResultCallback;

import com.jd.stat.common.AppInfoUtil2;
import com.jd.stat.common.JdKeyHelper;
import com.jd.stat.common.utils.BodyBuilder;
import com.jd.stat.common.utils.DateTimeUtils;
import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.network.BaseRequest2;
import com.jd.stat.network.NetworkCallback;
import com.jd.stat.network.NetworkException;
import com.jd.stat.network.NetworkResponse;
import com.jd.stat.network.TaskExecutor;
import com.jd.stat.rules.RulesManager;
import com.jd.stat.security.DeviceIdentityStore;
import com.jd.stat.security.ErrorReportBridge;
import com.jd.stat.security.SecurityConfigManager;
import com.jd.stat.security.SecurityContext;
import com.jd.stat.security.jma.JMA;
import com.jd.stat.security.jma.send.ApiUrls;
import com.jd.stat.security.jma.send.FixedInfoSender;

import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 安全模块网络请求入口类
 */
public class SecurityHttpClient {
    private final static String TAG = "JDMob.Security.Http";

    /**
     * 单例模式
     */
    private static SecurityHttpClient instance;
    /**
     * Returns an existing instance without locking; otherwise it checks again under the class lock
     * so that only the first caller inside the lock creates the instance.
     */
    public static SecurityHttpClient getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SecurityHttpClient.class) {
            if (instance == null) {
                instance = new SecurityHttpClient();
            }
            return instance;
        }
    }

    /**
     * Joins two literal halves into the key text used by decrypt. The text is not Base64-decoded:
     * decrypt uses its raw bytes as the AES key, so changing either half changes the key itself.
     */
    private String getAesKey() {
        StringBuilder sb = new StringBuilder();
        sb.append("qy7YhmyCNcOA");
        sb.append("C3El9d3qGA==");
        return sb.toString();
    }

    /**
     * wsgw_bypass
     */
    public void sendBypassReport(String functionId, JSONArray body) {
        // Sends a JSONArray body as the wsgw_bypass call through sendRequest. An exception while
        // gathering the parameters is only logged, and the request is then never sent.
        try {
            // 构建HttpRequest2对象
            HttpRequest2 request = new HttpRequest2();
            request.setFunctionName("wsgw_bypass");
            request.putParam("appname", AppInfoUtil2.getAppName(SecurityContext.context));
            request.putParam("appid", SecurityContext.getAppId());
            request.putParam("client", "android");
            request.putParam("jdkey", JdKeyHelper.getJdKey());
            // The JSONArray itself is stored, not its text; how it is serialized is left to the
            // helper.
            request.putParam("body", body);
            // Read from DeviceIdentityStore when the request is built, so it carries the identity
            // stored at that moment, which a successful sendBypassInfo replaces.
            request.putParam("whwswswws", DeviceIdentityStore.get(SecurityContext.context).getIdentity());

            // 设置回调
            request.setCallback(new HttpRequest2.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse2 response) {
                    // Parsing and reporting run as a task on TaskExecutor rather than on the
                    // thread the helper calls back on.
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理成功回调
                        JLogUtils.logTaggedMessage(TAG, "wsgw_bypass " + functionId + " onEnd response=" + response.getBody());
                        try {
                            JSONObject root = new JSONObject(response.getBody());
                            String code = root.optString("code");
                            // Only a code of "0" counts as success. A missing code comes back from
                            // optString as "", so it is also reported: {"msg":"x"} gives code ""
                            // and a -11004 report.
                            if (!"0".equals(code)) {
                                // 解析后数据错误
                                ErrorReportBridge.reportRequest("wsgw_bypass", "data_parsing_exception",
                                        functionId, "-11004", "response解析后格式异常");
                            }
                        } catch (Throwable e) {
                            // Reached when the body is not a JSON object, an empty body included;
                            // it is reported as -11002 with the parser's message.
                            ErrorReportBridge.reportRequest("wsgw_bypass", "data_parsing_exception",
                                    functionId, "-11002", "response解析报错:" + e.getMessage());
                            JLogUtils.logTaggedThrowableVerbose(TAG, e);
                        }
                    });
                }

                @Override
                public void onError(HttpError2 error) {
                    // Covers failures from the helper and also the -1002 and -1001 errors that
                    // sendRequest makes itself; the code is sent to the report as text.
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理错误回调
                        JLogUtils.logTaggedMessage(TAG, "wsgw_bypass " + functionId + " onError code=" + error.code + " msg=" + error.message);
                        ErrorReportBridge.reportRequest("wsgw_bypass", "network_anomaly",
                                functionId, "" + error.code, error.message);
                    });
                }
            });
            // If no helper is set, sendRequest delivers a -1002 error straight to the callback
            // above.
            sendRequest(request);
        } catch (Exception e) {
            JLogUtils.logTaggedMessage(TAG, "wsgw_bypass "+functionId+" Exception msg=" + e.getMessage());
        }
    }

    /**
     * wsgw_bypassinfo
     */
    public void sendBypassInfo(String functionId, JSONObject body, String fixedInfoBody) {
        // Sends a wsgw_bypassinfo call whose body is wrapped by BodyBuilder and stamped with
        // functionId and the SDK version. A successful reply carries a whwswswws identity that is
        // stored for the later requests. fixedInfoBody is used only when a fixedinfo call fails.
        try {
            // 构建HttpRequest2对象
            HttpRequest2 request = new HttpRequest2();
            request.setFunctionName("wsgw_bypassinfo");

            // The two puts below add fields to the object BodyBuilder returns, so functionId and
            // sdkversion travel inside the body, and sdkversion is sent again at top level.
            JSONObject bodyJSONObject = BodyBuilder.buildBody(SecurityContext.context, body);

            bodyJSONObject.put("functionId", functionId);
            // The SDK version is a string literal here and at each other place this class sends
            // it, so changing it means editing each occurrence.
            bodyJSONObject.put("sdkversion", "5.0.9");

            request.putParam("appname", AppInfoUtil2.getAppName(SecurityContext.context));
            request.putParam("jdkey", JdKeyHelper.getJdKey());
            request.putParam("appid", SecurityContext.getAppId());
            request.putParam("client", "android");
            request.putParam("whwswswws", DeviceIdentityStore.get(SecurityContext.context).getIdentity());
            request.putParam("body", bodyJSONObject);

            request.putParam("sdkversion", "5.0.9");
            request.putParam("appname", AppInfoUtil2.getAppName(SecurityContext.context));
            request.putParam("clientversion", AppInfoUtil2.getClientVersion(SecurityContext.context));

            // 设置回调
            request.setCallback(new HttpRequest2.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse2 response) {
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理成功回调
                        JLogUtils.logTaggedMessage(TAG, "wsgw_bypassinfo " + functionId + " onEnd response=" + response.getBody());
                        try {
                            JSONObject root = new JSONObject(response.getBody());
                            String whwswswws = root.optString("whwswswws");
                            // A non-empty whwswswws replaces the stored identity that the other
                            // requests here read when they are built; an empty or missing one is
                            // reported as -11004 and the old identity stays.
                            if (!TextUtils.isEmpty(whwswswws)) {
                                DeviceIdentityStore.get(SecurityContext.context).saveIdentity(whwswswws);
                            } else {
                                ErrorReportBridge.reportRequest("wsgw_bypassinfo", "data_parsing_exception",
                                        functionId, "-11004", "response解析后格式异常");
                            }
                        } catch (Throwable e) {
                            ErrorReportBridge.reportRequest("wsgw_bypassinfo", "data_parsing_exception",
                                    functionId, "-11002", "response解析报错:" + e.getMessage());
                            JLogUtils.logTaggedThrowableVerbose(TAG, e);
                        }
                    });
                }

                @Override
                public void onError(HttpError2 error) {
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理错误回调
                        JLogUtils.logTaggedMessage(TAG, "wsgw_bypassinfo " + functionId + " onError code=" + error.code + " msg=" + error.message);
                        ErrorReportBridge.reportRequest("wsgw_bypassinfo", "network_anomaly",
                                functionId, "" + error.code, error.message);
                        // fixedinfo 请求失败时交给 FixedInfoSender 处理
                        if ("fixedinfo".equals(functionId)) {
                            // Runs after the network_anomaly report, on the TaskExecutor thread;
                            // for any other functionId fixedInfoBody goes unused.
                            FixedInfoSender.handleFixedInfo(fixedInfoBody);
                        }
                    });
                }
            });
            sendRequest(request);
        } catch (Exception e) {
            JLogUtils.logTaggedMessage(TAG, "wsgw_bypassinfo "+functionId+" Exception msg=" + e.getMessage());
        }
    }

    /**
     * 数据上报API
     */
    public void sendDataReport(String functionId, String body) {
        // Posts one report to the data-report URL from ApiUrls through BaseRequest2, not through
        // sendRequest, so the helper plays no part and the callbacks below run without the
        // TaskExecutor hop.
        try {
            // 创建请求对象
            BaseRequest2 request = new BaseRequest2(ApiUrls.getDataReportUrl()) {
                // Builds the POST body on demand and returns null after logging if any step
                // throws. The JSON is URL-encoded as a single form field: {"client":"android"}
                // becomes content=%7B%22client%22%3A%22android%22%7D.
                @Override
                protected String buildRequestBody() {
                    try {
                        JSONObject root = new JSONObject();
                        JSONArray bodyArray = new JSONArray();
                        JSONObject bodyData = BodyBuilder.buildBody(SecurityContext.context, body);
                        bodyData.put("functionId", functionId);
                        bodyData.put("sdkversion", "5.0.9");
                        // The report goes out as an array holding one element, whereas
                        // sendDisposalData puts its object straight under body.
                        bodyArray.put(bodyData);
                        root.put("body", bodyArray);
                        root.put("jdkey", JdKeyHelper.getJdKey());
                        root.put("appid", SecurityContext.getAppId());
                        root.put("whwswswws", DeviceIdentityStore.get(SecurityContext.context).getIdentity());
                        root.put("appname", AppInfoUtil2.getAppName(SecurityContext.context));
                        root.put("client", "android");

                        String postBody = "content=" + URLEncoder.encode(root.toString(), "UTF-8");
                        return postBody;
                    } catch (Throwable e) {
                        JLogUtils.logTaggedThrowableVerbose(TAG, e);
                    }
                    return null;
                }
            };

            // 设置回调：
            request.setCallback(new NetworkCallback() {
                // Reports the exception's code and report text as network_anomaly together with
                // functionId.
                @Override
                public void onError(NetworkException e) {
                    // 网络异常时的处理
                    JLogUtils.logTaggedMessage(TAG, "dataReport "+functionId+" onError code=" + e.getErrorCode() + " msg=" + e.getReportExceptInfo());
                    ErrorReportBridge.reportRequest("dataReport", "network_anomaly",
                            functionId, e.getErrorCode()+"", e.getReportExceptInfo());
                }

                @Override
                public void onResponse(NetworkResponse response) {
                    try {
                        // 网络请求成功时的处理
                        JLogUtils.logTaggedMessage(TAG, "dataReport "+functionId+" onResponse response=" + response.getBody());
                        // The parsed result is not used and no code field is checked; only a throw
                        // from parseJson is reported, as -11002.
                        response.parseJson();
                    } catch (Throwable e) {
                        ErrorReportBridge.reportRequest("dataReport", "data_parsing_exception",
                                functionId, "-11002", "response解析报错:" + e.getMessage());
                        JLogUtils.logTaggedThrowableVerbose(TAG, e);
                    }
                }
            });

            // 添加参数：
            request.addParam("eid", SecurityContext.getEid());
            // eid and wskey go in as request parameters, kept apart from the JSON body that
            // buildRequestBody produces.
            request.addParam("wskey", SecurityContext.getWskey());

            // 执行请求
            request.execute();

        } catch (Exception e) {
            // An exception while setting up the request is only logged, and nothing is sent.
            JLogUtils.logTaggedMessage(TAG, "dataReport " + functionId + " Exception msg=" + e.getMessage());
        }
    }

    /**
     * 解密
     * @param data
     * @return 如果解密失败，返回空字符串
     */
    public String decrypt(String data) {
        // Decrypts a URL-safe Base64 string, decoded without padding or line wraps, using AES in
        // CBC mode with PKCS5 padding, the key text from getAesKey and a constant 16-byte IV, then
        // reads the plaintext as UTF-8. Every failure is swallowed and gives "", so callers cannot
        // tell a failure from an empty plaintext. For example, 32 decoded bytes form two cipher
        // blocks and can decrypt, while 20 bytes are not a whole block and give "".
        try {
            // The key text's bytes in the platform default charset form the key, so their count
            // must be a valid AES key length or init throws and the method returns "".
            SecretKeySpec secretKeySpec = new SecretKeySpec(getAesKey().getBytes(), "AES");

            //声明解密算法，并进行解密算法相关信息的初始化
            Cipher dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            dcipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(new byte[16]));

            //针对之前生成的加密信息byte数组进行解密，并获得解密后的byte数组
            byte[] dEncaedBuf = dcipher.doFinal(Base64.decode(data, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE));
            return new String(dEncaedBuf, "UTF-8");
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * disposalReport
     */
    public void sendDisposalReport(JSONObject body) {
        // Sends a disposalReport call through the helper, adding installtionid and the current
        // clienttime to the usual identity fields. The method takes no functionId, so its reports
        // carry an empty one.
        try {
            // 构建HttpRequest2对象
            HttpRequest2 request = new HttpRequest2();
            request.setFunctionName("disposalReport");
            request.putParam("appid", SecurityContext.getAppId());
            request.putParam("body", body);
            request.putParam("appname", AppInfoUtil2.getAppName(SecurityContext.context));
            request.putParam("client", "android");
            request.putParam("jdkey", JdKeyHelper.getJdKey());
            request.putParam("whwswswws", DeviceIdentityStore.get(SecurityContext.context).getIdentity());
            request.putParam("installtionid", SecurityContext.getInstallationId());
            // Read when the request is built, not when the helper sends it.
            request.putParam("clienttime", DateTimeUtils.currentDateTime());

            // 设置回调
            request.setCallback(new HttpRequest2.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse2 response) {
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理成功回调
                        JLogUtils.logTaggedMessage(TAG, "disposalReport onEnd response=" + response.getBody());
                        try {
                            JSONObject root = new JSONObject(response.getBody());
                            String code = root.optString("code");
                            if (!"0".equals(code)) {
                                // 解析后数据错误
                                ErrorReportBridge.reportRequest("disposalReport", "data_parsing_exception",
                                        "", "-11004", "response解析后格式异常");
                            }
                        } catch (Throwable e) {
                            ErrorReportBridge.reportRequest("disposalReport", "data_parsing_exception",
                                    "", "-11002", "response解析报错:" + e.getMessage());
                            JLogUtils.logTaggedThrowableVerbose(TAG, e);
                        }
                    });
                }

                @Override
                public void onError(HttpError2 error) {
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理错误回调
                        JLogUtils.logTaggedMessage(TAG, "disposalReport onError code=" + error.code + " msg=" + error.message);
                        ErrorReportBridge.reportRequest("disposalReport", "network_anomaly",
                                "", "" + error.code, error.message);
                    });
                }
            });
            sendRequest(request);
        } catch (Exception e) {
            JLogUtils.logTaggedMessage(TAG, "disposalReport" + " Exception msg=" + e.getMessage());
        }
    }


    /**
     * Posts to the disposal-report URL through BaseRequest2. Unlike sendDataReport, body is a
     * single object built from info's JSON text rather than an array, and installtionid and
     * clienttime are added at top level. Its reports use the disposalReport name together with the
     * given functionId.
     */
    public void sendDisposalData(String functionId, JSONObject info) {
        try {
            // 创建请求对象
            BaseRequest2 request = new BaseRequest2(ApiUrls.getDisposalReportUrl()) {
                @Override
                protected String buildRequestBody() {
                    try {
                        JSONObject root = new JSONObject();
                        // info is turned into text before BodyBuilder gets it; a null info throws
                        // here, is logged, and the method returns null.
                        JSONObject body = BodyBuilder.buildBody(SecurityContext.context, info.toString());
                        body.put("functionId", functionId);
                        body.put("sdkversion", "5.0.9");
                        root.put("body", body);
                        root.put("jdkey", JdKeyHelper.getJdKey());
                        root.put("appid", SecurityContext.getAppId());
                        root.put("whwswswws", DeviceIdentityStore.get(SecurityContext.context).getIdentity());
                        root.put("appname", AppInfoUtil2.getAppName(SecurityContext.context));
                        root.put("client", "android");
                        root.put("installtionid", SecurityContext.getInstallationId());
                        // Read each time buildRequestBody runs, so it reflects when BaseRequest2
                        // asks for the body.
                        root.put("clienttime", DateTimeUtils.currentDateTime());

                        String postBody = "content=" + URLEncoder.encode(root.toString(), "UTF-8");
                        return postBody;
                    } catch (Throwable e) {
                        JLogUtils.logTaggedThrowableVerbose(TAG, e);
                    }
                    return null;
                }
            };

            // 设置回调：
            request.setCallback(new NetworkCallback() {
                @Override
                public void onError(NetworkException e) {
                    // 网络异常时的处理
                    JLogUtils.logTaggedMessage(TAG, "disposalReport onError code=" + e.getErrorCode() + " msg=" + e.getReportExceptInfo());
                    ErrorReportBridge.reportRequest("disposalReport", "network_anomaly",
                            functionId, e.getErrorCode()+"", e.getReportExceptInfo());
                }

                @Override
                public void onResponse(NetworkResponse response) {
                    try {
                        // 网络请求成功时的处理
                        JLogUtils.logTaggedMessage(TAG, "disposalReport onResponse response=" + response.getBody());
                        // As in sendDataReport, only a throw from parseJson is reported, as
                        // -11002; the reply's code is not examined.
                        response.parseJson();
                    } catch (Throwable e) {
                        ErrorReportBridge.reportRequest("disposalReport", "data_parsing_exception",
                                functionId, "-11002", "response解析报错:" + e.getMessage());
                        JLogUtils.logTaggedThrowableVerbose(TAG, e);
                    }
                }
            });

            // 添加参数：
            request.addParam("eid", SecurityContext.getEid());
            request.addParam("wskey", SecurityContext.getWskey());

            // 执行请求
            request.execute();

        } catch (Exception e) {
            JLogUtils.logTaggedMessage(TAG, "disposalReport " + functionId + " Exception msg=" + e.getMessage());
        }
    }

    /**
     * endAiReport
     */
    public void sendEndAiReport(JSONArray body, ResultCallback<Integer, Throwable> callback) {
        // Sends the endAiReport call and tells the optional caller callback: onSuccess(0) for any
        // delivered response, and onFailed with a new Throwable that carries no message for a
        // network error.
        try {
            // 构建HttpRequest2对象
            HttpRequest2 request = new HttpRequest2();
            request.setFunctionName("endAiReport");
            request.putParam("appid", SecurityContext.getAppId());
            request.putParam("body", body);
            request.putParam("appname", AppInfoUtil2.getAppName(SecurityContext.context));
            request.putParam("client", "android");
            request.putParam("jdkey", JdKeyHelper.getJdKey());
            request.putParam("whwswswws", DeviceIdentityStore.get(SecurityContext.context).getIdentity());

            // 设置回调
            request.setCallback(new HttpRequest2.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse2 response) {
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理成功回调
                        JLogUtils.logTaggedMessage(TAG, "endAiReport onEnd response=" + response.getBody());
                        try {
                            // The caller is told of success before the body is parsed, so a reply
                            // whose code is not "0", or that is not JSON, still gives onSuccess(0)
                            // and is reported to ErrorReportBridge only afterwards.
                            if (callback != null) {
                                JLogUtils.logTaggedMessage(TAG, "endAiReport onEnd callback.onSuccess");
                                callback.onSuccess(0);
                            }

                            JSONObject root = new JSONObject(response.getBody());
                            String code = root.optString("code");
                            if (!"0".equals(code)) {
                                // 解析后数据错误
                                ErrorReportBridge.reportRequest("endAiReport", "data_parsing_exception",
                                        "", "-11004", "response解析后格式异常");
                            }
                        } catch (Throwable e) {
                            ErrorReportBridge.reportRequest("endAiReport", "data_parsing_exception",
                                    "", "-11002", "response解析报错:" + e.getMessage());
                            JLogUtils.logTaggedThrowableVerbose(TAG, e);
                        }
                    });
                }

                @Override
                public void onError(HttpError2 error) {
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理错误回调
                        JLogUtils.logTaggedMessage(TAG, "endAiReport onError code=" + error.code + " msg=" + error.message);
                        // onFailed runs before the network_anomaly report; the error code and
                        // message go only to the log and the report, not to the caller.
                        if (callback != null) {
                            JLogUtils.logTaggedMessage(TAG, "endAiReport onError callback.onFailed");
                            callback.onFailed(new Throwable());
                        }
                        ErrorReportBridge.reportRequest("endAiReport", "network_anomaly",
                                "", "" + error.code, error.message);
                    });
                }
            });
            sendRequest(request);
        } catch (Exception e) {
            // If building the request throws, the callback is never invoked.
            JLogUtils.logTaggedMessage(TAG, "endAiReport" + " Exception msg=" + e.getMessage());
        }
    }

    /**
     * getConfig
     */
    public void getConfig(JSONArray scenes) {
        // Fetches remote configuration for the given scenes through BaseRequest2; a null or empty
        // array is logged and no request is made. The reply's data field is an encrypted string
        // that decrypt turns into JSON with appConfig and endAI sections, each applied only when
        // its own subCode is "0".
        try {
            if (scenes == null || scenes.length() == 0) {
                JLogUtils.logTaggedMessage(TAG, "getConfig scenes is empty");
                return;
            }

            // 创建请求对象
            BaseRequest2 request = new BaseRequest2(ApiUrls.getConfigUrl()) {
                // Collects device and app fields: udid, OS release, brand and model from Build,
                // SDK and client versions, package name and build number. scenes is placed as the
                // JSONArray itself, and null is returned after logging if any step throws.
                @Override
                protected String buildRequestBody() {
                    try {
                        JSONObject root = new JSONObject();

                        root.put("udid", SecurityContext.getUdid());
                        root.put("osversion", Build.VERSION.RELEASE);
                        root.put("scenes", scenes);
                        root.put("appid", SecurityContext.getAppId());
                        root.put("jdkey", JdKeyHelper.getJdKey());
                        root.put("appname", AppInfoUtil2.getAppName(SecurityContext.context));
                        root.put("brand", Build.BRAND);
                        root.put("whwswswws", DeviceIdentityStore.get(SecurityContext.context).getIdentity());
                        root.put("sdkversion", "5.0.9");
                        root.put("clientversion", AppInfoUtil2.getClientVersion(SecurityContext.context));
                        root.put("appPackage", AppInfoUtil2.getAppPackage(SecurityContext.context));
                        root.put("client", "android");
                        root.put("model", Build.MODEL);
                        // Appending "" turns the build number into text, so it is sent as a JSON
                        // string: 123 becomes "123".
                        root.put("build", AppInfoUtil2.getBuildNumber(SecurityContext.context) + "");

                        String postBody = "content=" + URLEncoder.encode(root.toString(), "UTF-8");
                        return postBody;
                    } catch (Throwable e) {
                        JLogUtils.logTaggedThrowableVerbose(TAG, e);
                    }
                    return null;
                }
            };

            // 设置回调：
            request.setCallback(new NetworkCallback() {
                @Override
                public void onError(NetworkException e) {
                    // 网络异常时的处理
                    JLogUtils.logTaggedMessage(TAG, "getConfig onError code=" + e.getErrorCode() + " msg=" + e.getReportExceptInfo());
                    ErrorReportBridge.reportRequest("getConfig", "network_anomaly",
                            "", e.getErrorCode()+"", e.getReportExceptInfo());
                }

                @Override
                public void onResponse(NetworkResponse response) {
                    try {
                        // 网络请求成功时的处理
                        JLogUtils.logTaggedMessage(TAG, "getConfig onResponse response=" + response.getBody());
                        JSONObject root = response.parseJson();
                        String code = root.optString("code");
                        // Only code "0" is processed further; a "0" reply with an empty data field
                        // is accepted and changes nothing.
                        if ("0".equals(code)) {
                            String data = root.optString("data");
                            if (!TextUtils.isEmpty(data)) {
                                // 解密数据
                                String decryptData = SecurityHttpClient.this.decrypt(data);
                                JLogUtils.logTaggedMessage(TAG, "getConfig onResponse decryptData=" + decryptData);
                                root = new JSONObject(decryptData);

                                // 业务数据
                                JSONObject appConfig = root.optJSONObject("appConfig");
                                if (appConfig != null) {
                                    String subCode = appConfig.optString("subCode");
                                    if ("0".equals(subCode)) {
                                        // The object passed on is the appConfig nested inside the
                                        // appConfig section, as in
                                        // {"appConfig":{"subCode":"0","appConfig":{...}}}; if that
                                        // inner key is missing, optJSONObject gives null and null
                                        // is passed.
                                        SecurityConfigManager.getInstance().setGetConfig(appConfig.optJSONObject("appConfig"));
                                    }
                                }

                                JSONObject endAI = root.optJSONObject("endAI");
                                if (endAI != null) {
                                    String subCode = endAI.optString("subCode");
                                    if ("0".equals(subCode)) {
                                        // Unlike getCustomCtrl, rules from this path are not saved
                                        // to the rule store and the rule tag is left as it is.
                                        JMA.refreshRule(endAI);
                                    }
                                }
                            }
                        } else {
                            // A code other than "0" is reported as -11004; nothing is decrypted or
                            // applied.
                            ErrorReportBridge.reportRequest("getConfig", "data_parsing_exception",
                                    "", "-11004", "response解析后格式异常");
                        }
                    } catch (Throwable e) {
                        ErrorReportBridge.reportRequest("getConfig", "data_parsing_exception",
                                "", "-11002", "response解析报错:" + e.getMessage());
                        JLogUtils.logTaggedThrowableVerbose(TAG, e);
                    }
                }
            });

            // 添加参数：
            request.addParam("eid", SecurityContext.getEid());
            request.addParam("wskey", SecurityContext.getWskey());

            // 执行请求
            request.execute();
        } catch (Throwable ex) {
            // Throwable is caught here, so errors as well as exceptions during setup are logged
            // instead of reaching the caller.
            JLogUtils.logTaggedMessage(TAG, "getConfig Exception msg=" + ex.getMessage());
        }
    }

    /**
     * getCustomCtrl
     */
    public void getCustomCtrl(JSONArray scenes) {
        // Requests custom control rules for the given scenes through the helper, sending only
        // scenes and the package name; null or empty scenes skip the call. A "0" reply whose
        // data.endAI section has subCode "0" resizes the local rule store, refreshes the JMA rules
        // and saves them. A code other than "0", or a network error, resets the rule tag and sends
        // an extra 308 report.
        try {
            if (scenes == null || scenes.length() == 0) {
                JLogUtils.logTaggedMessage(TAG, "getCustomCtrl scenes is empty");
                return;
            }

            // 构建HttpRequest2对象
            HttpRequest2 request = new HttpRequest2();
            request.setFunctionName("getCustomCtrl");
            request.putParam("scenes", scenes);
            // Takes the package name straight from the Context, whereas getConfig uses
            // AppInfoUtil2.getAppPackage.
            request.putParam("appPackage", SecurityContext.context.getPackageName());

            // 设置回调
            request.setCallback(new HttpRequest2.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse2 response) {
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理成功回调
                        JLogUtils.logTaggedMessage(TAG, "getCustomCtrl onEnd response=" + response.getBody());
                        try {
                            JSONObject root = new JSONObject(response.getBody());
                            String code = root.optString("code");
                            if ("0".equals(code)) {
                                JSONObject data = root.optJSONObject("data");
                                // A "0" reply without a data object ends here with no report, and
                                // the rule tag is left unchanged.
                                if (data == null) {
                                    return;
                                }

                                JSONObject endAI = data.optJSONObject("endAI");
                                if (endAI != null) {
                                    String subCode = endAI.optString("subCode");
                                    if ("0".equals(subCode)) {
                                        // 设置本地存储条数
                                        if (RulesManager.getInstance().getRuleStore() != null) {
                                            JLogUtils.logTaggedMessage(TAG, "getCustomCtrl endAI setDBStoreCount=" + endAI.optInt("db_store_cnt", 2000));
                                            // db_store_cnt falls back to 2000 when it is absent or
                                            // not convertible to an int: {"subCode":"0"} gives
                                            // 2000 and {"db_store_cnt":500} gives 500. A missing
                                            // rule store skips this step but not the rule refresh
                                            // below.
                                            RulesManager.getInstance().getRuleStore().setStoreCount(endAI.optInt("db_store_cnt", 2000));
                                        }

                                        // Stores JMA.currentRuleTag() as the rule tag before the
                                        // rules are refreshed; the failure paths below set it to
                                        // an empty string instead.
                                        JMA.setRuleTag(JMA.currentRuleTag());
                                        JMA.refreshRule(endAI);
                                        JLogUtils.logTaggedMessage(TAG, "getCustomCtrl endAI JMA.refreshRule endAI=" + data.optString("endAI", ""));

                                        if (RulesManager.getInstance().getRuleStore() != null) {
                                            // The endAI object is saved as JSON text after
                                            // refreshRule, so a throw in refreshRule leaves the
                                            // store unchanged and ends in the -11002 report.
                                            RulesManager.getInstance().getRuleStore().saveRule(endAI.toString());
                                        }
                                    } else {
                                        JLogUtils.logTaggedMessage(TAG, "getCustomCtrl endAI subCode is not 0");
                                    }
                                }
                            } else {
                                // A code other than "0" empties the rule tag and sends two
                                // reports: the usual -11004 request report and a 308 report
                                // carrying the code and the full response body.
                                JMA.setRuleTag("");

                                // 解析后数据错误
                                ErrorReportBridge.reportRequest("getCustomCtrl", "data_parsing_exception",
                                        "", "-11004", "response解析后格式异常");
                                ErrorReportBridge.report("308", "crisklogs", "action", "API-error", "code", code, "value", response.getBody());
                            }
                        } catch (Throwable e) {
                            ErrorReportBridge.reportRequest("getCustomCtrl", "data_parsing_exception",
                                    "", "-11002", "response解析报错:" + e.getMessage());
                            JLogUtils.logTaggedThrowableVerbose(TAG, e);
                        }
                    });
                }

                @Override
                public void onError(HttpError2 error) {
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理错误回调
                        JMA.setRuleTag("");

                        // The rule tag has already been emptied; the failure is then reported
                        // twice, as network_anomaly and as a 308 entry with the numeric code and
                        // message.
                        JLogUtils.logTaggedMessage(TAG, "getCustomCtrl onError code=" + error.code + " msg=" + error.message);
                        ErrorReportBridge.reportRequest("getCustomCtrl", "network_anomaly",
                                "", "" + error.code, error.message);
                        ErrorReportBridge.report("308", "crisklogs", "action", "API-error", "code", error.code, "value", error.message);
                    });
                }
            });
            sendRequest(request);
        } catch (Throwable e) {
            JLogUtils.logTaggedMessage(TAG, "getCustomCtrl Exception msg=" + e.getMessage());
        }
    }

    /**
     * wsgw_getinfo
     */
    public void getWsgwInfo(JSONObject body, ResultCallback<JSONObject, Integer> callback) {
        // Asks through the helper for the alterationinfo and fixedinfo data sets and hands the
        // parsed reply to the optional callback. Any JSON object counts as success, since no code
        // is checked; a parse failure or a network error gives onFailed(104).
        try {
            // 构建HttpRequest2对象
            HttpRequest2 request = new HttpRequest2();
            request.setFunctionName("wsgw_getinfo");
            request.putParam("appname", AppInfoUtil2.getAppName(SecurityContext.context));
            request.putParam("whwswswws", DeviceIdentityStore.get(SecurityContext.context).getIdentity());
            request.putParam("jdkey", JdKeyHelper.getJdKey());
            request.putParam("installtionid", SecurityContext.getInstallationId());
            request.putParam("appid", SecurityContext.getAppId());
            JSONArray dataSet = new JSONArray();
            dataSet.put("alterationinfo");
            dataSet.put("fixedinfo");
            request.putParam("dataset", dataSet);
            request.putParam("sdkversion", "5.0.9");
            request.putParam("clientversion", AppInfoUtil2.getClientVersion(SecurityContext.context));
            request.putParam("client", "android");
            request.putParam("body", body);

            // 设置回调
            request.setCallback(new HttpRequest2.ResponseCallback() {
                @Override
                public void onResponse(HttpResponse2 response) {
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理成功回调
                        JLogUtils.logTaggedMessage(TAG, "wsgw_getinfo onEnd response=" + response.getBody());
                        try {
                            JSONObject info = new JSONObject(response.getBody());
                            if (callback != null) {
                                callback.onSuccess(info);
                            }
                        } catch (Throwable e) {
                            ErrorReportBridge.reportRequest("wsgw_getinfo", "data_parsing_exception",
                                    "", "-11002", "response解析报错:" + e.getMessage());
                            JLogUtils.logTaggedThrowableVerbose(TAG, e);
                            if (callback != null) {
                                // The same 104 is used for parse and network failures, so the
                                // caller cannot tell them apart; the details go only to the report
                                // and the log.
                                callback.onFailed(104);
                            }
                        }
                    });
                }

                @Override
                public void onError(HttpError2 error) {
                    TaskExecutor.getInstance().execute(() -> {
                        // 处理错误回调
                        JLogUtils.logTaggedMessage(TAG, "wsgw_getinfo onError code=" + error.code + " msg=" + error.message);
                        ErrorReportBridge.reportRequest("wsgw_getinfo", "network_anomaly",
                                "", "" + error.code, error.message);

                        if (callback != null) {
                            callback.onFailed(104);
                        }
                    });
                }
            });
            sendRequest(request);
        } catch (Exception e) {
            // An exception while building is only logged, and the callback then never hears back.
            JLogUtils.logTaggedMessage(TAG, "wsgw_getinfo Exception msg=" + e.getMessage());
        }
    }

    /**
     * httpHelper 是否存在且已启用
     */
    public boolean isEnable2() {
        // Reads the helper twice; true only when one is set and its isEnable returns true.
        return SecurityContext.getHttpHelper() != null && SecurityContext.getHttpHelper().isEnable();
    }

    /**
     * 发送请求
     */
    public void sendRequest(HttpRequest2 request) {
        // A null request is ignored and no callback runs.
        if (request == null) {
            return;
        }

        try {
            // Failures before or during sending reach the request's own callback as HttpError2:
            // -1002 when SecurityContext has no helper, and -1001 with the exception's message
            // when send throws. Each callback built in this class moves its work to TaskExecutor,
            // so these errors are handled like the ones the helper reports.
            if (SecurityContext.getHttpHelper() != null) {
                SecurityContext.getHttpHelper().send(request);
            } else {
                // Without a callback, a missing helper drops the request with no sign to the
                // caller.
                if (request.getCallback() != null) {
                    request.getCallback().onError(new HttpError2(-1002, "httpHelper is null"));
                }
            }
        } catch (Exception e) {
            if (request.getCallback() != null) {
                // An exception without a message gives HttpError2(-1001, null), and that null
                // becomes the message in the caller's log and report.
                request.getCallback().onError(new HttpError2(-1001, e.getMessage()));
            }
        }
    }
}
