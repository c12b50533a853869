/*
 * Turns report records or string maps into a POST body and sends it. Each public send overload
 * wraps its payload in a runnable that is queued by priority on the JDMAHttpRequestThread
 * singleton. If the queue rejects the runnable or the runnable throws, the caller's HttpCallBack
 * gets fail. Inside the runnable, a sendData overload builds JSON text and hands it to the shared
 * string sendData. That method may gzip and Base64-encode the text, posts it with a new
 * JDMAHttpClient, and maps the client's outcome onto start, finish, success and fail along with
 * the ReportReturnObject. Failed responses are also sent to JDMAMonitorLog when its canMonitor
 * flag is set.
 */
package tv.danmaku.ijk.media.datatool.common.report;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.datatool.common.http.JDHttpCallback;
import tv.danmaku.ijk.media.datatool.common.http.JDMAHttpClient;
import tv.danmaku.ijk.media.datatool.common.http.JDMAHttpRequestThread;
import tv.danmaku.ijk.media.datatool.common.http.exception.BaseException;
import tv.danmaku.ijk.media.datatool.common.http.exception.HttpBaseException;
import tv.danmaku.ijk.media.datatool.common.http.exception.RejectRunnableException;
import tv.danmaku.ijk.media.datatool.common.http.iml.Request;
import tv.danmaku.ijk.media.datatool.common.http.iml.Response;
import tv.danmaku.ijk.media.datatool.common.model.RecordModel;
import tv.danmaku.ijk.media.datatool.common.util.JDMAGlobal;
import tv.danmaku.ijk.media.datatool.common.util.LogUtil;
import tv.danmaku.ijk.media.datatool.common.util.MAZip;
import tv.danmaku.ijk.media.datatool.common.util.StringUtil;

/**
 * Send util 网络请求的工具类
 *
 */
public class SendUtil {

    /**
     * 发送数据
     *
     * @param priority      priority
     * @param reportData    report data
     * @param httpCallback  httpCallback
     * @param returnObject returnObject
     */
    public static void send(int priority, List<RecordModel> reportData,
                            HttpCallBack httpCallback, ReportReturnObject returnObject) {
        // Passes an empty URL; the list sendData picks its own fixed endpoint.
        send("", reportData, priority, httpCallback, returnObject);
    }

    public static void send(int priority, RecordModel reportData, HttpCallBack httpCallback,
                            ReportReturnObject returnObject) {
        // Passes an empty URL; the single-record sendData also posts to a fixed endpoint.
        send("", reportData, priority, httpCallback, returnObject);
    }

    /**
     * 发送数据
     *
     * @param priority   priority
     * @param json       json字符串
     * @param httpCallback httpCallback
     */
    public static void send(int priority, HashMap<String, String> json, HttpCallBack httpCallback) {

        // The map path has no ReportReturnObject, so every callback on it receives null for it.
        send("", json, priority, httpCallback);
    }

    /**
     * 发送数据
     *
     * @param url        url
     * @param priority   priority
     * @param json       json字符串
     *
     */

    public static void send(String url, int priority, HashMap<String, String> json) {
        // With a null callback, a rejected or failing send produces nothing beyond a printed stack
        // trace.
        send(url, json, priority, null);
    }

