/*
 * Base class for IM API implementations. It takes the core model, account manager and config
 * center from an ICoreContext once, at construction. It offers helpers to send TCP packets, to
 * resolve a sender's pin, app id, aid or a2 from the logged-in accounts, and to build signed HTTP
 * requests to the color gateway. Both request builders tag the request with the function id, a
 * random client request id and the waiter, and sign with the gateway secret key. Both finish by
 * adding a cookie built from the waiter's a2 and pin.
 */
package com.jd.sdk.imlogic.api.factory;

import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imcore.config.IEnvConfig;
import com.jd.sdk.imcore.config.JnosGateway;
import com.jd.sdk.imcore.tcp.core.ICoreContext;
import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.MessageFactory;
import com.jd.sdk.imcore.utils.ManifestUtils;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.utils.GatewaySignatureHelper;
import com.jd.sdk.imcore.config.ColorGateway;
import com.jd.sdk.libbase.http.request.HttpRequestParam;
import com.jd.sdk.libbase.http.request.HttpRequestTag;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import app.context.AppContext;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseApi implements IMApi {
    protected String TAG = getClass().getSimpleName();
    private final AbstractCoreModel mCoreModel;

    protected final AccountManager<?> mAccountManager;
    private final IEnvConfig mConfigCenter;

    public BaseApi(ICoreContext context) {
        mCoreModel = context.getCoreModel();
        mAccountManager = context.getAccountManager();
        mConfigCenter = context.getConfigCenter();
    }

    protected String clientType() {
        return mConfigCenter.getClientType();
    }

    protected String authClientType() {
        return mConfigCenter.getAuthClientType();
    }

    protected ColorGateway colorGateway() {
        return mConfigCenter.colorGateway();
    }

    protected JnosGateway jnosGateway() {
        return mConfigCenter.jnosGateway();
    }

    /**
     * Returns false without sending when the packet or the core model is null; otherwise it passes
     * on the core model's result.
     */
    protected boolean sendMessage(Packet packet) {
        if (packet == null || mCoreModel == null)
            return false;

        return mCoreModel.sendMessage(packet);
    }

    protected String createMsgId() {
        return MessageFactory.createMsgId();
    }


    /**
     * 获取已登录的用户对象
     */
    protected BaseUser obtainUser(String account) {
        // An empty or null account returns null here, so fromPin and fromApp fall back to parsing
        // the account key.
        if (TextUtils.isEmpty(account))
            return null;

        if (mAccountManager == null || ListUtils.isEmpty(mAccountManager.getAccountMap()))
            return null;

        return mAccountManager.getAccount(account);
    }

    /**
     * Prefers the pin stored on the logged-in user and falls back to deriving it from the account
     * key, so it also works for accounts the manager does not hold. Any exception is logged and
     * yields an empty string.
     */
    protected String fromPin(String fromAccount) {
        try {
            BaseUser baseUser = obtainUser(fromAccount);
            String pin;

            if (baseUser != null) {
                pin = baseUser.getPin();
            } else {
                pin = AccountUtils.getUserPinFromKey(fromAccount);
            }

            return pin;
        } catch (Exception ex) {
            LogUtils2.error(TAG, ex.getMessage());
            return "";
        }
    }

    /**
     * Uses the same lookup order as fromPin, but returns the app id.
     */
    protected String fromApp(String fromAccount) {
        try {
            BaseUser baseUser = obtainUser(fromAccount);
            String appId;

            if (baseUser != null) {
                appId = baseUser.getAppId();
            } else {
                appId = AccountUtils.getUserAppIdFromKey(fromAccount);
            }
            return appId;
        } catch (Exception ex) {
            LogUtils2.error(TAG, ex.getMessage());
            return "";
        }
    }

    /**
     * Unlike obtainUser, this passes the account straight to the manager without an empty check.
     * It returns null when there is no manager or no such user.
     */
    protected String aid(String fromAccount) {
        if (mAccountManager == null)
            return null;

        BaseUser baseUser = mAccountManager.getAccount(fromAccount);
        if (baseUser == null)
            return null;

        return baseUser.getAid();
    }

    protected String a2(String account) {
        if (mAccountManager == null)
            return null;

        BaseUser baseUser = mAccountManager.getAccount(account);
        if (baseUser == null)
            return null;

        // Only Waiter accounts carry an a2, so any other user type gives null.
        if (!(baseUser instanceof Waiter)) {
            return null;
        }

        Waiter waiter = (Waiter) baseUser;
        return waiter.getA2();
    }

    /**
     * Builds one Cookie header of the form wskey=<a2>;pin=<encoded pin>; for the waiter. If
     * anything throws, the error is logged and the request is left without the header.
     */
    protected void addJmA2Cookie(String waiter, HttpRequestParam httpRequestParam) {
        try {
            StringBuilder cookie = new StringBuilder();
            String a2 = a2(waiter);

            cookie.append("wskey=").append(a2)
                    .append(";");

            String pin = null;
            try {
                // The pin is URL-encoded as UTF-8 before it goes into the cookie value.
                pin = URLEncoder.encode(fromPin(waiter), "utf-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils2.error(TAG, e.getMessage());
            }

            cookie.append("pin=").append(pin).append(";");
            httpRequestParam.addHeader("Cookie", cookie.toString());
        } catch (Exception ex) {
            LogUtils2.error(TAG, ex.toString());
        }
    }

    /**
     * Serialises the map to JSON with Gson and routes it through the URL-signing variant, so the
     * body travels inside the signed URL.
     */
    protected HttpRequestParam obtainBaseHttpParams(String waiter, String functionId, Map<String, Object> map) {
        String jsonBody = GsonUtils.getInstance().toJson2(map);
        return obtainBaseHttpParamsUrl(waiter, functionId, jsonBody);
    }

    /**
     * The URL carries only the function id, and everything else goes in as parameters. For
     * functionId getX, the URL is the gateway host followed by ?functionId=getX.
     */
    protected HttpRequestParam obtainBaseHttpParamsBody(String waiter, String functionId, String jsonBody) {
        String urlWithBody = colorGateway().host()
                + "?functionId=" + functionId;
        HttpRequestTag tag = new HttpRequestTag();
        tag.put("funId", functionId);
        tag.put("clientReqId", UUID.randomUUID().toString());
        tag.put("waiter", waiter);
        HttpRequestParam httpRequestParam = new HttpRequestParam()
                .setTag(tag)
                .setUrl(urlWithBody);
        String appid = colorGateway().appId();
        String clientVersion = ManifestUtils.getVersionName(AppContext.getContext());
        // The timestamp is read once, so the signed t and the sent t are the same value.
        String t = String.valueOf(System.currentTimeMillis());
        // urlMap repeats the parameters added below, minus sign, so the signature covers the same
        // values that are sent. Changing one list without the other breaks that pairing.
        HashMap<String, String> urlMap = new HashMap<>();
        urlMap.put("appid", appid);
        urlMap.put("loginType", "4");
        urlMap.put("client", "jm_android");
        urlMap.put("functionId", functionId);
        urlMap.put("body", jsonBody);
        urlMap.put("clientVersion", clientVersion);
        urlMap.put("t", t);
        String sign = GatewaySignatureHelper.signature(urlMap, colorGateway().secretKey());
        httpRequestParam.addParams("appid", appid);
        httpRequestParam.addParams("loginType", "4");
        httpRequestParam.addParams("client", "jm_android");
        httpRequestParam.addParams("functionId", functionId);
        httpRequestParam.addParams("body", jsonBody);
        httpRequestParam.addParams("clientVersion", clientVersion);
        httpRequestParam.addParams("sign", sign);
        httpRequestParam.addParams("t", t);
        addJmA2Cookie(waiter, httpRequestParam);
        return httpRequestParam;
    }

    /**
     * Builds the unsigned string host?functionId=..&appid=..&loginType=4&body=..&t=now with the
     * JSON body inserted unencoded. GatewaySignatureHelper then turns it, the body and the secret
     * key into the final request URL.
     */
    protected HttpRequestParam obtainBaseHttpParamsUrl(String waiter, String functionId, String jsonBody) {
        String datasBeforeSign = colorGateway().host()
                + "?functionId=" + functionId
                + "&appid=" + colorGateway().appId()
                + "&loginType=4"
                + "&body=" + jsonBody
                + "&t=" + System.currentTimeMillis();
        String paramsAfterSign = GatewaySignatureHelper.signature(datasBeforeSign, jsonBody, colorGateway().secretKey());
        HttpRequestTag tag = new HttpRequestTag();
        tag.put("funId", functionId);
        tag.put("clientReqId", UUID.randomUUID().toString());
        tag.put("waiter", waiter);
        HttpRequestParam httpRequestParam = new HttpRequestParam()
                .setTag(tag)
                .setUrl(paramsAfterSign);
        addJmA2Cookie(waiter, httpRequestParam);
        return httpRequestParam;
    }
}
