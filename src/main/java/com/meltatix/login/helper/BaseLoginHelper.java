/*
 * Base for login flows that turns login SDK callbacks into LoginListener calls and failure
 * reports. Subclasses set listener and implement startLogin, release and getAppId, and getAppId
 * supplies the appid of redirect URLs. Each instance builds three callback objects: verifyCallback
 * for phone-code verification failures, companyCallback for company login results (it also
 * forwards link nodes to verifyCallback), and loginCallback for password login results. Failure
 * paths call listener.onFailure when a listener is set, and many also send a failure event through
 * LoginEventReporter typed as either a password result or an other result.
 */
package com.meltatix.login.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.jm.performance.buried.APMLoginLinkNode;

import jd.fenlevo_sdk.common.listener.LoginFailProcessor;
import jd.fenlevo_sdk.common.listener.OnLoginCallback;
import jd.fenlevo_sdk.model.CompanyLoginResult;
import jd.fenlevo_sdk.model.ErrorResult;
import jd.fenlevo_sdk.model.FailResult;
import jd.fenlevo_sdk.model.JumpResult;
import jd.fenlevo_sdk.model.SuccessResult;

/**
 * @Description 登录业务基类
 */
public abstract class BaseLoginHelper {
    /**
     * Nullable: most callbacks check it before use, but verifyCallback's send-message handlers and
     * the last branch of its onCommonHandler call it directly, so it must be set before those can
     * run.
     */
    protected LoginListener listener;
    /**
     * Its handlers pass a linkNode value to the listener; companyCallback's onLoginLinkNode calls
     * setLinkNode on it.
     */
    public LoginFailProcessor2 verifyCallback;
    /**
     * Constructed with verifyCallback, and its onError and onFail always report the GETSID link
     * node.
     */
    public LoginDataCallback companyCallback;

    /**
     * In onFailure, url is either empty or a page to open, and isOpenUrlDir says whether to open
     * it directly: password-login failures pass false, while verification failures carrying a url
     * pass true.
     */
    public interface LoginListener {
        /**
         * 需要手机验证码
         */
        void onVerifyRequired();

        /**
         * 登录成功回调
         */
        void onLoginResult(String a2Sid, String pin);

        /**
         * 失败回调
         */
        void onFailure(APMLoginLinkNode linkNode, int code, String failedInfo, String url, boolean isOpenUrlDir);

        /**
         * 企业登录成功回调
         */
        void onCompanyLoginSuccess(int intVal, String supplierId);

        /**
         * 关闭短信验证码弹框
         */
        void onDismissVerifyDialog();
    }

