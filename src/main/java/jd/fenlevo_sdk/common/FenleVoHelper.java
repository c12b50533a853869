package jd.fenlevo_sdk.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import jd.fenlevo_sdk.common.listener.OnCommonCallback;
import jd.fenlevo_sdk.common.listener.OnDataCallback;
import jd.fenlevo_sdk.common.listener.OnLoginCallback;
import jd.fenlevo_sdk.model.CompanyLoginResult;
import jd.fenlevo_sdk.model.CompanyRegistResult;
import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.model.FailResult;
import jd.fenlevo_sdk.model.JumpResult;
import jd.fenlevo_sdk.model.OneKeyTokenInfo;
import jd.fenlevo_sdk.model.ReqJumpTokenResp;
import jd.fenlevo_sdk.model.SuccessResult;

/**
 * 登录 SDK 的入口: 账号密码登录, 手机验证码登录, 保存已登录账号的 pin 与 A2 票据; 外部商城应用的唤起检查
 * (设备上是否有应用能处理 openapp.jdmobile:// 链接).
 * The sign-in server is the one the setting jm.api.host names (the app's server stand-in).
 */
public class FenleVoHelper {

    private static final String PREFS = "fenlevo_sdk_login";

    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FenleVoHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        AppContextHolder.setContext(context.getApplicationContext());
    }

    /** The pin of the signed-in account, "" when none. */
    public String getPin() {
        return prefs.getString("pin", "");
    }

    /** The A2 ticket of the signed-in account, "" when none. */
    public String getA2() {
        return prefs.getString("a2", "");
    }

    /**
     * Asks whether a security check (captcha) must come before the sign-in step of the type (3:
     * phone code, 4: account and password). The stand-in sign-in service asks for none: the answer
     * is onSuccess, on the main thread.
     */
    public void getCaptchaSid(int type, JSONObject data, final OnCommonCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    /**
     * Signs in with account and password (sid and token: a passed captcha, may be empty). The
     * answer comes on the main thread; on success the pin and A2 are kept.
     */
    public void JDLoginWithPasswordNew(final String account, final String password, final String sid,
                                       final String token, final OnLoginCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                signIn(account, password, sid, token, callback);
            }
        }, "fenlevo-login").start();
    }

    private void signIn(String account, String password, String sid, String token, final OnLoginCallback callback) {
        String host = System.getProperty("jm.api.host");
        if (host == null || host.isEmpty()) {
            deliverError(callback, new ErrorResult(-1, "no sign-in server set (jm.api.host)"));
            return;
        }
        try {
            JSONObject body = new JSONObject()
                    .put("account", account).put("password", password)
                    .put("sid", sid == null ? "" : sid).put("token", token == null ? "" : token);
            JSONObject reply = new JSONObject(post((host.endsWith("/") ? host : host + "/")
                    + "api?api=passport.login", body.toString()));
            JSONObject data = reply.optJSONObject("data");
            String pin = data == null ? "" : data.optString("pin");
            String a2 = data == null ? "" : data.optString("a2");
            if (reply.optInt("code") != 200 || pin.isEmpty() || a2.isEmpty()) {
                final FailResult fail = new FailResult((byte) reply.optInt("code", 0xff),
                        reply.optString("msg", ""), null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(fail);
                    }
                });
                return;
            }
            prefs.edit().putString("pin", pin).putString("a2", a2).apply();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        } catch (Exception e) {
            deliverError(callback, new ErrorResult(-2, String.valueOf(e.getMessage())));
        }
    }

    private void deliverError(final OnLoginCallback callback, final ErrorResult error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    private static String post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(json.getBytes(StandardCharsets.UTF_8));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            return buffer.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Ends the sign-in after the web security check, which hands back a safe token. The stand-in
     * check service accepts any token it issued, that is any non-empty one: onSuccess, on the main
     * thread; an empty token is an error.
     */
    public void h5BackToApp(final String safeToken, final OnCommonCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (safeToken == null || safeToken.isEmpty()) {
                    callback.onError(new ErrorResult(-3, "empty safe token"));
                } else {
                    callback.onSuccess();
                }
            }
        });
    }

    /**
     * As h5BackToApp, for a phone check of a company account: the answer carries the token to
     * sign in with and the accounts of the phone (none known to the stand-in: an empty list).
     */
    public void h5Back2AppForCompanyLogin(final String safeToken, final OnDataCallback<SuccessResult> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (safeToken == null || safeToken.isEmpty()) {
                    callback.onError(new ErrorResult(-3, "empty safe token"));
                    return;
                }
                SuccessResult result = new SuccessResult();
                result.setCompanyLoginResult(new CompanyLoginResult(safeToken, "[]"));
                callback.onSuccess(result);
            }
        });
    }

    public static boolean canOpenJdApp(Context context) {
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("openapp.jdmobile://virtual"));
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Register, step 1 of the typed-phone way: may this phone open a shop (strVal: {"registerStatus":n}). */
    public void checkPhoneNumForCompanyRegister(String phone, String countryCode, String sid, String token,
                                                OnDataCallback<SuccessResult> callback) {
        registerCall("checkPhoneNum", fields("phone", phone, "countryCode", countryCode, "sid", sid, "token", token), callback);
    }

    /** Register, step 2: opens the register session for the phone. */
    public void companyRegister(String phone, String countryCode, int sceneFrom, OnCommonCallback callback) {
        registerCall("companyRegister", fields("phone", phone, "countryCode", countryCode, "sceneFrom", sceneFrom), callback);
    }

    /** Register, step 3: sends the SMS code (intVal: seconds before another may be sent). */
    public void getMessageCodeForCompanyRegister(String phone, String countryCode, int sceneFrom,
                                                 OnDataCallback<SuccessResult> callback) {
        registerCall("getMessageCode", fields("phone", phone, "countryCode", countryCode, "sceneFrom", sceneFrom), callback);
    }

    /** Is the account name still free. */
    public void checkUserNameForCompanyRegister(String userName, OnCommonCallback callback) {
        registerCall("checkUserName", fields("userName", userName), callback);
    }

    /** Register, last step: checks the SMS code and opens the account; on success it is signed in. */
    public void checkMsgForCompanyRegister(String phone, String countryCode, String messageCode, String password,
                                           JSONObject extra, OnCommonCallback callback) {
        JSONObject body = fields("phone", phone, "countryCode", countryCode, "code", messageCode, "password", password);
        copy(extra, body);
        registerCall("checkMsg", body, callback);
    }

    /** One-key register: the phone of the carrier token (companyRegistResult: token and check JSON). */
    public void oneKeyCompanyRegistCheckPhoneNum(OneKeyTokenInfo tokenInfo, OnDataCallback<SuccessResult> callback) {
        registerCall("oneKeyCheckPhoneNum", fields("accessToken", tokenInfo.getAccessToken(),
                "operateType", tokenInfo.getOperateType()), callback);
    }

    /** One-key register: the risk check of the register token (fail -119: a voice code is needed). */
    public void oneKeyCompanyRegistCheckRisk(String token, OnCommonCallback callback) {
        registerCall("oneKeyCheckRisk", fields("token", token), callback);
    }

    /** One-key register: calls the phone with a voice code (intVal: seconds before another). */
    public void getOnekeyCompanyRegisterVoiceSms(String token, OnDataCallback<SuccessResult> callback) {
        registerCall("getVoiceSms", fields("token", token), callback);
    }

    /** One-key register: checks the voice code. */
    public void checkOnekeyCompanyRegisterVoiceSms(String token, String code, OnCommonCallback callback) {
        registerCall("checkVoiceSms", fields("token", token, "code", code), callback);
    }

    /** One-key register, last step: opens the account with the password; on success it is signed in. */
    public void onekeyCompanyRegisterSetPassword(String token, String password, JSONObject extra, OnCommonCallback callback) {
        JSONObject body = fields("token", token, "password", password);
        copy(extra, body);
        registerCall("oneKeySetPassword", body, callback);
    }

    /** Phone sign-in, step 1: sends the SMS code (intVal: seconds before another; the token: the code's ticket). */
    public void getMessageCodeForCompanyLogin(String phone, String countryCode, String sid, String token,
                                              OnDataCallback<SuccessResult> callback) {
        sdkCall("passport.companyLogin.getMessageCode", fields("phone", phone, "countryCode", countryCode, "sid", sid, "token", token), callback);
    }

    /** Phone sign-in, step 2: checks the code (companyLoginResult: the token to sign in with, the phone's accounts as JSON). */
    public void checkMessageCodeForCompanyLogin(String phone, String countryCode, String messageCode, String ticket,
                                                OnDataCallback<SuccessResult> callback) {
        sdkCall("passport.companyLogin.checkMessageCode", fields("phone", phone, "countryCode", countryCode, "code", messageCode, "ticket", ticket), callback);
    }

    /** Phone sign-in, last step: signs the chosen account of the token's phone in. */
    public void loginWithNameForCompanyLogin(String loginName, String token, OnCommonCallback callback) {
        sdkCall("passport.companyLogin.loginWithName", fields("loginName", loginName, "token", token), callback);
    }

    /** Carrier one-key sign-in: the accounts of the carrier token's phone (as checkMessageCodeForCompanyLogin). */
    public void oneKeyCompanyLoginGetAccountList(OneKeyTokenInfo tokenInfo, OnDataCallback<SuccessResult> callback) {
        sdkCall("passport.companyLogin.oneKeyAccountList", fields("accessToken", tokenInfo.getAccessToken(),
                "operateType", tokenInfo.getOperateType()), callback);
    }

    /** Sign-in with the ID-card data of the 网络身份认证 app. */
    public void countryAuthLogin(JSONObject authData, OnCommonCallback callback) {
        sdkCall("passport.companyLogin.countryAuth", authData, callback);
    }

    /** Binds an account (name and password) to the 网络身份认证 identity. */
    public void countryAuthLoginBindJDAccount(String countryCode, String account, String password, OnCommonCallback callback) {
        sdkCall("passport.companyLogin.countryAuthBind", fields("countryCode", countryCode, "account", account, "password", password), callback);
    }

    private static JSONObject fields(Object... keysAndValues) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                body.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
            }
        } catch (Exception ignored) {
        }
        return body;
    }

    private static void copy(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        try {
            for (java.util.Iterator<String> keys = from.keys(); keys.hasNext(); ) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the sign-in server for a jump token of the signed-in pin (codeTail: the end of its kept
     * code; params: where the jump goes, as JSON): onSuccess with the page that takes the token and
     * the token, onFail with the server's refusal (its code as intVal), onError when it can't be
     * reached. The answer comes on the main thread.
     */
    public void reqJumpToken(final String pin, final String codeTail, final String params,
                             final OnDataCallback<ReqJumpTokenResp> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ErrorResult error = null;
                FailResult fail = null;
                ReqJumpTokenResp answer = null;
                String host = System.getProperty("jm.api.host");
                if (host == null || host.isEmpty()) {
                    error = new ErrorResult(-1, "no sign-in server set (jm.api.host)");
                } else {
                    try {
                        JSONObject body = new JSONObject().put("pin", pin).put("codeTail", codeTail)
                                .put("params", params);
                        JSONObject reply = new JSONObject(post((host.endsWith("/") ? host : host + "/")
                                + "api?api=passport.reqJumpToken", body.toString()));
                        JSONObject data = reply.optJSONObject("data");
                        if (reply.optInt("code") != 200 || data == null) {
                            fail = new FailResult((byte) reply.optInt("code", 0xff), reply.optString("msg", ""), null);
                            fail.setIntVal(reply.optInt("code", -1));
                        } else {
                            answer = new ReqJumpTokenResp(data.optString("url"), data.optString("token"));
                        }
                    } catch (Exception e) {
                        error = new ErrorResult(-2, String.valueOf(e.getMessage()));
                    }
                }
                final ErrorResult errorResult = error;
                final FailResult failResult = fail;
                final ReqJumpTokenResp resp = answer;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorResult != null) {
                            callback.onError(errorResult);
                        } else if (failResult != null) {
                            callback.onFail(failResult);
                        } else {
                            callback.onSuccess(resp);
                        }
                    }
                });
            }
        }, "fenlevo-jump").start();
    }

    /**
     * Posts a register step to the sign-in server (api passport.register.NAME), see sdkCall.
     */
    private void registerCall(String name, JSONObject body, Object callback) {
        sdkCall("passport.register." + name, body, callback);
    }

    /**
     * Posts a step to the sign-in server (the api named) off the main thread and answers on it:
     * onError when the server can't be reached, onFail with the server's code and msg, else
     * onSuccess. An answer that carries a pin and an a2 signs the account in.
     */
    private void sdkCall(final String api, final JSONObject body, final Object callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ErrorResult error = null;
                FailResult fail = null;
                JSONObject data = null;
                String host = System.getProperty("jm.api.host");
                if (host == null || host.isEmpty()) {
                    error = new ErrorResult(-1, "no sign-in server set (jm.api.host)");
                } else {
                    try {
                        JSONObject reply = new JSONObject(post((host.endsWith("/") ? host : host + "/")
                                + "api?api=" + api, body.toString()));
                        if (reply.optInt("code") != 200) {
                            fail = new FailResult((byte) reply.optInt("code", 0xff), reply.optString("msg", ""), new JumpResult("", ""));
                        } else {
                            data = reply.optJSONObject("data");
                            data = data == null ? new JSONObject() : data;
                            String pin = data.optString("pin");
                            String a2 = data.optString("a2");
                            if (!pin.isEmpty() && !a2.isEmpty()) {
                                prefs.edit().putString("pin", pin).putString("a2", a2).apply();
                            }
                        }
                    } catch (Exception e) {
                        error = new ErrorResult(-2, String.valueOf(e.getMessage()));
                    }
                }
                final ErrorResult errorResult = error;
                final FailResult failResult = fail;
                final JSONObject answer = data;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(callback, errorResult, failResult, answer);
                    }
                });
            }
        }, "fenlevo-register").start();
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Object callback, ErrorResult error, FailResult fail, JSONObject data) {
        if (callback instanceof OnCommonCallback) {
            OnCommonCallback common = (OnCommonCallback) callback;
            if (error != null) {
                common.onError(error);
            } else if (fail != null) {
                common.onFail(fail);
            } else {
                common.onSuccess();
            }
            return;
        }
        OnDataCallback<SuccessResult> dataCallback = (OnDataCallback<SuccessResult>) callback;
        if (error != null) {
            dataCallback.onError(error);
        } else if (fail != null) {
            dataCallback.onFail(fail);
        } else {
            SuccessResult result = new SuccessResult();
            result.setIntVal(data.optInt("intVal"));
            result.setStrVal(data.has("strVal") ? data.optString("strVal") : null);
            JSONObject regist = data.optJSONObject("companyRegistResult");
            if (regist != null) {
                result.setCompanyRegistResult(new CompanyRegistResult(regist.optString("token"), regist.optString("jsonStr")));
            }
            JSONObject login = data.optJSONObject("companyLoginResult");
            if (login != null) {
                result.setCompanyLoginResult(new CompanyLoginResult(login.optString("token"), login.optString("jsonStr")));
            }
            dataCallback.onSuccess(result);
        }
    }
}
