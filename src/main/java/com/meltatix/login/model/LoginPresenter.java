/*
 * Drives account login from credential checks through the TCP login packet to loading the user's
 * base profile over HTTP. login() validates input, loads a stored A2 token and pin from
 * PinUserCache when auto-login applies, fires an asynchronous public-key request, then either
 * signals onA2Ready or runs JdLoginHelper's password login. The phone, pin and auth routes also
 * end in onJdLoginSuccess, which reads the token and pin from ShangHaiLoginSDManager.
 * connectAndLogin and onActiveStateChanged send the login packet once TCP is active, and
 * onTcpSuccess then fetches base info. LoginModelManager's login state is shared throughout, with
 * 5 set on most failure paths.
 */
package com.meltatix.login.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.jm.performance.JmConfig;
import com.jm.performance.buried.APMLoginLinkNode;
import com.jm.performance.buried.VmpReporter2;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.UserBaseInfoResp;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.base.CardFragment;
import com.meltatix.login.LoginModelManager;
import com.meltatix.login.contract.JMLoginContract;
import com.meltatix.login.datarepository.AccountInNoCoroutineRepository;
import com.meltatix.login.entity.LoginAccount;
import com.meltatix.login.entity.LoginType;
import com.meltatix.login.entity.PublicKeyEntity;
import com.meltatix.login.entity.packet.NewLoginPacket;
import com.meltatix.login.helper.BaseLoginHelper;
import com.meltatix.login.helper.JdLoginHelper;
import com.meltatix.login.helper.LoginEventReporter;
import com.meltatix.login.helper.LoginTracker;
import com.meltatix.login.helper.ShangHaiLoginSDManager;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.DsmUserConfig;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.net.tcp.TcpMessageHolder;
import com.meltatix.net.tcp.TcpStateListener;
import com.meltatix.protocol.http.HttpRespListener;
import com.meltatix.protocol.http.HttpResponse2;
import com.meltatix.protocol.tcp.TcpPacket;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;
import com.meltatix.utils.ResourceUtils;
import com.meltatix.utils.StringUtils2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.lifecycle.NetworkStateMonitor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login View presenter
 */

public class LoginPresenter extends CardFragment<JMLoginContract.View> implements TcpStateListener, HttpRespListener {

    /**
     * 0: 未判定登录模式；
     * 1: 自动登录模式；
     * 2: 普通登录模式
     */
    private int loginMode = 0;
    /**
     * 用户账号
     */
    private String userName;
    /**
     * Set only by loginByPin's failure handler when the code is 35, to the pass text it received,
     * alongside final code 20 sent to the view.
     */
    public String verifyInfo;
    /**
     * 需要发包的命令
     */
    private int pendingCmd;
    /**
     * 用户登录成功后的登录验证令牌
     */
    private String a2Token;
    /**
     * Paired with a2Token: both are cleared at the start of login(), filled from the cache or from
     * ShangHaiLoginSDManager, and read at call time by the DsmUserConfig built in onTcpSuccess.
     */
    private String pin;

    /**
     * Set by the failure handlers only for codes in -128..-113, to the helper's pass text, and
     * read back through getErrorMessage.
     */
    private String errorMessage; // 登录失败提示信息

    /**
     * Created once in the constructor and released in destroy(); the password, phone, pin, captcha
     * and account-list routes all go through it.
     */
    private JdLoginHelper loginHelper;
    /**
     * Starts as AUTO and is switched by each route: PWD or AUTO in doPasswordLogin, PHONE in
     * loginByPhone, AUTH after pin or auth login; getLoginTypeCode exposes its code.
     */
    private LoginType loginType;
    private String logTag = "JMLogin";

    /**
     * Built lazily by getPinUserList and kept for the presenter's lifetime, so users added to
     * PinUserCache afterwards do not show up in it.
     */
    private ArrayList<PinUserInfo> pinUserList;
    private String password; //密码

    /**
     * Set true by onJdLoginSuccess and loginWithA2 and reset by helper-reported failures; the
     * TCP-side failure handlers do not clear it.
     */
    private boolean loginSuccess;

    /**
     * Registers as a TCP state listener at once, so connection changes reach this presenter until
     * onTcpSuccess handles the login reply or destroy() runs; both remove it.
     */
    public LoginPresenter(JMLoginContract.View view) {
        super(view);
        loginType = LoginType.AUTO;
        TcpManager.getInstance().addStateListener(this);
        initHelper();
    }

    @SuppressLint("CheckResult")
    private void initHelper() {
        loginHelper = new JdLoginHelper();
    }

    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;

