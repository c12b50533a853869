/*
 * Drives a login flow over ShangHaiLoginSDManager.helper, where each entry point stores its
 * LoginListener in the inherited listener field and then hands the SDK a nested callback object.
 * Phone-code and password logins (types 3 and 4) first request a captcha sid. With no captcha the
 * request goes straight out with empty sid and vt; otherwise the VerifyHelper shows a captcha, and
 * its result supplies the sid and vt for the same request. The other methods pass their inputs
 * straight to the SDK, and the callbacks turn SDK errors into listener.onFailure with an
 * APMLoginLinkNode, usually with a LoginEventReporter entry. Because the listener field is shared,
 * a newer call replaces the listener that the captcha callbacks read.
 */
package com.meltatix.login.helper

import android.app.Activity
import android.text.TextUtils
import com.jd.verify.ShowCapWithCancelCallback
import com.jd.verify.model.IninVerifyInfo
import com.jm.performance.buried.APMLoginLinkNode
import com.meltatix.login.helper.BaseLoginHelper.LoginListener
import jd.fenlevo_sdk.common.listener.OnCommonCallback
import jd.fenlevo_sdk.common.listener.OnDataCallback
import jd.fenlevo_sdk.model.ErrorResult
import jd.fenlevo_sdk.model.FailResult
import jd.fenlevo_sdk.model.OneKeyTokenInfo
import jd.fenlevo_sdk.model.SuccessResult
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class CompanyLoginHelper : BaseLoginHelper() {

    /**
     * Created once per helper, handed to CaptchaSidCallback through getVerifyViewHelper so it can
     * start the captcha, and released in release().
     */
    private val verifyViewHelper = VerifyHelper()

    override fun getAppId(): Short {
        return 178
    }

    /**
     * 获取验证图片SID,加载安全验证码
     * type: 3 手机验证码登录, 4 账号密码登录
     */
    private fun requestCaptchaSid(activity: Activity?, type: Int, data: JSONObject, account: String, password: String) {
        // The callback keeps type, account and password so either captcha branch can resend the
        // same request; for type 3 the password slot holds the country code passed by
        // requestPhoneCaptcha.
        ShangHaiLoginSDManager.helper
                .getCaptchaSid(type, data, CaptchaSidCallback(type, this, account, password, activity))
    }

    /**
     * Handles the three outcomes of the sid request: onError ends the flow, onFail carries either
     * no sid or a sid that needs a captcha, and onSuccess means the request can go out without
     * one.
     */
    class CaptchaSidCallback constructor(private val type: Int, private val helper: CompanyLoginHelper, private val account: String, private val password: String, private val activity: Activity?) : OnCommonCallback() {
        override fun onError(errorResult: ErrorResult) {
            // The last argument is true only for type 4. The report category is
            // BusinessLogin_Result_Other for type 4 and BusinessLogin_Result_Psw for any other
            // type, so type 3 gives Psw.
            helper.listener?.onFailure(APMLoginLinkNode.GETSID, errorResult.errorCode, errorResult.errorMsg,"",type == 4)
            LoginEventReporter.instance.reportLoginFailure(if(type == 4) "BusinessLogin_Result_Other" else "BusinessLogin_Result_Psw", errorResult.errorCode.toString(), errorResult.errorMsg, "getCaptchaSid")
        }

        override fun onFail(failResult: FailResult) {
            val sid: String = failResult.strVal
            // An empty strVal means no sid came back, so the failure goes to the listener with no
            // event report; a non-empty sid starts the captcha view, whose callback keeps the sid
            // to send back later.
            if (TextUtils.isEmpty(sid)) {
                helper.listener?.onFailure(APMLoginLinkNode.GETSID, failResult.replyCode.toInt(), failResult.message,"",type == 4)
            } else {
                helper.getVerifyViewHelper().init(activity, sid, account, CaptchaVerifyCallback(helper, type, activity, account, password, sid))
            }
        }
            /**
             * No captcha needed, so the request is sent with empty sid and vt strings. A type
             * other than 3 or 4 matches no branch, and the listener hears nothing.
             */
            override fun onSuccess() {
                Logger2.logDebug("LoginSDKManager", "loginJD   getCaptchaSid onSuccess")
                when (type) {
                    3 -> { //手机验证码安全登录
                        // The link node is reported through companyCallback before the code
                        // request, the same as in the captcha branch of
                        // CaptchaVerifyCallback.onSuccess.
                        helper.companyCallback.onLoginLinkNode(APMLoginLinkNode.GETVERIFY_CODE)
                        ShangHaiLoginSDManager.helper
                            .getMessageCodeForCompanyLogin(account, password, "", "", helper.companyCallback)
                    }
                    4 -> { //账号密码安全登录
                        ShangHaiLoginSDManager.helper
                            .JDLoginWithPasswordNew(account, password, "", "", helper.loginCallback)
                    }
                }
            }

        /**
         * Nested in CaptchaSidCallback and built only after a sid arrives; it reacts to the
         * captcha view's outcomes and, on success, replays the type 3 or 4 request with that sid
         * and the returned vt.
         */
        class CaptchaVerifyCallback (private val helper: CompanyLoginHelper, private val type: Int, private val activity:Activity?, private val account:String, private val password:String, private val sid:String ) :
        ShowCapWithCancelCallback {
        /**
         * An invalid session restarts from the public entry point, which fetches a fresh sid; for
         * type 3 the password field holds the country code, so it is passed back as countryCode.
         */
        override fun invalidSessiongId() {
            Logger2.logDebug("LoginSDKManager ====  VerifyViewHelper invalidSessiongId  ")
            when (type) {
                3 -> {
                    helper.requestPhoneCaptcha(activity, account, helper.listener, password)
                }
                4 -> {
                    helper.loginWithPassword(activity = activity, name = account, pwd = password, callback = helper.listener)
                }
            }
        }

        override fun loadFail() {
            Logger2.logDebug("LoginSDKManager ====  VerifyViewHelper loadFail ")
            // Load failure, cancel, onFail and SSL error pass the fixed codes 10001, 65535, 0 and
            // 10002 under GETPIC_VERIFY; only the cancel path sends nothing to LoginEventReporter.
            helper.listener?.onFailure(APMLoginLinkNode.GETPIC_VERIFY, 10001, "", "", type == 4)
            LoginEventReporter.instance.reportLoginFailure(if(type == 4) "BusinessLogin_Result_Other" else "BusinessLogin_Result_Psw", 10001.toString(), "verify loadFail", "verify")
        }

        override fun onDialogCancel() {
            Logger2.logDebug("LoginSDKManager ====  VerifyViewHelper onDialogCancel ")
            helper.listener?.onFailure(APMLoginLinkNode.GETPIC_VERIFY, 65535, "", "", type == 4)
        }

        override fun onFail(s: String) {
            Logger2.logDebug("LoginSDKManager ====  VerifyViewHelper onFail $s")
            helper.listener?.onFailure(APMLoginLinkNode.GETPIC_VERIFY, 0, s, "", type == 4)
            LoginEventReporter.instance.reportLoginFailure(if(type == 4) "BusinessLogin_Result_Other" else "BusinessLogin_Result_Psw", 0.toString(), s, "verify")
        }

        override fun onSSLError() {
            Logger2.logDebug("LoginSDKManager ====  VerifyViewHelper onSSLError ")
            helper.listener?.onFailure(APMLoginLinkNode.GETPIC_VERIFY, 10002, "", "", type == 4)
            LoginEventReporter.instance.reportLoginFailure(if(type == 4) "BusinessLogin_Result_Other" else "BusinessLogin_Result_Psw", 10002.toString(), "verify onSSLError", "verify")
        }

        override fun onSuccess(ininVerifyInfo: IninVerifyInfo) {
            Logger2.logDebug("LoginSDKManager ====  VerifyViewHelper onSuccess ")

            // The dialog is dismissed through the listener before the request is sent; the
            // timestamp is only logged.
            helper.listener?.onDismissVerifyDialog()
            val now = System.currentTimeMillis()
            Logger2.logDebug("log vc   stend:$now")
            Logger2.logDebug("LoginSDKManager 123", "loginJD   verifyViewHelper onSuccess")

            when (type) {
                3 -> { //手机验证码安全登录
                    helper.companyCallback.onLoginLinkNode(APMLoginLinkNode.GETVERIFY_CODE)
                    // Same call as the no-captcha branch, but with the sid from getCaptchaSid and
                    // the vt from the verify result instead of empty strings.
                    ShangHaiLoginSDManager.helper.getMessageCodeForCompanyLogin(
                        account,
                        password,
                        sid,
                        ininVerifyInfo.vt,
                        helper.companyCallback
                    )
                }

                4 -> { //账号密码安全登录
                    ShangHaiLoginSDManager.helper.JDLoginWithPasswordNew(
                        account,
                        password,
                        sid,
                        ininVerifyInfo.vt,
                        helper.loginCallback
                    )
                }
            }
        }

        override fun showButton(i: Int) {
            Logger2.logDebug("LoginSDKManager ====  VerifyViewHelper showButton ")
        }

        override fun showCap() {
            Logger2.logDebug("LoginSDKManager ====  VerifyViewHelper showcap ")
            // Only showCap signals the UI; showButton above only logs.
            helper.listener?.onVerifyRequired()
        }
        }
    }

    /**
     * 根据手机号获取安全登录短信验证码
     */
    fun requestPhoneCaptcha(activity: Activity?, phone: String, callback: LoginListener, countryCode: String = "86") {
        // Stored first because the captcha callbacks read helper.listener rather than a listener
        // they hold themselves. The country code goes into the password slot of requestCaptchaSid,
        // so an invalid session can rebuild this call from it.
        listener = callback
        val data = JSONObject()
        data.put("phone", phone)
        data.put("countryCode", countryCode)
        requestCaptchaSid(activity = activity, type = 3, data = data, account = phone, password = countryCode)
    }

    /**
     * Builds the same request body as loginWithPassword and takes the same type 4 flow.
     */
    override fun startLogin(activity: Activity?, userName: String, passEncript: String, callback: LoginListener?) {
        listener = callback
        val data = JSONObject()
        try {
            data.put("loginName", userName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        Logger2.logDebug("LoginSDKManager", "loginJD   getCaptchaSid")
        requestCaptchaSid(activity = activity, type = 4, data = data, account = userName, password = passEncript)
    }

    /**
     * 账号密码登录
     */
    fun loginWithPassword(activity: Activity?, name: String, pwd: String, callback: LoginListener) {
        listener = callback
        val data = JSONObject()
        try {
            data.put("loginName", name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        requestCaptchaSid(activity = activity, type = 4, data = data, account = name, password = pwd)
    }

    /**
     * Used by loginWithCompanyToken. The listener comes from the constructor, not the shared
     * field, and isLocal only picks the report category (Local or Other).
     */
    class CompanyNameLoginCallback (private val listener: LoginListener, private val isLocal: Boolean, private val helper: CompanyLoginHelper) : OnCommonCallback() {
        override fun onError(result: ErrorResult?) {
            result?.let {
                val errorCode = it.errorCode
                listener.onFailure(APMLoginLinkNode.GETA2_PHONE_ACCOUNT_LIST, errorCode, it.errorMsg, "", true)
            }
            // The report runs even when result is null; then result?.errorCode.toString() yields
            // the string "null" and errorMsg is null.
            LoginEventReporter.instance.reportLoginFailure(if (isLocal) "BusinessLogin_Result_Local" else "BusinessLogin_Result_Other", result?.errorCode.toString(), result?.errorMsg, "loginWithNameForCompanyLogin_onError")
        }

        override fun onFail(result: FailResult?) {
            result?.let {
                val authType = it.intVal
                // A redirect url is built only when jumpResult.url and token are both non-empty;
                // otherwise an empty string is passed.
                listener.onFailure(APMLoginLinkNode.GETA2_PHONE_ACCOUNT_LIST, it.replyCode.toInt(), it.message, if (it.jumpResult.url.isNullOrEmpty() || it.jumpResult.token.isNullOrEmpty()) "" else helper.buildRedirectUrl(it.jumpResult.url, it.jumpResult.token), true)
            }
            if (result != null) {
                LoginEventReporter.instance.reportLoginFailure(if (isLocal) "BusinessLogin_Result_Local" else "BusinessLogin_Result_Other", result.replyCode.toString(), result.message, "loginWithNameForCompanyLogin_onFail")
            }
        }

        override fun onSuccess() {
            // Success carries code 0 and an empty message; no login data is passed on here.
            listener.onCompanyLoginSuccess(0, "")
        }
    }

    /**
     * Handles checkMessageCodeForCompanyLogin, with verifyCallback passed to the OnDataCallback
     * base. onSuccess gives the listener the companyLoginResult jsonStr and token, both empty
     * strings when that result is null; a null data sends nothing.
     */
    class CheckMessageCodeCallback(private val listener: LoginListener, private val helper: CompanyLoginHelper, verifyCallback: LoginFailProcessor2) : OnDataCallback<SuccessResult?>(verifyCallback) {
        override fun onSuccess(data: SuccessResult?) {
            data?.let {
                val companyLoginResult = it.companyLoginResult
                var json = ""
                var token = ""
                if (companyLoginResult != null) {
                    token = companyLoginResult.token
                    json = companyLoginResult.jsonStr
                }
                listener.onLoginResult(json, token)
            }
        }

        override fun onError(errorResult: ErrorResult) {
            listener.onFailure(APMLoginLinkNode.CHECK_VERIFYCODE, errorResult.errorCode, errorResult.errorMsg, "",  true)
            LoginEventReporter.instance.reportLoginFailure("BusinessLogin_Result_Other", errorResult.errorCode.toString(), errorResult.errorMsg, "checkMessageCodeForCompanyLogin_onError")
        }

        override fun onFail(failResult: FailResult) {
            val jumpResult = failResult.jumpResult
            val token = jumpResult.token
            val url = jumpResult.url
            // The failure goes to the constructor listener only when the helper's shared listener
            // is non-null, and the last argument here is false, unlike in onError; the report is
            // made in either case.
            if (helper.listener != null) {
                listener.onFailure(APMLoginLinkNode.CHECK_VERIFYCODE, failResult.replyCode.toInt(), failResult.message, if (url.isNullOrEmpty() || token.isNullOrEmpty()) "" else helper.buildRedirectUrl(url, token),  false)
            }
            LoginEventReporter.instance.reportLoginFailure("BusinessLogin_Result_Other", failResult.replyCode.toString(), failResult.message, "checkMessageCodeForCompanyLogin_onFail")
        }
    }

    /**
     * Works like CheckMessageCodeCallback for the one-key account list, but a null ErrorResult or
     * FailResult leads to no listener call and no report.
     */
    class OneKeyAccountListCallback (private val listener: LoginListener, private val helper: CompanyLoginHelper, verifyCallback: LoginFailProcessor2) : OnDataCallback<SuccessResult?>(verifyCallback) {

        override fun onSuccess(data: SuccessResult?) {
            data?.let {
                val companyLoginResult = it.companyLoginResult
                var json = ""
                var token = ""
                if (companyLoginResult != null) {
                    token = companyLoginResult.token
                    json = companyLoginResult.jsonStr
                }
                listener.onLoginResult(json, token)
            }
        }

        override fun onError(result: ErrorResult?) {
            result?.let {
                listener.onFailure(APMLoginLinkNode.GET_ACCOUNT_LIST_LOCAL_PHONE, it.errorCode, it.errorMsg, "", true)
                LoginEventReporter.instance.reportLoginFailure("BusinessLogin_Result_Local", it.errorCode.toString(), it.errorMsg, "oneKeyCompanyLoginGetAccountList_onError")
            }
        }

        override fun onFail(result: FailResult?) {
            result?.let {
                val jumpResult = it.jumpResult
                val token = jumpResult.token
                val url = jumpResult.url
                listener.onFailure(APMLoginLinkNode.GET_ACCOUNT_LIST_LOCAL_PHONE, it.replyCode.toInt(), it.message, if (url.isNullOrEmpty() || token.isNullOrEmpty()) "" else helper.buildRedirectUrl(url, token), true)
                LoginEventReporter.instance.reportLoginFailure("BusinessLogin_Result_Local", it.replyCode.toString(), it.message, "oneKeyCompanyLoginGetAccountList_onFail")
            }
        }
    }

    /**
     * 根据手机号和验证码获取登录信息 token和account信息
     */
    fun verifyMessageCode(
        countryCode: String? = "86",
        phone: String?, messageCode: String?,
        ticket: String?, unionloginCallback: LoginListener
    ) {
        listener = unionloginCallback

        // The shared verifyCallback gets this step's link node before it is handed to the
        // callback; fetchOneKeyAccountList sets the same object to its own node.
        verifyCallback.linkNode = APMLoginLinkNode.CHECK_VERIFYCODE
        ShangHaiLoginSDManager.helper
                .checkMessageCodeForCompanyLogin(phone, countryCode, messageCode, ticket, CheckMessageCodeCallback(unionloginCallback, this, verifyCallback))
    }

    /**
     * Only the VerifyHelper is released; the stored listener stays set.
     */
    override fun release() {
        verifyViewHelper.release()
    }

    /**
     * 根据账号名和企业登录token登录
     */
    fun loginWithCompanyToken(loginName: String, companyLoginToken: String, isLocal: Boolean, callback: LoginListener) {
        // Leaves the shared listener untouched; the callback holds the given listener directly.
        ShangHaiLoginSDManager.helper
            .loginWithNameForCompanyLogin(loginName, companyLoginToken, CompanyNameLoginCallback(callback, isLocal, this))
    }

    /**
     * 获取本地手机号一键登录的账号列表
     */
    fun fetchOneKeyAccountList(operateType: Short, accessToken: String, phone: String, unionLoginCallback: LoginListener) {
        listener = unionLoginCallback

        // operateType and accessToken are wrapped in OneKeyTokenInfo, the form the SDK call takes.
        val info = OneKeyTokenInfo()
        info.operateType = operateType
        info.accessToken = accessToken
        verifyCallback.linkNode = APMLoginLinkNode.GET_ACCOUNT_LIST_LOCAL_PHONE
        ShangHaiLoginSDManager.helper
            .oneKeyCompanyLoginGetAccountList(info, OneKeyAccountListCallback(unionLoginCallback, this, verifyCallback))
    }

    /** 获取登录SDK的ticket */
    fun getLoginSdkInfo(): String {
        return ShangHaiLoginSDManager.a2Ticket
    }

    /** 获取pin */
    fun getPin(): String {
        return ShangHaiLoginSDManager.helper.pin
    }

    fun getVerifyViewHelper(): VerifyHelper {
        return verifyViewHelper
    }

    /**
     * 使用身份证认证数据进行认证登录
     */
    fun loginWithIdCardAuth(authData: String, bizSeq: String, callback: LoginListener) {
        // Sends mode R01, an empty certPwdData and the caller's auth data and sequence; the
        // listener goes straight into the callback, not into the shared field.
        val jsonObject = JSONObject()
        jsonObject.put("mode", "R01")
        jsonObject.put("certPwdData", "")
        jsonObject.put("idCardAuthData", authData)
        jsonObject.put("bizSeq", bizSeq)
        ShangHaiLoginSDManager.helper.countryAuthLogin(jsonObject, CountryAuthLoginCallback(callback,this))
    }

    /**
     * onError turns a null result into code 0 and an empty message but reports only a non-null
     * one; onFail reports first, then calls the listener once through one of its two branches.
     */
    class CountryAuthLoginCallback (private val listener: LoginListener, private val helper: CompanyLoginHelper) : OnCommonCallback() {
        override fun onError(result: ErrorResult?) {
            listener.onFailure(APMLoginLinkNode.GETA2_ChinaNetApp, result?.errorCode ?: 0, result?.errorMsg ?: "", "", false)
            if (result != null) {
                LoginEventReporter.instance.reportLoginFailure("countryAuthLogin", result.errorCode.toString(), result.errorMsg, "onError")
            }
        }

        override fun onFail(result: FailResult?) {
            result?.let {
                LoginEventReporter.instance.reportLoginFailure("countryAuthLogin", it.replyCode.toString(), it.message, "onFail")
            }
            // The first branch runs when the jump url or token is empty, and the redirect argument
            // is then an empty string. In that branch result and
            // jumpResult are non-null, so the non-null uses are safe there. When jumpResult is
            // null the redirect argument is empty too; when both values are present the redirect
            // is built from them, and a null result falls back to code 0 and an empty message.
            if (result?.jumpResult?.url?.isEmpty() == true || result?.jumpResult?.token?.isEmpty() == true) {
                listener.onFailure(APMLoginLinkNode.GETA2_ChinaNetApp, result.replyCode.toInt(), result.message, "", false)
            } else {
                val url = result?.jumpResult?.url
                val token = result?.jumpResult?.token
                val redirectUrl = if (url.isNullOrEmpty() || token.isNullOrEmpty()) "" else helper.buildRedirectUrl(url,token)
                listener.onFailure(APMLoginLinkNode.GETA2_ChinaNetApp, result?.replyCode?.toInt() ?: 0, result?.message ?: "", redirectUrl, false)
            }
        }

        override fun onSuccess() {
            listener.onCompanyLoginSuccess(0, "")
        }
    }

    /**
     * 绑定账号
     */
    fun bindAccount(countryCode: String?, jdAccount: String, jdPwd: String, callback: LoginListener) {
        ShangHaiLoginSDManager.helper.countryAuthLoginBindJDAccount(countryCode, jdAccount, jdPwd, BindAccountCallback(callback, this))
    }

    /**
     * Same handling as CountryAuthLoginCallback, but under GETA2_BIND_ChinaNetApp with report
     * category countryAuthLoginBindJDAccount; success yields code 0 and an empty message.
     */
    class BindAccountCallback (private val listener: LoginListener, private val helper: CompanyLoginHelper) : OnCommonCallback() {

        override fun onSuccess() {
            listener.onCompanyLoginSuccess(0, "")
        }

        override fun onError(result: ErrorResult?) {
            listener.onFailure(APMLoginLinkNode.GETA2_BIND_ChinaNetApp, result?.errorCode ?: 0, result?.errorMsg ?: "",  "", false)
            if (result != null) {
                LoginEventReporter.instance.reportLoginFailure("countryAuthLoginBindJDAccount", result.errorCode.toString(), result.errorMsg, "onError")
            }
        }

        override fun onFail(result: FailResult?) {
            result?.let {
                LoginEventReporter.instance.reportLoginFailure("countryAuthLoginBindJDAccount", it.replyCode.toString(), it.message, "onFail")
            }
            // For example, url "" with token "t" takes the first branch with an empty redirect; a
            // non-empty url and token take the else branch and build a redirect; a null result
            // takes the else branch with code 0 and an empty message.
            if (result?.jumpResult?.url?.isEmpty() == true || result?.jumpResult?.token?.isEmpty() == true) {
                listener.onFailure(
                    APMLoginLinkNode.GETA2_BIND_ChinaNetApp,
                    result.replyCode.toInt(),
                    result.message,
                    "",
                    false
                )
            } else {
                val url = result?.jumpResult?.url
                val token = result?.jumpResult?.token
                val redirectUrl = if (url.isNullOrEmpty() || token.isNullOrEmpty()) "" else helper.buildRedirectUrl(url, token)
                listener.onFailure(
                    APMLoginLinkNode.GETA2_BIND_ChinaNetApp,
                    result?.replyCode?.toInt() ?: 0,
                    result?.message ?: "",
                    redirectUrl,
                    false
                )
            }
        }

    }

}
