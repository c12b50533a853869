/*
 * Presenter for the login screen that runs each sign-in path: password, phone or one-key, carrier
 * account list, A2 ticket, auth-SDK pin and cached auto-login. Entry methods set the mode and fill
 * the shared pinUserInfo. Some paths first log out an active session through LoginModelManager and
 * carry on in its callback; the others call the LoginPresenter model directly. The model answers
 * through LoginCallback. onTcpLoginSuccess merges server and cached data into pinUserInfo, then
 * dealWithLoginSuccess runs on a background thread to save the user, notify services, open the
 * main tab and destroy the model. onLoginFailed chooses by error code what to clear, report and
 * show. The view can be null after onDestroy, so view calls are guarded.
 */
package com.meltatix.login.presenter;

import logging.Logger2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jd.jmworkstation.jmview.utils.ThreadUtils2;
import com.jm.performance.util.BaseInfoHelper;
import com.jm.performance.buried.APMLoginLinkNode;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.UserBaseInfoResp;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinRoleUserInfo;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.db.entity.RoleInfoNew;
import com.obdanor.login.usercenter.manager.UserCenterManager;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.obdanor.tab.TabRepository;
import com.obdanor.update.JmUpdateManager;
import com.meltatix.application.AppActivityManager;
import com.meltatix.base.BasePresenter;
import com.meltatix.helper.PerfEventReporter;
import com.meltatix.login.LoginModelManager;
import com.meltatix.login.R;
import com.meltatix.login.contract.JMLoginContract;
import com.meltatix.login.datarepository.AccountInNoCoroutineRepository;
import com.meltatix.login.datarepository.ImRepository;
import com.meltatix.login.entity.LoginAccount;
import com.meltatix.login.entity.LoginType;
import com.meltatix.login.helper.BaseLoginHelper;
import com.meltatix.login.helper.LoginApmCallback;
import com.meltatix.login.helper.LoginEventReporter;
import com.meltatix.login.helper.LoginTracker;
import com.meltatix.login.helper.PreLoginBannerManager;
import com.meltatix.login.helper.ShangHaiLoginSDManager;
import com.meltatix.login.model.LoginPresenter;
import com.meltatix.login.view.JMLoginActivity;
import com.meltatix.net.tcp.TcpManager;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CoroutineManager;
import com.meltatix.utils.NavigationUtils;
import com.meltatix.utils.StringUtils2;

import app.lifecycle.NetworkStateMonitor;

import dd.login.LoginNavigator;

import card.CardFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jd.fenlevo_sdk.util.MD5;