    /**
     * Runs on the main thread after a successful public-key request. Stores the key when present,
     * then settles a client id: a server value wins and is saved under CLIENT_IP_KEY; without one
     * the saved value is reused, and only if that is also empty is a new one generated and saved.
     * Returns null because the ApiObserver callback type returns Unit.
     */
    private Unit onPublicKeyGot(PublicKeyEntity publicKeyEntity) {
        if (publicKeyEntity != null) {
            String publicKey = publicKeyEntity.getPublicKey();
            if (!TextUtils.isEmpty(publicKey)) {
                CommonUtils.setPublicKey(publicKey);
            }
            String clientId = publicKeyEntity.getClientId();
            if (TextUtils.isEmpty(clientId)) {
                clientId = PreferenceUtils.getDataString(JmAppProxy.mInstance.getApplication(), "CLIENT_IP_KEY", "");
                if (TextUtils.isEmpty(clientId)) {
                    clientId = generateClientIp();
                    PreferenceUtils.putDataString(JmAppProxy.mInstance.getApplication(), "CLIENT_IP_KEY", clientId);
                }
            } else {
                PreferenceUtils.putDataString(JmAppProxy.mInstance.getApplication(), "CLIENT_IP_KEY", clientId);
            }
            Logger2.logDebug("clientIP：" + clientId);
            // An empty server time skips the sync.
            String serverTime = publicKeyEntity.getServerTime();
            if (!TextUtils.isEmpty(serverTime)) {
                CommonUtils.syncServerTime(serverTime);
            }
        }

        return null;
    }

    /**
     * Only logs, so a failed key request does not stop the login that doPasswordLogin has already
     * started.
     */
    private static Unit onPublicKeyError(Integer code, String tip) {
        Logger2.logDebug("getPublicKey " + tip);
        return null;
    }

    /**
     * Last step of the TCP login. On success it hands the TCP reply, profile data, A2 token and
     * pin to the view and records the TCP_LOGIN step, which also resets the reporter. On failure
     * it sets state 5, updates the current pin's login state in PinUserCache, clears the default
     * user and reports a TCP_GET_USERINFO failure tagged with the response code.
     */
    private void onUserInfoResult(LoginMobileBuf.LoginMobileResp resp, ApiResponse<UserBaseInfoResp> result) throws Exception {
        if (result.success()) {
            if (mCallBack != null) {
                mCallBack.onTcpLoginSuccess(resp, result.getData(), a2Token, pin);
            }

            reportLoginStep(userName, APMLoginLinkNode.TCP_LOGIN.getValue());
        } else {
            LoginModelManager.getInstance().setLoginState(5);
            PinUserCache.getInstance().updateUserLoginState(PinUserCache.getInstance().getCurrentUserPin(), true);
            PinUserCache.getInstance().clearDefaultUser();
            mCallBack.onLoginFailed(APMLoginLinkNode.TCP_LOGIN, result.getCode(), new LoginAccount(result.getMsg(), "dsmapi is dsm.jm.user.service.UserLocaleProvider.getUserBaseInfo resp.code is " + result.getCode()), false, true, APMLoginLinkNode.TCP_GET_USERINFO.name() + "_" + result.getCode());
        }
    }

    /**
     * Same cleanup as the failed-response branch of onUserInfoResult, for an error raised by the
     * request stream, reported with code -1.
     */
    private void onUserInfoError(Throwable result) throws Exception {
        PinUserCache.getInstance().updateUserLoginState(PinUserCache.getInstance().getCurrentUserPin(), true);
        PinUserCache.getInstance().clearDefaultUser();
        LoginModelManager.getInstance().setLoginState(5);
        mCallBack.onLoginFailed(APMLoginLinkNode.TCP_LOGIN, -1, new LoginAccount(result.getMessage(), "dsmapi is dsm.jm.user.service.UserLocaleProvider.getUserBaseInfo resp.code is -1"), false, true, APMLoginLinkNode.TCP_GET_USERINFO.name() + "_-1");
    }

