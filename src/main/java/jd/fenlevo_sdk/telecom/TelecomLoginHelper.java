package jd.fenlevo_sdk.telecom;

import android.content.Context;
import android.text.TextUtils;

import jd.fenlevo_sdk.common.listener.OnDataCallback;
import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.net.HttpExecutor;
import jd.fenlevo_sdk.telecom.request.TelecomParamCodec;
import jd.fenlevo_sdk.telecom.request.TelecomHttpRequest;
import jd.fenlevo_sdk.telecom.config.TelecomConfig;
import jd.fenlevo_sdk.util.listener.ErrorListener;
import jd.fenlevo_sdk.util.listener.SuccessListener;
import jd.fenlevo_sdk.util.SdkLogger;

import org.json.JSONObject;

/**
 * 电信免密登录辅助类
 */
public class TelecomLoginHelper {
    private static final String LOG_TAG = TelecomLoginHelper.class.getName();
    private static TelecomLoginHelper sInstance = null;
    private static int sOverTime = 3000;


    public TelecomLoginHelper() {
    }

    /**
     * 获取对象
     *
     * @return sInstance
     */
    public static TelecomLoginHelper getTelecomHttpExecutInstance() {
        if (sInstance == null) {
            synchronized (TelecomLoginHelper.class) {
                if (sInstance == null) {
                    sInstance = new TelecomLoginHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化配置信息
     *
     * @param appId     应用AppId
     * @param appSecret 应用AppSecret
     */
    public static void init(String appId, String appSecret) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret)) {
            TelecomConfig.appId = appId;
            TelecomConfig.appSecret = appSecret;
        }

    }

    /**
     * 获取token接口
     *
     * @param context
     * @param callback
     */
    public void getAccessToken(Context context, final OnDataCallback<JSONObject> callback) {
        SdkLogger.d(LOG_TAG, "getAccessToken ");
        String url = "https://open.e.189.cn/openapi/networkauth/preGetMobile.do";
        TelecomHttpRequest request = new TelecomHttpRequest(context, url, TelecomParamCodec.encode(""));
        // 超时时间默认3000毫秒
        request.setTimeout(sOverTime);
        request.setSuccessListener(new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = TelecomParamCodec.decode(response);
                callback.onSuccess(result);
            }
        });
        request.setErrorListener(new ErrorListener() {
            @Override
            public void onError(ErrorResult error) {
                callback.onError(error);
            }
        });

        HttpExecutor.getInstance().execute(request);
    }

    /**
     * 获取手机接口
     *
     * @param context
     * @param callback
     */
    public void getTelcomPhone(Context context, final OnDataCallback<JSONObject> callback) {
        SdkLogger.d(LOG_TAG, "getAccessToken ");
        String url = "https://open.e.189.cn/openapi/networkauth/preGetMobile.do";

        TelecomHttpRequest request = new TelecomHttpRequest(context, url, TelecomParamCodec.encode(""));
        // 超时时间默认3000毫秒
        request.setTimeout(sOverTime);
        request.setSuccessListener(new SuccessListener() {
            @Override
            public void onSuccess(String response) {
                JSONObject result = TelecomParamCodec.decode(response);
                callback.onSuccess(result);
            }
        });
        request.setErrorListener(new ErrorListener() {
            @Override
            public void onError(ErrorResult error) {
                callback.onError(error);
            }
        });
        HttpExecutor.getInstance().execute(request);
    }

    /**
     * 设置超时时间
     *
     * @param mRequestTime
     */
    public void setOverTime(int mRequestTime) {
        sOverTime = mRequestTime;
    }
}