    /**
     * 发送数据
     *
     * @param urlString    url
     * @param json         json字符串
     * @param priority     priority
     * @param httpCallback httpCallback
     */
    private static void send(final String urlString, final HashMap<String, String> json,
                             final int priority, final HttpCallBack httpCallback) {
        //将json的请求放入队列，统一进行线程池分发
        JDMAHttpRequestThread.getInstance().execute(priority,
                new JDMAHttpRequestThread.JDMAHttpRequestThreadRunnable() {
                    // Called when the request thread refuses the runnable, so the caller learns
                    // that the payload was never sent.
                    @Override
                    public void reject() {
                        if (httpCallback != null) {
                            httpCallback.fail(null, new RejectRunnableException(
                                    "http report thread reject execute the runnable"));
                        }
                    }

                    @Override
                    public void run() {
                        // Any Throwable, such as a JSONException from a map that does not parse,
                        // becomes a BaseException that keeps only the message.
                        try {
                            sendData(urlString, json, httpCallback);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            if (httpCallback != null) {
                                httpCallback.fail(null, new BaseException(throwable.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * 发送数据
     *
     * @param urlString    url
     * @param reportData   数据
     * @param priority     priority
     * @param httpCallback httpCallback
     * @param returnObject returnObject
     */
    private static void send(final String urlString, final List<RecordModel> reportData,
                             final int priority, final HttpCallBack httpCallback, final ReportReturnObject returnObject) {

        // Same queueing as the map overload, but the ReportReturnObject goes with every callback
        // so the caller can tell which batch ended.
        JDMAHttpRequestThread.getInstance().execute(priority,
                new JDMAHttpRequestThread.JDMAHttpRequestThreadRunnable() {
                    @Override
                    public void reject() {
                        if (httpCallback != null) {
                            httpCallback.fail(returnObject, new RejectRunnableException(
                                    "http report thread reject execute the runnable"));

                        }
                    }

                    @Override
                    public void run() {
                        try {
                            // A record whose stored JSON does not parse throws here, and fail then
                            // receives this batch's return object.
                            sendData(urlString, reportData, httpCallback, returnObject);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            if (httpCallback != null) {
                                httpCallback.fail(returnObject, new BaseException(throwable.getMessage()));
                            }
                        }
                    }
                });

    }

    /**
     * 发送数据
     *
     * @param urlString    url
     * @param reportData   数据
     * @param priority     priority
     * @param httpCallback httpCallback
     * @param returnObject returnObject
     */
    private static void send(final String urlString, final RecordModel reportData,
                             final int priority, final HttpCallBack httpCallback, final ReportReturnObject returnObject) {

        // Queues a single record; only records of log type "pd" get past sendData, and all others
        // fail there.
        JDMAHttpRequestThread.getInstance().execute(priority,
                new JDMAHttpRequestThread.JDMAHttpRequestThreadRunnable() {
                    @Override
                    public void reject() {
                        if (httpCallback != null) {
                            httpCallback.fail(returnObject, new RejectRunnableException(
                                    "http report thread reject execute the runnable"));

                        }
                    }

                    @Override
                    public void run() {
                        try {
                            sendData(urlString, reportData, httpCallback, returnObject);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            if (httpCallback != null) {
                                httpCallback.fail(returnObject, new BaseException(throwable.getMessage()));
                            }
                        }
                    }
                });
    }

    /**
     * Common sink for every path. It takes finished JSON text, signals start, may compress the
     * text, then posts it and translates the client's callbacks for the caller.
     */
    private static void sendData(final String urlString, String message, final HttpCallBack httpCallback,
                                 final ReportReturnObject returnObject) {
        if (httpCallback != null) {
            httpCallback.start();
        }

        // A fresh client is created for each send.
        JDMAHttpClient httpClient = new JDMAHttpClient();
        HashMap<String, String> paramsMap = new HashMap<>();

        // Every report is a POST with an empty header map.
        Request.Builder builder = new Request.Builder().url(urlString).method("POST")
                .headers(paramsMap);

        if (LogUtil.isDebug()) {
            LogUtil.d("MEDIAJDMASDK", "reportData:" + message);
        }

        // Compression applies only when the global encryption flag is on and the text lacks
        // "body". The list payload is wrapped under a "body" key, so it goes out as plain JSON. A
        // map payload is a bare array and is compressed unless its own content contains "body".
        if (!message.contains("body") && JDMAGlobal.isDataEncrypted) {
            byte[] gzipresult = MAZip.gZip(message.getBytes());
            // A null gzip result stops the send: fail gets an empty BaseException and no request
            // is made.
            if (null == gzipresult) {
                if (httpCallback != null) {
                    httpCallback.fail(returnObject, new BaseException());
                }
                return;
            }

            // Base64 turns the compressed bytes into text so they can be set as a string body.
            message = MAZip.Base64Encode(gzipresult);
        }
        builder.body(message);
        // Measures how long the execute call takes; the result is only logged in debug mode.
        long startTime = System.currentTimeMillis();
        httpClient.execute(builder.build(), new JDHttpCallback() {
            @Override
            public void prepare() {

            }

            @Override
            public void start() {

            }

            @Override
            public void finish() {
                if (null != httpCallback) {
                    // Tells the caller which channel ended, or -1 when there is no return object,
                    // as on the map and player paths.
                    int code = returnObject != null ? returnObject.getChannelCode() : -1;
                    httpCallback.finish(code);
                }
            }

            @Override
            public void success(Response response) {
                boolean isSuccess = false;
                String code = "";
                try {
                    // A transport success is not enough: the body must be JSON with a "code" of
                    // "200". optString also renders a numeric 200 as "200".
                    JSONObject json = new JSONObject(response.responseBody());
                    code = json.optString("code", "");
                    isSuccess = code.equals("200");
                    if (LogUtil.isDebug()) {
                        LogUtil.d("MEDIAJDMASDK", "http report success");
                    }
                    //监控日志
                    if (!isSuccess && JDMAMonitorLog.canMonitor) {
                        JDMAMonitorLog.getInstance().send("reportResult", json.toString());
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // This runs even when parsing throws, so a non-null callback always gets
                    // success or fail. A body that is not JSON leaves code as "" and yields fail.
                    if (httpCallback != null) {
                        if (isSuccess) {
                            httpCallback.success(returnObject);
                        } else {
                            // The exception holds 200 plus the code read from the body, which is
                            // empty if none was found.
                            HttpBaseException exception = new HttpBaseException(200);
                            exception.setCode(code);
                            httpCallback.fail(returnObject, exception);
                        }
                    }
                }
            }

            @Override
            public void fail(BaseException e) {
                // Only HTTP-level failures, and only while monitoring is on, produce a network
                // monitor log with the response code and request length.
                if (e instanceof HttpBaseException && JDMAMonitorLog.canMonitor) {
                    //监控日志
                    HttpBaseException exception = (HttpBaseException) e;
                    sendNetMonitorLog(exception.getResponseCode(), exception.getRequestContentLength());
                }
                if (null != httpCallback) {
                    httpCallback.fail(returnObject, e);
                }
            }
        });

        if (LogUtil.isDebug()) {
            LogUtil.d("SendUtil", "网络发送执行时间:" + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * 发送数据
     *
     * @param url          url
     * @param json         json
     * @param httpCallback httpCallback
     * @throws JSONException JSONException
     */
    public static void sendData(String url, HashMap<String, String> json, final HttpCallBack httpCallback)
            throws JSONException {
        // The map, turned into JSON text by StringUtil, becomes the only element of an array.
        JSONArray arrays = new JSONArray();
        JSONObject jsonReport = new JSONObject(StringUtil.hashMapToString(json));
        arrays.put(jsonReport);
        sendData(url, arrays.toString(), httpCallback, null);
    }

    /**
     * 发送数据
     *
     * @param url          url
     * @param reportData   数据
     * @param httpCallback httpCallback
     * @param returnObject returnObject
     * @throws JSONException JSONException
     */
    public static void sendData(String url, List<RecordModel> reportData, final HttpCallBack httpCallback,
                                ReportReturnObject returnObject) throws JSONException {
        // Flattens every record into one JSON array and posts it as {"body": [...]}.
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonReport;
        JSONObject jsonTemp;
        // One record whose stored JSON does not parse throws JSONException and aborts the whole
        // batch before anything is posted.
        int size = reportData.size();
        String jsonString = "";
        for (int i = 0; i < size; i++) {
            RecordModel item = reportData.get(i);
            jsonTemp = new JSONObject(item.getRecordJsonData());
            // optString returns "" for a missing key, so these tests choose among three record
            // shapes. "kk" holds one JSON object as text and adds one element. "jj" holds a JSON
            // array as text whose items are spread in, so "[{..},{..}]" adds two. Otherwise the
            // stored record itself is added.
            if ((!jsonTemp.optString("kk").isEmpty()) && jsonTemp.optString("kk") != null) {
                jsonString = jsonTemp.optString("kk");
                jsonArray.put(new JSONObject(jsonString));
            } else if ((!jsonTemp.optString("jj").isEmpty()) && jsonTemp.optString("jj") != null) {
                jsonString = jsonTemp.optString("jj");
                jsonReport = new JSONArray(jsonString);
                for (int j = 0; j < jsonReport.length(); j++) {
                    jsonArray.put(jsonReport.get(j));
                }
            } else {
                jsonArray.put(jsonTemp);
            }
        }


        // The batch is sent whenever at least one record was collected into jsonArray.
        if (jsonArray.length() > 0) {
            jsonObject.put("body", jsonArray);
        }

        // An empty list, or records that yield no elements, sends nothing and calls no callback,
        // so neither start nor fail fires.
        if (jsonArray.length() > 0) {
            String data = jsonObject.toString();
            if (!TextUtils.isEmpty(data)) {
                sendData("https://api.report.example/api?", data, httpCallback, returnObject);
            } else {
                if (null != httpCallback) {
                    httpCallback.fail(returnObject, new BaseException());
                }
            }
        }
    }

    /**
     * 发送数据
     *
     * @param url          url
     * @param reportData   数据
     * @param httpCallback httpCallback
     * @param returnObject returnObject
     */
    private static void sendData(String url, RecordModel reportData, final HttpCallBack httpCallback,
                                 ReportReturnObject returnObject) {
        JSONArray arrays = new JSONArray();

        // Only "pd" records are sent, as their stored JSON text unchanged; any other log type
        // fails at once with a bare BaseException.
        if ("pd".equals(reportData.getLogType())) {
            String data = reportData.getRecordJsonData();
            // Empty "pd" data fails at once with a bare BaseException.
            if (!TextUtils.isEmpty(data)) {
                sendData("https://api.report.example", data, httpCallback, returnObject);
            } else if (null != httpCallback) {
                httpCallback.fail(returnObject, new BaseException());
            }
        } else {
            if (null != httpCallback) {
                httpCallback.fail(returnObject, new BaseException());
            }
        }
    }

    /**
     * 上传播放器相关数据
     *
     * @param url 地址
     */
    public static void sendPlayerData(String url, String dataPath, HttpCallBack httpCallback, ReportReturnObject returnObject) {

    }

    /**
     * Runs on the caller's thread without queueing and passes no return object.
     */
    public static void sendDataPlayer(String url, HashMap<String, String> json, final HttpCallBack httpCallback)
            throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Only the value under key "1" is sent. If that key is absent, put with null removes
        // "body" and the text is "{}". That text lacks "body", so it is compressed when encryption
        // is on.
        jsonObject.put("body", json.get("1"));
        String data = jsonObject.toString();
        sendData("https://api.report.example", data, httpCallback, null);
    }

    /**
     * Sends the response code, the request body length and the three table counts from JDMAGlobal
     * as strings, in one "reportError" monitor event.
     */
    private static void sendNetMonitorLog(int resCode, long size) {
        HashMap<String, String> errorMap = new HashMap<>();
        errorMap.put("responseCode", "" + resCode);
        errorMap.put("bodyLength", "" + size);
        errorMap.put("commonNum", "" + JDMAGlobal.statisticTableCount);
        errorMap.put("quickNum", "" + JDMAGlobal.quickLogTableCount);
        errorMap.put("dauNum", "" + JDMAGlobal.realtimeTableCount);
        JDMAMonitorLog.getInstance().send("reportError", errorMap);
    }

}