    /**
     * Sets state 2 and tells the view a login started. With an A2 token already in hand and
     * autoLogin on, no helper call is made and the view is told the token is ready; otherwise the
     * helper runs a password login whose success goes to onJdLoginSuccess and whose failures go to
     * handleLoginFailure.
     */
    private void doPasswordLogin() {
        LoginModelManager.getInstance().setLoginState(2);

        if (mCallBack != null)
            mCallBack.onLoginStart(userName, isAutoLogin());

        // a2Token is non-empty here only when login() found it in PinUserCache, because login()
        // clears it first and is the only caller.
        if (!TextUtils.isEmpty(a2Token) && autoLogin) {
            loginType = LoginType.AUTO;
            if (mCallBack != null)
                mCallBack.onA2Ready();
        } else {
            loginType = LoginType.PWD;
            loginHelper.startLogin(mCallBack.getContext(), userName, password, new BaseLoginHelper.LoginListener() {
                @Override
                public void onLoginResult(String token, String method) {

                }

                @Override
                public void onVerifyRequired() {
                    if (mCallBack != null) {
                        mCallBack.onVerifyRequired();
                    }
                }

                @Override
                public void onFailure(APMLoginLinkNode linkNode, int code, String msg, String pass, boolean needA2) {
                    handleLoginFailure(linkNode, code, msg, pass, false);
                }

                @Override
                public void onCompanyLoginSuccess(int loginResult, String methodTag) {
                    onJdLoginSuccess();
                }

                @Override
                public void onDismissVerifyDialog() {
                    if (mCallBack != null) {
                        mCallBack.onDismissVerifyDialog();
                    }
                }
            });
        }
    }