    public BaseLoginHelper() {
            // verifyCallback must be created first, because companyCallback is constructed with it
            // and calls setLinkNode on it.
            verifyCallback = new LoginFailProcessor2() {
                @Override
                public void handleBetween0x77And0x7a(FailResult result) {
                    // With no jump URL, the failure goes through handleOperationFailure (empty
                    // url, not opened directly, reported). With a URL, the raw URL goes to the
                    // listener with isOpenUrlDir true and no report event is sent.
                    if (TextUtils.isEmpty(result.getJumpResult().getUrl())) {
                        handleOperationFailure(linkNode, result.getReplyCode(), result.getMessage());
                    } else {
                        // Only this branch catches exceptions thrown by the listener; they are
                        // printed and dropped.
                        try {
                            if (listener != null) {
                                listener.onFailure(linkNode, result.getReplyCode(),
                                        result.getMessage(), result.getJumpResult().getUrl(), true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void handleBetween0x7bAnd0x7e(FailResult result) {
                    handleOperationFailure(linkNode, result.getReplyCode(), result.getMessage());
                }

                @Override
                public void handle0x73(FailResult result) {

                }

                @Override
                public void handle0xb4(FailResult result) {
                    // Passes an empty url with isOpenUrlDir true, unlike handleOperationFailure,
                    // which passes false; both send the same report.
                    notifyFailure(linkNode, result.getReplyCode(), result.getMessage(), "", true);
                }

                @Override
                public void onSendMsg(FailResult result) {
                    // A redirect needs both url and token; if either is null or empty, the failure
                    // goes to the listener with an empty url. Neither branch sends a report event.
                    if (TextUtils.isEmpty(result.getJumpResult().getUrl()) || TextUtils.isEmpty(result.getJumpResult().getToken())) {
                        listener.onFailure(linkNode, result.getReplyCode(), result.getMessage(), "", true);
                        return;
                    }
                    String url = buildRedirectUrl(result.getJumpResult().getUrl(), result.getJumpResult().getToken());
                    listener.onFailure(linkNode, result.getReplyCode(), result.getMessage(), url, true);
                }

                @Override
                public void onSendMsgWithoutDialog(FailResult result) {
                    // Same handling as onSendMsg, including no report event.
                    if (TextUtils.isEmpty(result.getJumpResult().getUrl()) || TextUtils.isEmpty(result.getJumpResult().getToken())) {
                        listener.onFailure(linkNode, result.getReplyCode(), result.getMessage(), "", true);
                        return;
                    }
                    String url = buildRedirectUrl(result.getJumpResult().getUrl(), result.getJumpResult().getToken());
                    listener.onFailure(linkNode, result.getReplyCode(), result.getMessage(), url, true);
                }

                @Override
                public void onCommonHandler(FailResult result) {
                    // Code 31 is sent with a fixed message and -55 keeps the server message, and
                    // both go through handleOperationFailure and are reported; any other code
                    // reaches the listener with isOpenUrlDir true and is not reported.
                    if (result.getReplyCode() == 31) {//手机号未注册
                        handleOperationFailure(linkNode, 31, "手机号未注册");
                    } else if (result.getReplyCode() == -55) {
                        handleOperationFailure(linkNode, result.getReplyCode(), result.getMessage());
                    } else {
                        listener.onFailure(linkNode, result.getReplyCode(), result.getMessage(), "", true);
                    }
                }

                @Override
                public void accountNotExist(FailResult result) {
                    handleOperationFailure(linkNode, result.getReplyCode(), result.getMessage());
                }
            };
            companyCallback = new LoginDataCallback(verifyCallback) {
                @Override
                public void onSuccess(SuccessResult result) {
                    // A null company result gives "" as the second argument; otherwise that
                    // argument is the company result's token.
                    if (listener != null && result != null) {
                        CompanyLoginResult companyLoginResult = result.getCompanyLoginResult();
                        listener.onCompanyLoginSuccess(result.getIntVal(), companyLoginResult != null ? companyLoginResult.getToken() : "");
                    }
                }

                @Override
                public void onError(ErrorResult result) {
                    // onError and onFail both report GETSID to the listener and send an
                    // other-result event, each with its own intention string.
                    if (listener != null) {
                        listener.onFailure(APMLoginLinkNode.GETSID, result.getErrorCode(), result.getErrorMsg(), "", true);
                    }
                    forwardOther(BaseLoginHelper.this, result.getErrorCode(), result.getErrorMsg(), "getMessageCodeForCompanyLogin_onError");
                }

                @Override
                public void onFail(FailResult result) {
                    if (listener != null) {
                        listener.onFailure(APMLoginLinkNode.GETSID, result.getReplyCode(), result.getMessage(), "", true);
                    }
                    forwardOther(BaseLoginHelper.this, result.getReplyCode(), result.getMessage(), "getMessageCodeForCompanyLogin_onFail");
                }

                @Override
                public void onLoginLinkNode(APMLoginLinkNode linkNode) {
                    verifyCallback.setLinkNode(linkNode);
                }
            };
    }


    /**
     * 发起登录
     */
    public abstract void startLogin(Activity activity, String userName, String password, LoginListener OnLoginFail);

    /**
     * 释放资源
     */
    public abstract void release();

    /**
     * 构建跳转所需url
     *
     * @param jumpUrl 跳转url
     * @param tk      登录token
     */
    protected String buildRedirectUrl(String jumpUrl, String tk) {
        // Fills in the appid from getAppId and appends a fixed returnurl; e.g. jumpUrl "p", app id
        // 12 and token "t" give "p?appid=12&token=t&returnurl=" followed by the fixed page. No
        // part is URL-encoded.
        return String.format("%1$s?appid=%2$s&token=%3$s&returnurl=https://closepage.example/",
                jumpUrl, getAppId(), tk);
    }


    protected abstract short getAppId();

    /**
     * The page never opens directly (isOpenUrlDir false). The event is reported once.
     */
    protected void handleOperationFailure(APMLoginLinkNode linkNode, int code, String message) {
        if (listener != null) {
            listener.onFailure(linkNode, code, message, "", false);
        }
        reportOther(code, message, "JDLoginWithPhoneVerify_onOperationFail");
    }


    /**
     * Like handleOperationFailure, but the caller picks url and isOpenUrlDir; the report type and
     * intention stay the same.
     */
    protected void notifyFailure(APMLoginLinkNode linkNode, int code, String message, String url, boolean isOpenUrlDir) {
        if (listener != null) {
            listener.onFailure(linkNode, code, message, url, isOpenUrlDir);
        }
        reportOther(code, message, "JDLoginWithPhoneVerify_onOperationFail");
    }


    /**
     * Handles password login results. Every failure handler of its processor ends in
     * reportFailureWithUrl, which reports GETA2_PWD with isOpenUrlDir false and sends a
     * password-result event named after the handler; only the two send-message handlers can pass a
     * non-empty url.
     */
    public OnLoginCallback loginCallback = new OnLoginCallback(new LoginFailProcessor() {
        @Override
        public void handle0x64(FailResult result) {
            forwardFailure(BaseLoginHelper.this, result, "handle0x64");
        }

        @Override
        public void handle0x6a(FailResult result) {
            forwardFailure(BaseLoginHelper.this, result, "handle0x6a");
        }


        @Override
        public void handleBetween0x77And0x7a(FailResult result) {
            forwardFailure(BaseLoginHelper.this, result, "handleBetween0x77And0x7a");

        }

        @Override
        public void handle0x8(FailResult result) {
            forwardFailure(BaseLoginHelper.this, result, "handle0x8");
        }

        @Override
        public void handleBetween0x7bAnd0x7e(FailResult result) {
            forwardFailure(BaseLoginHelper.this, result, "handleBetween0x7bAnd0x7e");
        }

        @Override
        public void onSendMsg(FailResult result) {
            JumpResult jumpResult = result.getJumpResult();
            String token = jumpResult.getToken();
            String jumpUrl = jumpResult.getUrl();
            // Builds a redirect only when both the jump url and the token are non-empty; otherwise
            // the listener gets "".
            String url = TextUtils.isEmpty(jumpUrl) || TextUtils.isEmpty(token) ? "" : buildRedirectUrl(jumpUrl, token);
            forwardFailureWithUrl(BaseLoginHelper.this, result, "onSendMsg", url);
        }

        @Override
        public void onSendMsgWithoutDialog(FailResult result) {
            JumpResult jumpResult = result.getJumpResult();
            String token = jumpResult.getToken();
            String jumpUrl = jumpResult.getUrl();
            String url = TextUtils.isEmpty(jumpUrl) || TextUtils.isEmpty(token) ? "" : buildRedirectUrl(jumpUrl, token);
            forwardFailureWithUrl(BaseLoginHelper.this, result, "onSendMsgWithoutDialog", url);
        }

        @Override
        public void onCommonHandler(FailResult result) {
            forwardFailure(BaseLoginHelper.this, result, "onCommonHandler");
        }

        @Override
        public void accountNotExist(FailResult result) {
            forwardFailure(BaseLoginHelper.this, result, "accountNotExist");
        }

        @Override
        public void getBackPassword(FailResult result) {
            forwardFailure(BaseLoginHelper.this, result, "getBackPassword");
        }

    }) {
        @Override
        public void onSuccess() {
            // This onSuccess receives no result, so success is signalled as onCompanyLoginSuccess
            // with 0 and "".
            if (listener != null) {
                listener.onCompanyLoginSuccess(0, "");
            }
        }

        @Override
        public void onError(ErrorResult result) {
            if (listener != null) {
                listener.onFailure(APMLoginLinkNode.GETA2_PWD, result.getErrorCode(), result.getErrorMsg(), "", false);
            }
            // SDK errors use the error code and message from ErrorResult and a fixed error
            // intention, not a handler name.
            forwardLogin(BaseLoginHelper.this, "BusinessLogin_Result_Psw", result.getErrorCode(), result.getErrorMsg(), "JDLoginWithPasswordNew_onError");
        }
    };


    /**
     * Package-level entry points used by the anonymous callbacks; each delegates to the given
     * instance's private report methods.
     */
    static void forwardFailure(BaseLoginHelper baseLoginHelper, FailResult result, String intention) {
        baseLoginHelper.reportFailure(result, intention);
    }

    private void reportFailure(FailResult result, String intention) {
        reportFailureWithUrl(result, intention, "");
    }

    static void forwardFailureWithUrl(BaseLoginHelper baseLoginHelper, FailResult result, String intention, String url) {
        baseLoginHelper.reportFailureWithUrl(result, intention, url);
    }

    /**
     * The intention is a fixed prefix plus the handler name, e.g. "handle0x64" is appended to give
     * the handle0x64 intention.
     */
    private void reportFailureWithUrl(FailResult result, String intention, String url) {
        if (listener != null) {
            listener.onFailure(APMLoginLinkNode.GETA2_PWD, result.getReplyCode(), result.getMessage(), url, false);
        }
        reportLogin("BusinessLogin_Result_Psw", result.getReplyCode(), result.getMessage(), "JDLoginWithPasswordNew_" + intention);
    }

    static void forwardLogin(BaseLoginHelper baseLoginHelper, String type, int resultCode, String resultMessage, String intention) {
        baseLoginHelper.reportLogin(type, resultCode, resultMessage, intention);
    }

    /**
     * Other results use type BusinessLogin_Result_Other; password results use
     * BusinessLogin_Result_Psw.
     */
    private void reportOther(int resultCode, String resultMessage, String intention) {
        reportLogin("BusinessLogin_Result_Other", resultCode, resultMessage, intention);
    }

    private void reportLogin(String type, int resultCode, String resultMessage, String intention) {
        // Result codes are sent as decimal strings, e.g. -55 becomes "-55".
        LoginEventReporter.INSTANCE.reportLoginFailure(type, String.valueOf(resultCode), resultMessage, intention);
    }
    static void forwardOther(BaseLoginHelper baseLoginHelper, int resultCode, String resultMessage, String intention) {
        baseLoginHelper.reportOther(resultCode, resultMessage, intention);

    }

}
