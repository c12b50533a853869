// Stand-in for the risk-verification SDK's service, which is not part of this app: the API is kept and
// every verification request is answered with a failure (CODE_UNAVAILABLE).
package com.weltetia.app.mall.bundle.jdrhsdk.api;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

/**
 * 风控处理sdk入口. 验证服务(验证码, 短信等)不在本应用内: 发起处理时以错误码
 * {@link #CODE_UNAVAILABLE} 回调失败, 接入方按失败处理
 */
public class JDRiskHandleManager {

    public static final int CODE_UNAVAILABLE = -2;
    public static final int CODE_BAD_OPTION = -3;

    private static final String VERSION = "1.0.0";

    private static final JDRiskHandleManager INSTANCE = new JDRiskHandleManager();

    private Application application;
    private JDRiskHandleInfoHelper infoHelper;
    private JDRiskHandleLoginHelper loginHelper;
    private JDRiskHandleConfigHelper configHelper;
    private boolean debugHost;
    private boolean debugLog;
    private volatile String token = "";

    public static JDRiskHandleManager getInstance() {
        return INSTANCE;
    }

    public JDRiskHandleManager init(Application application, JDRiskHandleInfoHelper infoHelper) {
        this.application = application;
        this.infoHelper = infoHelper;
        return this;
    }

    public JDRiskHandleManager setLoginHelper(JDRiskHandleLoginHelper loginHelper) {
        this.loginHelper = loginHelper;
        return this;
    }

    public JDRiskHandleManager setDebugHost(boolean debugHost) {
        this.debugHost = debugHost;
        return this;
    }

    public JDRiskHandleManager setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
        return this;
    }

    public JDRiskHandleManager setConfigHelper(JDRiskHandleConfigHelper configHelper) {
        this.configHelper = configHelper;
        return this;
    }

    public boolean isDebugLog() {
        return debugLog;
    }

    public JDRiskHandleInfoHelper getInfoHelper() {
        return infoHelper;
    }

    public JDRiskHandleLoginHelper getLoginHelper() {
        return loginHelper;
    }

    public JDRiskHandleConfigHelper getConfigHelper() {
        return configHelper;
    }

    public String getRiskHandleVersion() {
        return VERSION;
    }

    /** 最近一次验证得到的令牌; 未验证时为空 */
    public String getRiskHandleToken() {
        return token;
    }

    /** 设备令牌(sdToken): 无风控服务, 为空 */
    public String getSdToken() {
        return "";
    }

    /** 接口应答的风控头; 无风控服务, 不保留 */
    public void setResponseHeaders(java.util.Map<String, String> headers) {
    }

    /** 登录成功后清掉上一个账号的令牌 */
    public void onLoginSuccess(String pin) {
        token = "";
    }

    public void jumpToRiskHandle(Activity activity, JDRiskHandleOption option, JDRiskHandleListener listener) {
        if (listener == null) {
            return;
        }
        if (activity == null || option == null || TextUtils.isEmpty(option.response)) {
            listener.onHandleFail(new JDRiskHandleError(CODE_BAD_OPTION, "invalid risk handle option"));
            return;
        }
        listener.onHandleFail(new JDRiskHandleError(CODE_UNAVAILABLE, "risk verification is not available"));
    }
}