    /**
     * Maps helper error codes to the view's failure codes and reports them. Traces: 6 gives 7; 8
     * or 7 gives 4; 65535 stays; -30 or 35 gives 16; -54 gives 17; -62 gives 18; anything else
     * outside -128..-113 gives 4. Inside that range, -118 gives 21 and the rest give 5, and the
     * pass text is kept as errorMessage. For example code -120 is in range and not -118, so the
     * view gets 5.
     */
    private void handleLoginFailure(APMLoginLinkNode linkNode, int code, String msg, String pass, boolean needA2) {
        loginSuccess = false;
        reportLoginTrack(userName, linkNode.getValue(), String.valueOf(code), msg, userName);
        LoginModelManager.getInstance().setLoginState(5);
        int finalCode = 7;
        try {
            if (code != 6) {
                if (code == 8 || code == 7) {
                    finalCode = 4;
                } else if (code < -128 || code > -113) {
                    if (code == 65535) {
                        finalCode = 65535;
                    } else if (code == -30 || code == 35) {
                        finalCode = 16;
                    } else if (code == -54) {
                        finalCode = 17;
                    } else if (code == -62) {
                        finalCode = 18;
                    } else {
                        finalCode = 4;
                    }
                } else {
                    if (code == -118) {
                        finalCode = 21;
                    } else {
                        finalCode = 5;
                    }
                    errorMessage = pass;
                }
            } else {
                finalCode = 7;
            }
            if (mCallBack != null) {
                mCallBack.onLoginFailed(linkNode, finalCode
                        , new LoginAccount(msg, "JDLoginFail code is " + finalCode)
                        , needA2, false, linkNode.getValue() + "_" + code);
            }
            reportLoginFail(code, msg, linkNode.getValue() + "_" + code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * JD 登录接入
     */
    private void onJdLoginSuccess() {
        // Shared success path for the password, phone, pin and auth routes and for retryJdLogin:
        // takes the A2 ticket and pin from ShangHaiLoginSDManager, marks loginSuccess and tells
        // the view the token is ready; no TCP packet is sent here.
        ShangHaiLoginSDManager manager = ShangHaiLoginSDManager.instance;
        a2Token = manager.getA2Ticket();
        pin = manager.getHelper().getPin();
        Logger2.logDebug(logTag, "onJDLoginSuccess：useName:" + userName + " PIN:" + pin + " a2 isEmpty:" + TextUtils.isEmpty(a2Token));
        loginSuccess = true;
        if (mCallBack != null) {
            mCallBack.onA2Ready();
        }
    }

    /**
     * 上报登录节点信息
     */
    private void reportLoginTrack(String step, String operation, String code, String info, String account) {
        try {
            // Falls back to the application when the view has no context; any exception, a null
            // mCallBack included, is dropped so a reporting error does not reach the caller.
            VmpReporter2.INSTANCE.logFailure(mCallBack.getContext() == null ? ApplicationHolder.currentApplication() : mCallBack.getContext(), step, operation, code, info, account, TcpManager.getInstance().getChannelId());
        } catch (Exception e) {
        }
    }

    /**
     * 登录步骤上报
     */
    private void reportLoginStep(String loginId, String step) {
        try {
            VmpReporter2 mReporter = VmpReporter2.INSTANCE;
            mReporter.logSuccess(mCallBack.getContext() == null ? JmAppProxy.mInstance.getApplication() : mCallBack.getContext(), loginId, step, TcpManager.getInstance().getChannelId());
            // After the TCP_LOGIN step is logged the reporter is reset.
            if (step.equals(APMLoginLinkNode.TCP_LOGIN.getValue())) {
                mReporter.reset();
            }
        } catch (Exception e) {
        }
    }

    private void reportLoginFail(int code, String msg, String path) {
        // Needs the view for the tracking id; with mCallBack null nothing is sent, and exceptions
        // are swallowed.
        try {
            String loginTrackID = null;
            if (mCallBack != null) {
                loginTrackID = mCallBack.getLoginModelTrackID();
                LoginTracker.getInstance().trackLoginError(JmAppProxy.mInstance.getApplication(), loginTrackID, String.valueOf(code), msg, "0", path, "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * True only for loginMode 1, which login() sets when isAuto is passed; loginWithA2 forces 2.
     */
    public boolean isAutoLogin() {
        return loginMode == 0x01;
    }

    /**
     * 账号登录
     */
    public void login(String userName, String pwd, boolean isAuto, boolean autoLogin) {
        Logger2.logDebug("prelogin-TAG", "login   userName:" + this.userName);
        // Locks on the class object, so login calls from any presenter instance run one at a time.
        synchronized (LoginPresenter.class) {
            // An auto login is dropped unless the state is 0 or 5, so it cannot overlap one in
            // progress; a manual login always proceeds.
            if (isAuto && LoginModelManager.getInstance().getLoginState() != 5 && LoginModelManager.getInstance().getLoginState() != 0) {
                return;
            }

            this.autoLogin = autoLogin;
            this.password = pwd;
            loginMode = isAuto ? 0x01 : 0x02;
            this.userName = userName;
            Logger2.logDebug(logTag, "login a2 isEmpty:" + TextUtils.isEmpty(a2Token));
            pin = null;
            a2Token = null;
            // Without the autoLogin flag, or with no user name, a password is mandatory; an empty
            // one fails with code 12 before any cache lookup.
            if (!autoLogin || TextUtils.isEmpty(userName)) {
                if (TextUtils.isEmpty(pwd)) {
                    //密码为空
                    if (mCallBack != null) {
                        mCallBack.onLoginFailed(APMLoginLinkNode.CHECK_PARAMS, 12, new LoginAccount(ResourceUtils.getString(2131823270), null), false, false, "Login_checkparams_error_pwdempty");
                    }
                    return;
                }
            } else {
                PinUserInfo pinUserInfo = null;
                // The default account matches ignoring case; other cached users must match
                // exactly, and null entries are skipped.
                if (userName.equalsIgnoreCase(PinUserCache.getInstance().getDefaultAccount())) {
                    pinUserInfo = PinUserCache.getInstance().getCurrentUserInfo();
                } else {
                    List<PinUserInfo> userInfoList = PinUserCache.getInstance().getAllUserInfos();
                    for (PinUserInfo userInfo : userInfoList) {
                        if (userInfo != null) {
                            if (userInfo.getUserName().equals(this.userName)) {
                                pinUserInfo = userInfo;
                                break;
                            }
                        }
                    }
                }

                // An unknown user leaves empty strings rather than null, which the check below
                // treats the same as missing.
                a2Token = pinUserInfo == null ? "" : pinUserInfo.getExtraCode();
                pin = pinUserInfo == null ? "" : pinUserInfo.getPin();
                Logger2.logDebug(logTag, "login 走了 a2 isEmpty:" + TextUtils.isEmpty(a2Token));
            }

            Logger2.logDebug(logTag, "login：useName:" + this.userName + " PIN:" + pin + " a2 isEmpty:" + TextUtils.isEmpty(a2Token));

            // Rejects three cases with code 12 and clears the identity: no user name; neither
            // password nor A2 token; or an A2 token without a pin. For example a cached user with
            // a token but an empty pin fails here even when a password was given.
            if (TextUtils.isEmpty(userName) || (TextUtils.isEmpty(pwd) && TextUtils.isEmpty(a2Token)) || (!TextUtils.isEmpty(a2Token) && TextUtils.isEmpty(pin))) {
                pin = null;
                a2Token = null;
                this.userName = null;
                if (mCallBack != null)
                    mCallBack.onLoginFailed(APMLoginLinkNode.CHECK_PARAMS, 12, new LoginAccount(ResourceUtils.getString(2131823265), null), false, false, "Login_checkparams_error");
                return;
            }

            //获取服务器公钥
            requestPublicKey();
            // The public-key request is asynchronous, so the login starts before its answer
            // arrives.
            doPasswordLogin();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onTcpSuccess(TcpPacket packet, TcpMessageHolder holder) {
        // Only the login command's reply is handled; its message is the LoginMobileResp that
        // supplies defaults below.
        if (holder.packet.cmd == 30000) {
            LoginMobileBuf.LoginMobileResp resp = (LoginMobileBuf.LoginMobileResp) holder.getMessage();
            // Stops listening once the login reply arrives, so later reconnects no longer call
            // sendLoginPacket on this presenter.
            TcpManager.getInstance().removeStateListener(this);
            // Supplies credentials for the base-info request; each getter reads the presenter's
            // fields when called.
            DsmUserConfig config = new DsmUserConfig(ApplicationHolder.getApplication()) {
                @NonNull
                @Override
                public String getA2() {
                    // The first five characters of the stored token are dropped before it is used.
                    return a2Token.substring(5);
                }

                @Nullable
                @Override
                public String getDsmBelongType() {
                    // The configured belong type wins; the login reply's default fills in when it
                    // is empty.
                    String type = super.getDsmBelongType();
                    if (TextUtils.isEmpty(type)) {
                        return resp.getBelongInfoDefault().getDsmBelongType();
                    }

                    return type;
                }

                @Nullable
                @Override
                public String getPin() {
                    return pin;
                }

                @Nullable
                @Override
                public String getDeviceId() {
                    // Returns a belong type: the registered user's own value when non-empty,
                    // otherwise the login reply's default, which is also used when no registered
                    // user is found.
                    PinUserInfo registerInfo = PinUserCache.getInstance().findUserInfo(pin, true);
                    if (registerInfo != null) {
                        String belongType = registerInfo.getBelongType();
                        if (TextUtils.isEmpty(belongType)) {
                            return resp.getBelongInfoDefault().getBelongType();
                        } else {
                            return belongType;
                        }
                    }

                    return resp.getBelongInfoDefault().getBelongType();
                }
            };
            // Both outcomes are delivered on the main thread and end in onUserInfoResult or
            // onUserInfoError.
            AccountInNoCoroutineRepository.Companion.getUserBaseInfo(config)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        onUserInfoResult(resp, result);
                    }, result -> onUserInfoError(result));
        }
    }


    /**
     * Builds the packet from the current a2Token and loginMode, so a login route must have set
     * both first; network monitoring is told before the send, and the view gets the packet after
     * it.
     */
    public void sendLoginPacket() {
        NetworkStateMonitor.getInstance().notifyWillLogin(userName, isAutoLogin());
        NewLoginPacket packet = new NewLoginPacket(a2Token);
        packet.configure(loginMode);
        tcpSend(packet);
        mCallBack.onLoginPacketSent(packet);
    }

    /**
     * For a token the caller already holds: sets the identity, forces mode 2 and marks success
     * before connecting, so no helper login runs.
     */
    public void loginWithA2(String userName, String a2, String pin) {
        this.userName = userName;
        a2Token = a2;
        this.pin = pin;
        loginMode = 0x02;
        loginSuccess = true;
        connectAndLogin();
        Logger2.logDebug(logTag, "loginWithA2：useName:" + this.userName + " PIN:" + pin + " a2 isEmpty:" + TextUtils.isEmpty(a2));
    }

    public void loginWithAuth() {
        // The pin from the helper doubles as the user name for this route.
        userName = ShangHaiLoginSDManager.instance.getHelper().getPin();
        loginType = LoginType.AUTH;
        onJdLoginSuccess();
    }

    /**
     * Phone-code login; region only decides the flag passed on, true when it is empty. Failures
     * are tracked with the region as step before the usual mapping in handleLoginFailure.
     */
    public void loginByPhone(String region, String userName, String code) {
        loginType = LoginType.PHONE;
        this.userName = userName;
        loginHelper.loginWithCompanyToken(userName, code, region.isEmpty(), new BaseLoginHelper.LoginListener() {
            @Override
            public void onLoginResult(String token, String method) {

            }

            @Override
            public void onFailure(APMLoginLinkNode linkNode, int code, String msg, String pass, boolean needA2) {
                reportLoginTrack(region, linkNode.getValue(), String.valueOf(code), msg, pass);
                handleLoginFailure(linkNode, code, msg, pass, needA2);
            }

            @Override
            public void onCompanyLoginSuccess(int loginResult, String methodTag) {
                onJdLoginSuccess();
            }

            @Override
            public void onVerifyRequired() {

            }

            @Override
            public void onDismissVerifyDialog() {

            }
        });
    }

    /**
     * Kept from the last login() call; doPasswordLogin uses it to decide whether a stored token
     * skips the helper.
     */
    private boolean autoLogin = true;

    /**
     * Pin and access-token login with its own failure mapping: 35 gives 20 and stores pass in
     * verifyInfo; codes outside -128..-113 give 4; codes in range give 5 and store pass in
     * errorMessage. Success takes the user name from ShangHaiLoginSDManager before the shared
     * success path.
     */
    public void loginByPin(String pin, String accessToken) {
        loginHelper.loginWithIdCardAuth(pin, accessToken, new BaseLoginHelper.LoginListener() {
            @Override
            public void onLoginResult(String token, String method) {

            }

            @Override
            public void onVerifyRequired() {
                if (mCallBack != null) {
                    mCallBack.onVerifyRequired();
                }
            }

            @Override
            public void onFailure(APMLoginLinkNode linkNode, int code, String msg, String pass, boolean needA2) {
                //登录失败
                loginSuccess = false;
                reportLoginTrack(userName, linkNode.getValue(), String.valueOf(code), msg, userName);
                LoginModelManager.getInstance().setLoginState(5);

                int finalCode = 5;
                if (code == 35) {
                    finalCode = 20;
                    verifyInfo = pass;
                } else if (code < -128 || code > -113) {
                    finalCode = 4;
                } else {
                    errorMessage = pass;
                }

                if (mCallBack != null) {
                    mCallBack.onLoginFailed(linkNode, finalCode
                            , new LoginAccount(msg, "JDLoginFail code is " + finalCode)
                            , needA2, false, linkNode.getValue() + "_" + code);
                }
                reportLoginFail(code, msg, linkNode.getValue() + "_" + code);
            }

            @Override
            public void onCompanyLoginSuccess(int loginResult, String methodTag) {
                userName = ShangHaiLoginSDManager.instance.getPin2();
                loginType = LoginType.AUTH;
                onJdLoginSuccess();
            }

            @Override
            public void onDismissVerifyDialog() {
                if (mCallBack != null) {
                    mCallBack.onDismissVerifyDialog();
                }
            }
        });
    }

    /**
     * Runs the success path again, reading the ticket and pin afresh from ShangHaiLoginSDManager.
     */
    public void retryJdLogin() {
        onJdLoginSuccess();
    }

    /**
     * 获取手机关联账号列表
     */
    public void getPhoneAccountList(String countryCode, short dataAccess, String phone) {
        // Success delivers token and method through onPhoneAccountListGet; failures are tracked
        // and mapped only while a view is attached.
        loginHelper.fetchOneKeyAccountList(dataAccess, phone, countryCode, new BaseLoginHelper.LoginListener() {
            @Override
            public void onLoginResult(String token, String method) {
                if (mCallBack != null) {
                    mCallBack.onPhoneAccountListGet(token, method);
                }
            }

            @Override
            public void onFailure(APMLoginLinkNode linkNode, int code, String msg, String pass, boolean needA2) {
                if (mCallBack != null) {
                    reportLoginTrack(countryCode, linkNode.getValue(), String.valueOf(code), msg, pass);
                    handleLoginFailure(linkNode, code, msg, pass, needA2);
                }
            }

            @Override
            public void onVerifyRequired() {

            }

            @Override
            public void onCompanyLoginSuccess(int loginResult, String methodTag) {

            }

            @Override
            public void onDismissVerifyDialog() {

            }
        });

    }

    /**
     * Both branches mark the login command as pending; when connected the packet goes out at once
     * with state 3, otherwise state 4 is set and onActiveStateChanged or onConnectFailed settles
     * it.
     */
    public void connectAndLogin() {
        if (TcpManager.getInstance().isActive()) {
            //已连上
            pendingCmd = 30000;
            LoginModelManager.getInstance().setLoginState(3);
            sendLoginPacket();
        } else {
            //未连上
            pendingCmd = 30000;
            LoginModelManager.getInstance().setLoginState(4);
            TcpManager.getInstance().start();
        }
    }

    @Override
    public void destroy() {
        // Unregisters first so no TCP event reaches a presenter being torn down, then releases the
        // helper after the base cleanup.
        TcpManager.getInstance().removeStateListener(this);
        super.destroy();
        loginHelper.release();
    }

    @Override
    public void onConnectFailed() {
        // A connection failure counts only while a login is pending; it clears the command and
        // reports code 10.
        if (pendingCmd == 30000) {
            LoginModelManager.getInstance().setLoginState(5);
            pendingCmd = 0;
            if (mCallBack != null) {
                mCallBack.onLoginFailed(APMLoginLinkNode.TCP_LOGIN, 10, new LoginAccount(ResourceUtils.getString(2131823038), null), false, true, "tcp_connect_fail");
            }
        }
    }

    public void loginByPhoneCode(String accessToken, String jdAccount, String verifyCode, String accessCode) {
        // Checks a message code; success goes through the same onPhoneAccountListGet callback as
        // getPhoneAccountList.
        loginHelper.verifyMessageCode(accessToken, jdAccount, verifyCode, accessCode, new BaseLoginHelper.LoginListener() {
            @Override
            public void onLoginResult(String token, String method) {
                if (mCallBack != null) {
                    mCallBack.onPhoneAccountListGet(token, method);
                }
            }

            @Override
            public void onFailure(APMLoginLinkNode linkNode, int code, String msg, String pass, boolean needA2) {
                if (mCallBack != null) {
                    reportLoginTrack(jdAccount, linkNode.getValue(), String.valueOf(code), msg, pass);
                    handleLoginFailure(linkNode, code, msg, pass, needA2);
                }
            }

            @Override
            public void onVerifyRequired() {

            }

            @Override
            public void onCompanyLoginSuccess(int loginResult, String methodTag) {

            }

            @Override
            public void onDismissVerifyDialog() {

            }
        });
    }

    /**
     * Skips null entries and those with an empty user name; the list is built on the first call
     * only.
     */
    public ArrayList<PinUserInfo> getPinUserList() {
        if (pinUserList == null) {
            pinUserList = new ArrayList<>();
            List<PinUserInfo> pinUserInfos = PinUserCache.getInstance().getAllUserInfos();
            if (pinUserInfos != null && !pinUserInfos.isEmpty()) {
                for (PinUserInfo userInfo : pinUserInfos) {
                    if (userInfo != null && !StringUtils2.isEmpty(userInfo.getUserName())) {
                        pinUserList.add(userInfo);
                    }
                }
            }
        }

        return pinUserList;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    @Override
    public void onTcpFailure(TcpPacket packet, TcpMessageHolder holder) {
        // Once login has succeeded, late TCP failures are only logged and leave the state
        // untouched.
        if (LoginModelManager.getInstance().isLoginSuccess()) {
            //已登录成功
            Logger2.logDebug("onLoginFailure~~~~~~~isIsLoginSuccess");
        } else {
            LoginModelManager.getInstance().setLoginState(5);
            if (mCallBack == null) {
                return;
            }
            // Code 1000 fails the login, asks TcpManager to resend its cached packets and stops
            // the connection.
            if (holder.code == 1000) {
                mCallBack.onLoginFailed(APMLoginLinkNode.TCP_LOGIN, holder.code, new LoginAccount(ResourceUtils.getString(2131823038), ""), false, true, APMLoginLinkNode.TCP_LOGIN.name() + "_" + holder.code);
                TcpManager.getInstance().resendCachedPackets(true);
                TcpManager.getInstance().stop();
                if (packet.cmd == 30000) {
                    reportLoginTrack(userName, APMLoginLinkNode.TCP_LOGIN.getValue(), String.valueOf(holder.code), ResourceUtils.getString(2131823038), packet.toString());
                }
                reportLoginFail(holder.code, holder.msg, APMLoginLinkNode.TCP_LOGIN.getValue() + "_" + holder.code);
            } else {
                if (packet.cmd == 30000) {
                    // Code 2 on the login reply is reported to the view as -1 and tracked with its
                    // own path.
                    if (holder.code == 2) {
                        reportLoginFail(holder.code, holder.msg, APMLoginLinkNode.TCP_LOGIN.name() + "_" + "A2失效");
                        if (mCallBack != null)
                            mCallBack.onLoginFailed(APMLoginLinkNode.TCP_LOGIN, -1, new LoginAccount(holder.msg, "TCP_RESP_FAILURE_NEED_RELOGIN"), false, true, APMLoginLinkNode.TCP_LOGIN.name() + "_" + holder.code);
                    } else {
                        mCallBack.onLoginFailed(APMLoginLinkNode.TCP_LOGIN, holder.code, new LoginAccount(holder.msg, "cmd is " + holder.cmd + " resp.code is " + holder.code), false, true, APMLoginLinkNode.TCP_LOGIN.name() + "_" + holder.code);
                        reportLoginFail(holder.code, holder.msg, APMLoginLinkNode.TCP_LOGIN.name() + "_" + holder.code);
                    }

                    // When the failure carries a LoginMobileResp, its node and result codes are
                    // tracked; otherwise the holder is only logged.
                    if (holder.getMessage() != null && holder.getMessage() instanceof LoginMobileBuf.LoginMobileResp) {
                        LoginMobileBuf.LoginMobileResp loginResp = (LoginMobileBuf.LoginMobileResp) holder.getMessage();
                        reportLoginTrack(userName, loginResp.getNodeCode(), loginResp.getResultCode(), holder.msg, packet.toString());
                    } else {
                        try {
                            Logger2.logDebug("accountBC:" + holder);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // Failures for other commands are reported with a TCP_GET_USERINFO path.
                    mCallBack.onLoginFailed(APMLoginLinkNode.TCP_LOGIN, holder.code, new LoginAccount(holder.msg, "cmd is " + holder.cmd + " resp.code is " + holder.code), false, true, APMLoginLinkNode.TCP_GET_USERINFO.name() + "_" + holder.code);
                }
            }
        }
    }

    /**
     * 生成clientIp参数，用于登录
     *
     * @return string
     */
    String generateClientIp() {
        String ipLast = ((int) (Math.random() * 255)) + "." + (int) (Math.random() * 255);
        return "192.168." + ipLast;
    }

    @Override
    public void onActiveStateChanged(boolean active) {
        // Only a link coming up matters; pendingCmd is cleared afterwards in every branch.
        if (active) {
            if (pendingCmd == 30000) {
                // A pending login is sent only while the state is 4 or 3; any other state, such as
                // 5 after a failure, drops it.
                if (LoginModelManager.getInstance().getLoginState() == 4 || LoginModelManager.getInstance().getLoginState() == 3) {
                    LoginModelManager.getInstance().setLoginState(3);
                    sendLoginPacket();
                }
            } else {
                //网络变化的会走这里
                if (!LoginModelManager.getInstance().isLoginSuccess() && mCallBack.getContext() == null && JmConfig.INSTANCE.getBoolean("loginPrefix", "autoLoginOnNet", true)) {
                    if (LoginModelManager.getInstance().getLoginState() == 3) {
                        //在登录中 不需要重复发登录请求
                        return;
                    }
                    LoginModelManager.getInstance().setLoginState(3);
                    sendLoginPacket();
                }
            }
            pendingCmd = 0;
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getLoginTypeCode() {
        // loginType is only ever assigned enum constants, starting with AUTO, so it is never null
        // here.
        return loginType.code();
    }

    @Override
    public void onFailure(HttpResponse2 response) {
        // Keeps the interface's default handling, then reports any non-200 code against
        // getPublicKey.
        HttpRespListener.super.onFailure(response);
        int errCode = response.code;
        if (errCode != 200) {
            LoginEventReporter.instance.reportLoginFailure("getPublicKey", String.valueOf(errCode), response.message, "getPublicKey_failed");
        }
    }

    /**
     * Posts a body shaped {"param":{appKey, accessToken, version}} to the gateway API on the io
     * scheduler and hands the parsed PublicKeyEntity to onPublicKeyGot on the main thread; errors
     * go to onPublicKeyError.
     */
    public void requestPublicKey() {
        ApiRequest<PublicKeyEntity> request = new ApiRequest<PublicKeyEntity>() {
            @NonNull
            @Override
            public String getBody() {
                JSONObject object = new JSONObject();
                JSONObject param = new JSONObject();
                try {
                    object.put("appKey", "000000");
                    object.put("accessToken", "000000");
                    object.put("version", "5.0");
                    param.put("param", object);
                } catch (JSONException e) {
                    // A JSON error only prints, leaving the body with whatever fields were already
                    // added.
                    e.printStackTrace();
                }
                return param.toString();
            }

            @NonNull
            @Override
            public Type getType() {
                // The anonymous TypeToken keeps the generic type so the response parses as
                // ApiResponse<PublicKeyEntity>.
                return new TypeToken<ApiResponse<PublicKeyEntity>>() {
                }.getType();
            }

            @NonNull
            @Override
            public String getApi() {
                return "dsm.jm.platform.NavigationProvider.gw";
            }
        };
        ApiManager
                .request(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<>(request, result -> onPublicKeyGot(result), (integer, s) -> onPublicKeyError(integer, s)));
    }

    public String getUserName() {
        return userName;
    }

    public void showVerifyDialog(Activity activity, String countryCode, BaseLoginHelper.LoginListener listener, String phoneNumber) {
        // The caller's listener receives the results directly; this presenter's state is not
        // touched.
        loginHelper.requestPhoneCaptcha(activity, countryCode, listener, phoneNumber);
    }

    /**
     * Pushes are ignored.
     */
    @Override
    public void onTcpPush(Object o) {
    }
}