public class JMLoginPresenter extends BasePresenter<LoginPresenter, JMLoginContract.JMLoginView>
        implements JMLoginContract.Presenter, JMLoginContract.LoginCallback {
    /**
     * Tag for the debug logs in the A2 and TCP-success paths.
     */
    private String logTag = "JMLogin";
    private String userName = "";
    // ONE_KEY | PWD | PHONE | WANG_AN
    private String loginMode = "";
    /**
     * Shared record built up across one flow: entry methods set name, type and password length,
     * onTcpLoginSuccess adds server fields, and dealWithLoginSuccess saves it. autoLogin swaps it
     * for the cached object.
     */
    private PinUserInfo pinUserInfo = new PinUserInfo();
    /**
     * Passed as the last argument of model.login. onLoginClick only ever sets it to true, so a
     * true from an earlier click stays set.
     */
    private boolean rememberPin = false;
    /**
     * Forwarded to logout calls. The value 2 sets the flag passed to openMainTab and forces
     * finishLoginFlow after success.
     */
    private int loginSource;
    /**
     * Cleared after the first notifyLogoutAll, so that broadcast goes out at most once per
     * presenter instance.
     */
    private boolean canNotifyLogout = true;

    public JMLoginPresenter(JMLoginContract.JMLoginView pView) {
        super(pView);
    }


    /**
     * Requests the public key before anything else. If a session is active, it logs out first and
     * opens the verify dialog from the callback; otherwise it opens the dialog at once.
     */
    public void startLogin(Activity host, String account, String passWord, BaseLoginHelper.LoginListener loginListener) {
        if (this.model != null) {
            this.model.requestPublicKey();
        }
        if (LoginModelManager.getInstance().isLogin()) {
            LoginModelManager.getInstance().logout(this.loginSource, true, 1, (autoVerify, errorReason) -> handleLoginCheckResult(host, account, loginListener, passWord, autoVerify, errorReason));
        } else {
            if (this.model != null) {
                this.model.showVerifyDialog(host, account, loginListener, passWord);
            }
        }
    }

    /**
     * autoVerify true means the logout went through and the verify dialog may open. Otherwise the
     * failure is reported as TCP_LOGOUT with code 11, and the error reason goes in the account
     * slot of LoginAccount. Code 11 is on the keep list, so saved password state survives. With a
     * view attached, the flow reaches postLoginFailure(11, errorReason, ...).
     */
    private void handleLoginCheckResult(Activity host, String account, BaseLoginHelper.LoginListener loginListener, String passWord, boolean autoVerify, String errorReason) {
        if (autoVerify) {
            if (this.model != null) {
                this.model.showVerifyDialog(host, account, loginListener, passWord);
            }
        } else {
            APMLoginLinkNode reason = APMLoginLinkNode.TCP_LOGOUT;
            LoginAccount loginAccount = new LoginAccount(errorReason, null);
            onLoginFailed(reason, 11, loginAccount, true, true, reason.getValue());
        }
    }

    /**
     * Same pattern as handleLoginCheckResult, but it resumes with a non-auto model.login. The
     * blocked parameter is the rememberPin value captured by loginWithPassword, and trustedDevices
     * is false on failure.
     */
    private void handleLogoutResult(String userName, String passWord, boolean blocked, boolean autoVerify, String errorReason) {
        if (autoVerify) {
            if (this.model != null) {
                this.model.login(userName, passWord, false, blocked);
            }
        } else {
            APMLoginLinkNode reason = APMLoginLinkNode.TCP_LOGOUT;
            LoginAccount loginAccount = new LoginAccount(errorReason, null);
            onLoginFailed(reason, 11, loginAccount, false, true, reason.getValue());
        }
    }

    /**
     * Posts essential-change 3 to NetworkStateMonitor. dealWithLoginSuccess calls it on the UI
     * thread after a tab bar config update.
     */
    private static void clearLoginState() {
        NetworkStateMonitor.getInstance().notifyEssentialChanged(3);
    }

    public void loginWithPhoneNumber(String areaCode, String phoneNumber, String accountID, String token) {
        this.userName = phoneNumber;
        // An empty phone number marks a one-key login; any other value marks a phone login.
        this.loginMode = phoneNumber.isEmpty() ? "ONE_KEY" : "PHONE";
        pinUserInfo.setLoginType(1);
        // The account ID is lowercased before storing, and the area code is kept in the avatar URL
        // field.
        pinUserInfo.setUserName(accountID.toLowerCase());
        pinUserInfo.setPhone(phoneNumber);
        pinUserInfo.setAvatarUrl(areaCode);
        // The password length is fixed at 6 for this path, as it is in showLoginResult and
        // prepareLoginWithUser.
        pinUserInfo.setPwdLength(6);
        if (this.model != null) {
            this.model.loginByPhone(phoneNumber, accountID, token);
        }
    }

    public void loginWithWangAn() {
        // The pin comes from ShangHaiLoginSDManager's helper and becomes both the user name and
        // the tracked userName.
        String wangAnPin = ShangHaiLoginSDManager.INSTANCE.getHelper().getPin();
        this.pinUserInfo.setUserName(wangAnPin);
        this.loginMode = "WANG_AN";
        this.userName = wangAnPin;
        this.model.loginWithAuth();
    }

    /**
     * Maps the carrier code to a user type. "CM" gives 0, "CU" gives 1, and anything else, null
     * included, gives 2. For example, "CT" requests the account list with type 2.
     */
    public void loginWithCarrier(String pinAccount, String carrierName, String channelSource) {
        short userType;
        if ("CM".equals(carrierName)) {
            userType = 0;
        } else if ("CU".equals(carrierName)) {
            userType = 1;
        } else {
            userType = 2;
        }
        if (this.model != null) {
            this.model.getPhoneAccountList(pinAccount, userType, channelSource);
        }
    }


    public void onShowLoginPage() {
        if (this.model != null) {
            this.model.retryJdLogin();
        }
    }

    /**
     * The password length is set only when a model still exists.
     */
    public void showLoginResult(String pin, String redirectURL) {
        if (model != null) {
            pinUserInfo.setPwdLength(6);
            model.loginByPin(pin, redirectURL);
        }
    }

    public void showRouteLogin(String path, String token, String token2, String verifyToken) {
        if (this.model != null) {
            this.model.loginByPhoneCode(path, token, token2, verifyToken);
        }
    }


    /**
     * A blocked call returns before any field changes. The fields are set before validation, so a
     * failed check is still reported under the PWD mode.
     */
    public void loginWithPassword(Context context, String userName, String pin, boolean rememberPin, int pwdLength, boolean blocked, int loginSource) {
        if (blocked) {
            return;
        }
        this.loginSource = loginSource;
        this.rememberPin = rememberPin;
        this.userName = userName;
        this.loginMode = "PWD";
        this.pinUserInfo.setUserName(userName);
        if (checkLoginParams(context, userName, pin)) {
            this.pinUserInfo.setAutoLogin(false);
            this.pinUserInfo.setPwdLength(pwdLength);
            Logger2.logDebug("prelogin-TAG", "login");
            // Logs out first only when the cached current user has auto-login on and a session is
            // active. In every other case it calls model.login directly.
            if (PinUserCache.getInstance5().getCurrentUserInfo() != null && PinUserCache.getInstance5().getCurrentUserInfo().isAutoLogin() && LoginModelManager.getInstance().isLogin()) {
                Logger2.logDebug("prelogin-TAG", "login logout loginpin:" + PinUserCache.getInstance5().getCurrentPinKey() + "  userName:" + userName);
                // The captured rememberPin is passed into handleLogoutResult's blocked slot.
                LoginModelManager.getInstance().logout(loginSource, true, 1, (autoVerify, errorReason) -> handleLogoutResult(userName, pin, rememberPin, autoVerify, errorReason));
            } else {
                if (this.model != null) {
                    this.model.login(userName, pin, false, rememberPin);
                }
            }
        } else {
            // Local validation failure is posted as code -1 with an empty message.
            postLoginFailure(-1, "", "localParamsCheckFail_pwdoraccount_isempty");
        }
    }


    /**
     * Continuation for onLoginClick after its logout. It resumes with a non-auto login and the
     * current rememberPin, or reports a TCP_LOGOUT failure with code 11.
     */
    private void continueLogin(String account, String passWord, boolean autoVerify, String errorReason) {
        if (autoVerify) {
            model.login(account, passWord, false, rememberPin);
        } else {
            APMLoginLinkNode reason = APMLoginLinkNode.TCP_LOGOUT;
            LoginAccount loginAccount = new LoginAccount(errorReason, null);
            onLoginFailed(reason, 11, loginAccount, false, true, reason.getValue());
        }
    }

    /**
     * The name is checked before the pin, so only the first empty field gets a toast. Emptiness
     * follows StringUtils2.isEmpty.
     */
    private boolean checkLoginParams(Context context, String userName, String pin) {
        if (StringUtils2.isEmpty(userName)) {
            ToastUtils2.showToast(context, R.string.pin_is_null);
            return false;
        }
        if (StringUtils2.isEmpty(pin)) {
            ToastUtils2.showToast(context, R.string.input_pwd);
            return false;
        }
        return true;
    }

    @Override
    public void autoLogin() {
        Logger2.logDebug("prelogin-TAG", "autoLogin");
        // Nothing happens when there is no cached current user or the model is gone.
        PinUserInfo userInfo = PinUserCache.getInstance5().getCurrentUserInfo();
        if (userInfo != null && model != null) {
            // Replaces the shared record with the cached object, so later success writes update
            // that same record. The login uses an empty password with both flags true.
            pinUserInfo = userInfo;
            model.login(userInfo.getUserName(), "", true, true);
        }
    }

    public void onShowRelogin() {
        if (this.model != null) {
            this.model.connectAndLogin();
        }
    }

    public void logoutAndLoginWithUserName(String userName, String dsmToken, String routerUrl) {
        if (LoginModelManager.getInstance().isLogin()) {
            // Logs out with source 3 when a session is active, then prepares the A2 login from the
            // callback.
            LoginModelManager.getInstance().logout(3, true, 1, (autoVerify, reason) -> logoutWithUserName(userName, dsmToken, routerUrl, autoVerify, reason));
        } else {
            prepareLoginWithUser(userName, dsmToken, routerUrl);
            Logger2.logDebug(this.logTag, "logoutAndThenWithUserName ：useName:" + userName + " PIN:" + routerUrl +
                    " a2 isEmpty:" + TextUtils.isEmpty(dsmToken));
        }
    }

    /**
     * Runs the A2 login whatever the logout result was; autoVerify and errorReason are only
     * received.
     */
    private void logoutWithUserName(String userName, String dsmToken, String routerUrl, boolean autoVerify, String errorReason) {
        prepareLoginWithUser(userName, dsmToken, routerUrl);
        Logger2.logDebug(this.logTag, "logoutAndThenWithUserName out：useName:" + userName + " PIN:" + routerUrl +
                " a2 isEmpty:" + TextUtils.isEmpty(dsmToken));
    }

    /**
     * Sets type 1, the lowercased name and length 6 before handing the name, token and router URL
     * to the model.
     */
    private void prepareLoginWithUser(String userName, String dsmToken, String routerUrl) {
        pinUserInfo.setLoginType(1);
        pinUserInfo.setUserName(userName.toLowerCase());
        pinUserInfo.setPwdLength(6);
        if (this.model != null) {
            this.model.loginWithA2(userName, dsmToken, routerUrl);
        }
    }

    @Override
    public String getLoginModelTrackID() {
        if (view != null) {
            return view.getLoginModelTrackID();
        }
        return "";
    }

    @Override
    public void onLogoutCheck() {
        if (model != null) {
            // Runs only while a model exists. The callback result decides between reconnecting and
            // reporting failure.
            LoginModelManager.getInstance().logout(this.loginSource, true, 1, (autoVerify, message) -> handleLogoutVerify(autoVerify, message));
        }
    }

    private void handleLogoutVerify(boolean pass, String errorReason) {
        if (pass) {
            onShowRelogin();
        } else {
            if (view != null) {
                // Calls the view directly with code 19 and a fixed message, without posting to the
                // UI thread.
                view.onLoginFailed(19, "退出登录失败，请重试", APMLoginLinkNode.TCP_LOGOUT.getValue());
            }
        }
    }

    /**
     * Navigation is posted to the UI thread, while ProcessLauncher is notified on the calling
     * thread.
     */
    public void finishLoginFlow() {
        ThreadUtils2.runOnUiThread(() -> finishLoginRequest());
        ProcessLauncher.getDefault().onLoginFlowFinished();
    }

    public boolean isVerifyDeviceEnabled() {
        // Returns false once the model has been destroyed after a success or a headless failure.
        if (model != null) {
            return model.isLoginSuccess();
        }
        return false;
    }

    @Override
    public ArrayList<PinUserInfo> getPinUserInfoList() {
        // Returns an empty list without a model, so clearSavedPinState then changes nothing.
        if (model != null) {
            return model.getPinUserList();
        }
        return new ArrayList<>();
    }

    @Override
    public void autoLoginWithType(int loginType) {
        // Stores the type as loginSource, which later drives logout and main-tab handling, then
        // runs the normal auto-login.
        loginSource = loginType;
        autoLogin();
    }

    @Override
    protected LoginPresenter createModel() {
        // The model reports back through LoginApmCallback, which wraps this presenter.
        return new LoginPresenter(new LoginApmCallback(this));
    }

    /**
     * 登录账号
     */
    @Override
    public void onLoginClick(EditText userNameView, EditText pinView, boolean defaultPin, int loginSource) {
        Context context = userNameView.getContext();
        this.loginSource = loginSource;
        // Lowercased first, then trimmed, so a cache lookup of " Abc " uses "abc".
        String userName = userNameView.getText().toString().toLowerCase().trim();
        pinUserInfo.setUserName(userName);

        PinUserInfo userInfo = null;

        // Finds the saved record. When the name equals the default account and a current pin
        // exists, the record is looked up by that pin. Otherwise the first cached entry with a
        // matching name wins.
        if (!TextUtils.isEmpty(userName)) {
            if (userName.equals(PinUserCache.getInstance5().getDefaultAccount()) && !TextUtils.isEmpty(PinUserCache.getInstance5().getCurrentUserPin())) {
                userInfo = PinUserCache.getInstance5().getUserInfoByPin(PinUserCache.getInstance5().getCurrentUserPin());
            } else {
                for (PinUserInfo info : PinUserCache.getInstance5().getAllUserInfos()) {
                    if (info != null && info.getUserName().equals(userName)) {
                        userInfo = info;
                        break;
                    }
                }
            }
        }

        if (userInfo != null) {
            // Only the length of the saved password is compared, not its value. If the typed
            // length equals the saved length, the login is treated as a remembered password.
            if (pinView.getText().toString().length() == userInfo.getPwdLength()) {
                this.rememberPin = true;
            }
        }

        // The model receives the MD5 hash of the trimmed input, never the plain text.
        String pin = encryptPassword(pinView);
        if (checkLoginParams(context, userName, pin)) {
            pinUserInfo.setAutoLogin(defaultPin);
            // The stored length comes from the untrimmed field, while the hash uses the trimmed
            // text.
            pinUserInfo.setPwdLength(pinView.length());
            // Uses the same logout-first rule as loginWithPassword, then resumes in continueLogin.
            if (PinUserCache.getInstance5().getCurrentUserInfo() != null && PinUserCache.getInstance5().getCurrentUserInfo().isAutoLogin() && LoginModelManager.getInstance().isLogin()) {
                LoginModelManager.getInstance().logout(loginSource, true, 1, (autoVerify, errorReason) -> continueLogin(userName, pin, autoVerify, errorReason));
            } else {
                model.login(userName, pin, defaultPin, rememberPin);
            }
        } else {
            postLoginFailure(-1, "", "localParamsCheckFail_pwdoraccount_isempty");
        }
    }

    private String encryptPassword(EditText pinView) {
        String verifyCode = pinView.getText().toString().trim();
        return MD5.encrypt32(verifyCode);
    }

    @Override
    public void onTcpLoginSuccess(LoginMobileBuf.LoginMobileResp loginMobileResp, UserBaseInfoResp userBaseInfoResp, String pin, String userName) {
        // The pin parameter is stored as the extra code and the userName parameter as the pin.
        Logger2.logDebug(logTag, "onTcpLoginSuccess：" + " PIN:" + userName + " a2 isEmpty:" + TextUtils.isEmpty(pin));
        LoginEventReporter.instance.reportLoginSuccess();
        pinUserInfo.setAccessToken(loginMobileResp.getAccessToken());
        pinUserInfo.setPin(userName);
        pinUserInfo.setExtraCode(pin);
        // The user name comes back from the model rather than from the callback arguments.
        pinUserInfo.setUserName(model.getUserName());
        RoleInfoNew userBelongInfo = userBaseInfoResp.getUserBelongInfo();
        if (userBelongInfo != null) {
            pinUserInfo.setBelongBizId(userBelongInfo.getBelongBizId());
            pinUserInfo.setBelongTypeName(userBelongInfo.getBelongTypeName());
            pinUserInfo.setBelongType(userBelongInfo.getBelongType());
            // The sub-pin flag is true only for the string "1".
            pinUserInfo.setSubPin("1".equals(userBelongInfo.getSubPin()));
            pinUserInfo.dsmBelongType = userBelongInfo.getDsmBelongType();
            pinUserInfo.deviceId = userBelongInfo.getAccountBelongType();
        } else {
            Logger2.logDebug(logTag, "onTcpLoginSuccess：" + " PIN: " + "getUserBaseInfoResp.getUserBelongInfo()  is null");
        }
        pinUserInfo.setRouting(userBaseInfoResp.getRouting());
        // Enabled only when newGrowth equals 1.
        pinUserInfo.setEnabled(userBaseInfoResp.getNewGrowth() == 1);
        // Loads the role record by pin key or creates one, updates it and saves it before the user
        // record itself is saved.
        PinRoleUserInfo roleUserInfo = PinUserCache.getInstance5().getRoleUserInfo(pinUserInfo.getPinKey());
        if (roleUserInfo == null) {
            roleUserInfo = new PinRoleUserInfo();
        }
        roleUserInfo.setUserId(userName);
        roleUserInfo.setShopId(pinUserInfo.getBelongType());
        roleUserInfo.setSortOrder(userBaseInfoResp.getNewMyShop());
        PinUserCache.getInstance5().saveRoleUserInfo(roleUserInfo);
        if (userBaseInfoResp.getUserApplyInfo() != null) {
            pinUserInfo.setShopStatus(userBaseInfoResp.getUserApplyInfo().getShopStatus());
            pinUserInfo.setOpenShopStatus(userBaseInfoResp.getUserApplyInfo().getPhase());
            pinUserInfo.setOpenShopType(userBaseInfoResp.getUserApplyInfo().getTag());
            pinUserInfo.setMessageCShop(userBaseInfoResp.getMessageCShop());
        } else {
            Logger2.logDebug(logTag, "onTcpLoginSuccess：" + " PIN: " + "getUserBaseInfoResp.getUserApplyInfo()  is null");
        }
        // Looks up the previously cached record for this pin so its dd fields and login type can
        // be merged in.
        PinUserInfo userInfo = PinUserCache.getInstance5().getUserInfoByPin(pinUserInfo.getPin());
        if (model != null) {
            // The model's type is set first, so the AUTO check below can swap in the cached type.
            pinUserInfo.setLoginType(model.getLoginTypeCode());
        }
        if (userInfo != null) {
            // A routing value that differs from the cached one triggers reset code 2 on the UI
            // thread.
            if (userInfo.getRouting() != userBaseInfoResp.getRouting()) {
                ThreadUtils2.runOnUiThread(JMLoginPresenter::resetUserDataState);
            }
            pinUserInfo.setDdAid(userInfo.getDdAid());
            pinUserInfo.setDdPath(userInfo.getDdPath());
            pinUserInfo.setDdPortrait(userInfo.getDdPortrait());
            pinUserInfo.setDdStatus(userInfo.getDdStatus());
            // An auto-login keeps the type of the earlier login rather than reporting AUTO.
            if (pinUserInfo.getLoginType() == LoginType.AUTO.code()) {
                pinUserInfo.setLoginType(userInfo.getLoginType());
            }
        }
        // Persisting and follow-up work run off the calling thread.
        ThreadUtils2.runInBackground(() -> onUserInfoLoaded(userBaseInfoResp));
    }

    /**
     * Posts essential-change 2 to NetworkStateMonitor when the server routing changes for a known
     * user.
     */
    private static void resetUserDataState() {
        NetworkStateMonitor.getInstance().notifyEssentialChanged(2);
    }

    private void onUserInfoLoaded(UserBaseInfoResp userBaseInfoResp) {
        dealWithLoginSuccess(userBaseInfoResp);

    }

    /**
     * Opens the main tab from the view's activity, or from the application when the view is gone.
     * The flag is true only for loginSource 2.
     */
    private void finishLoginRequest() {
        if (view != null) {
            view.onRequestComplete();
            NavigationUtils.openMainTab(view.getActivity(), loginSource == 2);
        } else {
            NavigationUtils.openMainTab(JmAppProxy.mInstance.getApplication(), loginSource == 2);
        }
    }

    private void notifyLoginFailed(int code, String extra, String buildinRouter) {
        if (view != null) {
            view.onLoginFailed(code, extra, buildinRouter);
            view.onRequestComplete();
        }
    }

    /**
     * Drops the failure when no view is attached at the time of the call; otherwise the view is
     * notified on the UI thread.
     */
    private void postLoginFailure(int code, String extra, String buildin_router) {
        if (view != null) {
            ThreadUtils2.runOnUiThread(() -> notifyLoginFailed(code, extra, buildin_router));
        }
    }

    /**
     * Reports only login, logout, user-info and check-params failures; any other node returns
     * early. For example, a TCP_LOGIN failure in PWD mode sends BusinessLogin_Result_Psw with
     * operation "login_onLoginFailure".
     */
    private void reportLoginFailureEvent(APMLoginLinkNode reason, String account, int code) {
        String operation;
        if (reason == APMLoginLinkNode.TCP_LOGIN) {
            operation = "login";
        } else if (reason == APMLoginLinkNode.TCP_LOGOUT) {
            operation = "logout";
        } else if (reason == APMLoginLinkNode.TCP_GET_USERINFO) {
            operation = "getUserInfo";
        } else if (reason == APMLoginLinkNode.CHECK_PARAMS) {
            operation = "check_params";
        } else {
            return;
        }
        String eventType;
        switch (loginMode) {
            case "ONE_KEY":
                eventType = "BusinessLogin_Result_Local";
                break;
            case "PWD":
                eventType = "BusinessLogin_Result_Psw";
                break;
            case "PHONE":
                eventType = "BusinessLogin_Result_Other";
                break;
            case "WANG_AN":
                eventType = "BusinessLogin_Result_WANG_AN";
                break;
            default:
                eventType = "BusinessLogin_Result_AUTO";
                break;

        }
        LoginEventReporter.reportLoginFailure(eventType, String.valueOf(code), account, operation + "_onLoginFailure");
    }

    @Override
    public void onLoginFailed(APMLoginLinkNode reason, int code, LoginAccount account, boolean trustedDevices, boolean logoutCurrentUser, String extra) {
        // Resets the flow first. With no view, the model is destroyed and nulled, so later guarded
        // calls skip it.
        LoginModelManager.getInstance().resetLoginFlow();
        if (view == null) {
            if (model != null) {
                model.destroy();
                model = null;
            }
        }
        // For logout failures this holds the error reason rather than an account name.
        String username = account.getAccount();
        String errorMessage = "";
        reportLoginFailureEvent(reason, username != null ? username : "", code);

        // Closes the login activity only when a view exists, more than one activity is stacked and
        // the model reports success.
        if (view != null && !(AppActivityManager.getInstance().getActivityStack().empty()) && AppActivityManager.getInstance().getActivityStack().size() > 1 && isVerifyDeviceEnabled()) {
            AppActivityManager.getInstance().finishActivity(JMLoginActivity.class);
        }
        Logger2.logInfo("pinnull", "onLoginFailure,  defatuletPin:" + PinUserCache.getInstance5().getCurrentUserPin() + "  code:" + code);
        // Codes 5, 21 and 17 open view dialogs and blank the username so the later message is
        // empty. Without a view or model, they clear saved password state instead.
        if (code == 5) {
            if (view != null && model != null) {
                view.onLoginFailedToJumpUrl(extra, username, model.getErrorMessage(), trustedDevices);
                username = "";
            } else {
                clearSavedPinState();
            }
        } else if (code == 21) {
            if (view != null && model != null) {
                view.onLoginFailedToJumpUrlToAddVerify(username, model.getErrorMessage(), trustedDevices);
                username = "";
            } else {
                clearSavedPinState();
            }
        } else if (code == 17) {
            if (view != null && model != null) {
                view.onShowTrustedDevicesDialog(trustedDevices);
                username = "";
            } else {
                clearSavedPinState();
            }
        } else if (code != CardFragment.IGNORED_ERROR_CODE && code != 8 && code != 1000 && code != 1002 && code != 12 && code != 10 && code != 11 && code != 65535) {
            // the saved pin state is kept only for the codes listed above
            clearSavedPinState();
        }
        // Sends the logout-all notice once, and only when the caller asks for it.
        if (canNotifyLogout && logoutCurrentUser) {
            UserCenterManager accountManager = Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager");
            if (accountManager != null) {
                accountManager.notifyLogoutAll();
            }
            canNotifyLogout = false;
        }

        // The headless exclusion list leaves out 11 and 12. So with no view, code 11 still
        // broadcasts the failure and reopens the login activity, while code 10 falls to the branch
        // below, where postLoginFailure drops it.
        if (view == null && code != CardFragment.IGNORED_ERROR_CODE && code != 8 && code != 1000 && code != 1002 && code != 10 && code != 65535) {
            RxBus2.getDefault().post("", "RXBUS_TAG_LOGIN_FAILURE");
            // Prefers the current activity as context and falls back to the application.
            ContextWrapper context = AppActivityManager.getInstance().getCurrentActivity();
            if (context == null) {
                context = JmAppProxy.mInstance.getApplication();
            }
            Router.getServiceByUri(LoginNavigator.class, "/jmLibjm/loginactivity").toLoginActivity(context, 1);
        } else {
            if (code == 16) {
                if (view != null) {
                    view.onShowToRegisterDialog();
                }
            } else if (code == 18) {
                if (view != null) {
                    view.onShowAccountFreezeDialog();
                }
            } else if (code == 20) {
                if (view != null) {
                    view.toBindChinaNetAccount(model.verifyInfo);
                }
            } else {
                // For the default account on code -1, its login state is updated, the default user
                // reloaded, and the username used as the message.
                if (code == -1 && model != null && PinUserCache.getInstance5().getDefaultAccount() != null && PinUserCache.getInstance5().getDefaultAccount().equals(pinUserInfo.getUserName())) {
                    PinUserCache.getInstance5().updateUserLoginState(PinUserCache.getInstance5().getCurrentUserPin(), true);
                    PinUserCache.getInstance5().reloadDefaultUser();
                    errorMessage = username;
                } else if (code == 31) {
                    // Code 31 reports a perf event and shows the forced-update dialog.
                    // postLoginFailure still runs afterwards with an empty message.
                    PerfEventReporter.INSTANCE.reportEventWithExtra("358", "LoginPageForceUpGrade", new HashMap<String, String>() {{
                        put("msg", "Login page forced upgrade");
                    }});

                    new JmUpdateManager(JmAppProxy.mInstance.getApplication()).showForceUpdatedDialog(view.getActivity());
                } else {
                    errorMessage = username;
                }
                postLoginFailure(code, errorMessage, extra);
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Dropping the view sends later callbacks down their headless branches.
        super.onDestroy(owner);
        if (view != null) {
            view = null;
        }
    }

    /** The sign-in gave the A2 ticket: the model logs in over the long-lived connection. */
    @Override
    public void onA2Ready() {
        if (this.model != null) {
            this.model.connectAndLogin();
        }
    }

    /**
     * Type changes need no action here.
     */
    @Override
    public void onLoginTypeChanged(int loginType) {
    }

    @Override
    public void onPhoneAccountListGet(String phoneNumber, String accountList) {
        // Forwards the list, then sends a page-view event with the device ID and transaction ID.
        // Exceptions from tracking are caught and ignored, so the login flow continues.
        if (view != null) {
            view.onPhoneAccountListGet(phoneNumber, accountList);
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("jm_login_device_id", BaseInfoHelper.getAndroidId2());
            jsonObject.put("jm_login_transaction_id", LoginTracker.getInstance().transactionId);
            JdmaTracker.sendPageViewData(this.getContext(), "BussinessLogin_ChoosePin", jsonObject.toString());
        } catch (Exception ede) {
        }
    }

    @Override
    public void onUserNameCheckResult(boolean checkResult) {
        if (view != null) {
            view.onUserNameCheckResult(checkResult);
        }
    }

    @Override
    public void onDismissVerifyDialog() {
        if (view != null) {
            view.onDismissVerifyDialog();
        }
    }

    @Override
    public void onVerifyCodeShow() {
        if (view != null) {
            view.onVerifyCodeDialogShow();
        }
    }

    /**
     * Runs over every cached entry whose name matches the current one, not just the first. Each
     * match gets an empty extra code, length 0 and auto-login off, then its login state is updated
     * by pin.
     */
    private void clearSavedPinState() {
        List<PinUserInfo> userInfoList = getPinUserInfoList();
        for (int i = 0; i < userInfoList.size(); i++) {
            if (userInfoList.get(i).getUserName().equals(pinUserInfo.getUserName())) {
                PinUserInfo userInfo = userInfoList.get(i);
                userInfo.setExtraCode("");
                userInfo.setPwdLength(0);
                userInfo.setAutoLogin(false);
                PinUserCache.getInstance5().updateUserLoginState(userInfo.getPin(), true);
            }
        }
    }

    /**
     * Runs on a background thread from onTcpLoginSuccess, including the view.onloginSuccess call.
     * The user is saved with auto-login on, then set as default, then its role record is saved.
     */
    private void dealWithLoginSuccess(UserBaseInfoResp userBaseInfoResp) {
        if (view != null) {
            view.onloginSuccess();
        }
        pinUserInfo.setAutoLogin(true);
        Logger2.logDebug("JMLogin", "dealwithLoginSuccess：" + " PIN:" + pinUserInfo.toString());
        PinUserCache.getInstance5().saveUserInfo(pinUserInfo);
        PinUserCache.getInstance5().saveDefaultUser(pinUserInfo.getPin(), pinUserInfo.getBelongBizId(), pinUserInfo.getBelongType(), pinUserInfo.getUserName());
        ProcessLauncher.getInstance().onLoginSuccess();
        PinRoleUserInfo userInfo = PinUserCache.getInstance5().getCurrentRoleUserInfo();
        if (userInfo == null) {
            userInfo = new PinRoleUserInfo();
        }
        userInfo.setShopId(pinUserInfo.getBelongType());
        //加上默认的用户id
        userInfo.setUserId(pinUserInfo.getPin());
        userInfo.setPinEnabled(pinUserInfo.isSubPin());
        userInfo.extraInfo = pinUserInfo.dsmBelongType;
        PinUserCache.getInstance5().saveRoleUserInfo(userInfo);
        // Status 6 and onLoginSucceed come before sending the cached TCP packets, so those packets
        // go out after the login state is set.
        LoginModelManager.getInstance().setLoginStatus(6);
        LoginModelManager.getInstance().onLoginSucceed();

        //发送登录缓存包
        TcpManager.getInstance().sendCachedPackets();

        boolean tabRes = false;
        if (userBaseInfoResp.getTabBarConfigData() != null) {
            // The tab config is updated only when the server sent one; a true result triggers
            // clearLoginState.
            tabRes = TabRepository.INSTANCE.updateTabBarConfig(userBaseInfoResp.getTabBarConfigData());
        }

        // The flow finishes unless this is a model auto-login with no view and a source other than
        // 2. For example, a background auto-login with source 0 does not navigate.
        boolean autoResume = true;
        if (model != null) {
            autoResume = !(model.isAutoLogin());
        }
        if (autoResume || loginSource == 2) {
            finishLoginFlow();
        } else if (view != null) {
            finishLoginFlow();
        }
        if (tabRes) {
            ThreadUtils2.runOnUiThread(JMLoginPresenter::clearLoginState);
        }

        if (view != null) {
            view.dealWithRouter();
        }
        // Fetches the full user info in a coroutine whose completion does nothing.
        new CoroutineManager().runAction(AccountInNoCoroutineRepository.instance::fetchUserInfo, () -> onCoroutineFinished());

        Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager").notifyLoginSuccess();
        LoginTracker.getInstance().resetTransaction();
        ImRepository.refresh();
        PreLoginBannerManager.INSTANCE.getBannerInfo();

        // The model is destroyed last, so afterwards getPinUserInfoList returns an empty list and
        // isVerifyDeviceEnabled returns false.
        if (model != null) {
            model.destroy();
            model = null;
        }
    }

    private static void onCoroutineFinished() {
    }

    @Override
    public Activity getContext() {
        // Returns null once the view is gone, and onPhoneAccountListGet passes that value to
        // tracking.
        if (view != null) {
            return view.getActivity();
        }
        return null;
    }
}
