/*
 * Encrypts request parameters with PHCEngine for the Color gateway and adds login data to outgoing
 * requests. encrypt does the work and caches each result by the map's toString; encryptAndEncode,
 * encryptBody and getJECValue each build a map and call it. The colorEncryptSwitch read by
 * isColorEncrypt picks the mode. When off, the URL is kept and the cookie carries wskey and the
 * URL-encoded pin. When on, the cookie carries only wskey, a J-E-C header is added and a signed
 * URL is rebuilt.
 */
package jd.dd.encrypt.color;

import android.text.TextUtils;

import com.jd.phc.PHCEngine;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.dependency.IJMConfigProvider;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

public class EncryptTool {

    public static final String TAG = "EncryptTool";
    /**
     * Shared by all threads; only non-empty results are stored, and this class never removes
     * entries.
     */
    private static ConcurrentHashMap<String, String> encryptCache = new ConcurrentHashMap<>();

    /**
     * 入参进行PHC加密，结果按入参缓存
     *
     * @param requestMap 请求参数列表
     * @return 加密串
     */
    public static String encrypt(Map<String, String> requestMap) {
        long startTime = System.currentTimeMillis();
        String value = "";
        // succ ends true only on a cache hit; a null map or a fresh encryption leaves it false. It
        // only feeds the debug log.
        boolean succ = requestMap != null;
        if (succ) {
            String key = requestMap.toString(); //以params的toString作为缓存的key
            if (encryptCache.containsKey(key)) {
                value = encryptCache.get(key);
            } else {
                // A Throwable from the engine leaves value as "", which is returned but not
                // cached, so the same parameters are retried on the next call.
                try {
                    value = PHCEngine.e(DDApp.getApplication(), "", true).c(requestMap, PHCEngine.PHCCipherSuite.MODIFIED_BASE64);
                } catch (Throwable ignore) {
                }
                if (!TextUtils.isEmpty(value)) {
                    encryptCache.put(key, value);
                }
                succ = false;
            }
        }
        LogUtils.d(TAG, "encrypt()\u6267\u884c\u52a0\u5bc6\uff0c\u662f\u5426\u547d\u4e2d\u7f13\u5b58 : " + succ + " \uff0c\u8017\u65f6 : " + (System.currentTimeMillis() - startTime));
        return value;
    }

    /**
     * 将请求参数进行加密，同时encode。
     *
     * @param requestMap 请求参数
     */
    public static String encryptAndEncode(Map<String, String> requestMap) {
        String value = "";
        try {
            value = URLEncoder.encode(encrypt(requestMap), "UTF-8");
        } catch (Throwable ignore) {
        }
        return value;
    }

    /**
     * 对body参数进行加密
     *
     * @param body 对body中的字段进行加密处理
     */
    public static String encryptBody(String body) {
        Map<String, String> requestParams = new HashMap<>();
        // A null or empty body still encrypts an empty map, cached under "{}".
        if (!TextUtils.isEmpty(body)) {
            requestParams.put("body", body);
        }
        return encrypt(requestParams);
    }

    /**
     * http网络请求 color加密
     */
    public static void encryptColorHeaderJECIfNeed(String pin, HttpTaskRunner runner) {
        if (TextUtils.isEmpty(pin)) {
            return;
        }
        Waiter wai = WaiterManager.getInstance().getWaiter(pin);
        StringBuilder sb = new StringBuilder();
        if (wai != null) {
            sb.append("wskey=");
            sb.append(wai.getA2());
            sb.append(";");
        }
        if (!isColorEncrypt()) {
            String myPin = null;
            try {
                // A null waiter or missing info throws here and is ignored, falling back to the
                // passed pin; for example pin "a b" becomes "pin=a+b;".
                myPin = wai.getMyInfo().pin;
            } catch (Exception e) {
            }
            String pinEncode = null;
            try {
                if (!TextUtils.isEmpty(myPin)) {
                    pinEncode = URLEncoder.encode(myPin, "utf-8");
                } else {
                    pinEncode = URLEncoder.encode(pin, "utf-8");
                }

            } catch (Exception e) {
                LogUtils.d(TAG, "pin \u8f6c\u7801\u9519\u8bef");
            }
            if (!TextUtils.isEmpty(pinEncode)) {
                sb.append("pin=");
                sb.append(pinEncode);
                sb.append(";");
            }
            // The result looks like "wskey=<A2>;pin=<pin>;", or only the pin part when no waiter
            // is found.
            runner.setCookie("Cookie", sb.toString());
        } else {
            runner.setCookie("Cookie", sb.toString());
            //设置发包JEC参数
            runner.setJec("J-E-C", getJECValue(pin));
        }
    }

    /**
     * Color加密 encrypt
     */
    public static String encryptColorUrlIfNeed(String oldUrl, String functionId, String body, long timeStamp) {
        if (!isColorEncrypt()) {
            return oldUrl;
        }
        StringBuilder sb = new StringBuilder();
        String sign = null;
        // Without a sign in the old URL, the old URL is returned unchanged instead of a Color URL.
        sign = getSign(oldUrl);
        if (TextUtils.isEmpty(sign)) {
            return oldUrl;
        }
        // Builds
        // HOST?functionId=F&appid=A&loginType=4&bef=1&ef=1&client=jm_android&body=<encrypted>&t=<time>&sign=<sign>;
        // the body is not URL-encoded here.
        sb.append(ConfigCenter.ColorGateway.HOST_COLOR());
        sb.append("?functionId=");
        sb.append(functionId);
        sb.append("&appid=");
        sb.append(ConfigCenter.ColorGateway.APP_ID());
        sb.append("&loginType=4&bef=1&ef=1");
        sb.append("&client=");
        sb.append("jm_android");
        sb.append("&body=");
        sb.append(encryptBody(body));
        sb.append("&t=");
        sb.append(timeStamp);
        sb.append("&sign=");
        sb.append(sign);
        return sb.toString();
    }

    /**
     * Returns null for an empty pin or when encoding fails, since the map is then empty; otherwise
     * it returns the cached encryption of {pin=<URL-encoded pin>}.
     */
    public static String getJECValue(String pin) {
        try {
            Map<String, String> ecParams = new HashMap<String, String>();
            if (!TextUtils.isEmpty(pin)) {
                try {
                    ecParams.put("pin", URLEncoder.encode(pin, "utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!ecParams.isEmpty()) {
                return EncryptTool.encrypt(ecParams);
            }
        } catch (Throwable ignore) {
        }
        return null;
    }

    /**
     * Takes everything after the last "sign=", which is 5 characters long, so "h?t=1&sign=ab12"
     * gives "ab12". Returns null for an empty URL or one with no "sign=".
     */
    private static String getSign(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            int index = url.lastIndexOf("sign=");
            if (index < 0) {
                return null;
            }
            return url.substring(index + 5);
        } catch (Exception e) {
            LogUtils.d("color encrypt exception", "exception:" + e);
            return null;
        }
    }

    /**
     * 判断是否加密
     */
    public static boolean isColorEncrypt() {
        IJMConfigProvider mJMConfigProvider = AppConfig.getInst().mJMConfigProvider;
        if (mJMConfigProvider == null) {
            return false;
        }
        // A missing provider or an unset switch both mean no encryption.
        return mJMConfigProvider.getSwitchAsBoolean("colorencrypt", "colorEncryptSwitch", false);
    }
}
