/*
 * Builds the HTTP header map for a synthesis request from the same JSON parameter string the
 * engine receives, with voice settings packed as JSON inside a single Property header. Network
 * state is read from ConnectivityManager and sent as a numeric Net-State value. The remaining
 * helpers check network availability and read response headers from an HttpURLConnection.
 */
package com.jd.ai.tts;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求HTTP header 构造工具类
 */

public class TtsHeaderUtils {

    /**
     * Numeric options are converted to strings; defaults are language 0, tim 0, audio format 2,
     * speed 1.0, 24000 Hz, volume 1.0 and an empty app id. For example
     * {"SPEED":1.5,"SAMPLE":16000} gives sp "1.5" and sr "16000". Throws JSONException when
     * jsonParam is not a JSON object.
     */
    public static Map<String, String> buildHeaders(Context context, String jsonParam) throws JSONException {

        JSONObject options = new JSONObject(jsonParam);

        String language = String.valueOf(options.optInt(TtsParamKeys.LANGUAGE, 0));
        String tim = String.valueOf(options.optInt(TtsParamKeys.TIM, 0));
        String audioFormat = String.valueOf(options.optInt(TtsParamKeys.AUDIO_FORMAT, 2));
        String speed = String.valueOf(options.optDouble(TtsParamKeys.SPEED, 1.0));
        int sampleRate = options.optInt(TtsParamKeys.SAMPLE, 24000);
        String volume = String.valueOf(options.optDouble(TtsParamKeys.VOLUME, 1.0));
        String appId = options.optString(TtsParamKeys.APP_ID, "");

        Map<String, String> result = new HashMap<>();
        result.put("Service-Type", "synthesis");
        result.put("Application-Id", appId);
        // A new UUID on every call gives each built map its own request id; Sequence-Id "-1" is
        // only a starting value, because TtsHttpRequest.synthesize overwrites it with the chunk
        // index on a copy.
        result.put("Request-Id", UUID.randomUUID().toString());
        result.put("Sequence-Id", "-1");
        result.put("Protocol", "1");
        result.put("Net-State", "" + getNetworkType(context));
        result.put("Applicator", "0");
        JSONObject property = new JSONObject();
        property.put("platform", "Android");
        property.put("version", "1.0");
        JSONObject params = new JSONObject();
        params.put("tte", "1");
        params.put("lang", language);
        params.put("tim", tim);
        params.put("pit", "0");
        params.put("vol", volume);
        params.put("sp", speed);
        params.put("eff", "0");
        params.put("rpm", "0");
        params.put("erm", "0");
        params.put("sm", "0");
        params.put("aue", audioFormat);
        params.put("sr", "" + sampleRate);
        property.put("parameters", params);
        // Serialized as {"platform":"Android","version":"1.0","parameters":{...}}, with every
        // parameter value stored as a string.
        result.put("Property", property.toString());
        result.put("Content-Type", "text/plain");
        result.put("Connection", "Keep-Alive");

        return result;
    }

    /**
     * 获取网络类型
     */
    private static int getNetworkType(Context context) {
        // Returns 0 when there is no active connected network, 5 for mobile, 2 for Wi-Fi, and 0
        // for any other connected type such as Ethernet.
        int netType = 0;
        ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = 5;
        }else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 2;
        }
        return netType;
    }


    /**
     * Uses isAvailable rather than isConnected, so it can report true for a network that is not
     * yet connected; a null ConnectivityManager gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manger = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manger != null) {
            NetworkInfo networkInfo = manger.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isAvailable();
        }
        return false;
    }

    /**
     * Walks header indexes until getHeaderField returns null and returns the value of the first
     * field whose key is exactly "Result" (case-sensitive), or null when there is none.
     */
    public static String getResultHeader(HttpURLConnection connection) {

        LogUtils.e("tts", "getHeaderResult start... ");
        Map<String, List<String>> headerMap = connection.getHeaderFields();
        LogUtils.e("tts", "getHeaderResult ....end ");
        String rs = null;
        //遍历数组，取出需要的值
        for (int i = 0; connection.getHeaderField(i) != null; i++) {
            String key = connection.getHeaderFieldKey(i);
            if ("Result".equals(key)) {
                rs = connection.getHeaderField(i);
                LogUtils.e("tts", "getHeaderResult: " + rs);
                break;
            }
        }
        return rs;
    }

    /**
     * Uses the number of entries in the header map as the index count and writes one "key:value"
     * line per index; a nameless field prints its key as null.
     */
    public static String getResponseHeaders(HttpURLConnection connection) {


        LogUtils.e("tts", "getResponseHeader start...");
        int length = connection.getHeaderFields().size();
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < length; ++i) {
            String key = connection.getHeaderFieldKey(i);
            String value = connection.getHeaderField(i);
            builder.append(key);
            builder.append(":");
            builder.append(value);
            builder.append("\n");
        }
        return builder.toString();
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    private static String getAppVersion(Context context) {
        String versionName = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
}
