/*
 * Hosts a login web page and turns a special close-page URL into either a plain close or an
 * SMS-verification login handled by ShangHaiLoginSDManager.helper. The static start method packs
 * the URL, title and risk flags into the intent; onCreate installs a URL-loading listener;
 * smsVerifyLogin reads the isPhoneFengKong extra to pick one of two SDK calls. Successful logins
 * hand a result code back to the launching activity and finish; SDK failures are reported through
 * LoginEventReporter and leave the page open.
 */
package com.meltatix.login.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.web.ui.JmSimpleWebActivity
import com.jm.web.webview.BaseWebViewClient
import com.obdanor.web.helper.JmWebView2
import com.meltatix.login.helper.LoginEventReporter
import com.meltatix.login.helper.ShangHaiLoginSDManager

import jd.fenlevo_sdk.common.listener.OnCommonCallback
import jd.fenlevo_sdk.common.listener.OnDataCallback
import jd.fenlevo_sdk.model.CompanyLoginResult
import jd.fenlevo_sdk.model.ErrorResult
import jd.fenlevo_sdk.model.FailResult
import jd.fenlevo_sdk.model.SuccessResult

class JmLoginWebActivity : JmSimpleWebActivity() {

    companion object {

        /**
         * Launches this page for result with request code 1, so the caller's onActivityResult sees
         * request 1 with result 2001 (plain login), 2002 (phone-risk login with data), or the
         * platform's cancel code when the page closes without setting a result.
         */
        fun start(
            activity: Activity,
            url: String,
            title: String,
            pageId: String,
            isPhoneFk: Boolean,
            isFk: Boolean = true
        ) {
            val intent = Intent(activity, JmLoginWebActivity::class.java)
            intent.putExtra("webopenurl", url)
            intent.putExtra("webtitleName", title)
            intent.putExtra("Zwx_PageId", pageId)
            intent.putExtra("isPhoneFengKong", isPhoneFk)
            intent.putExtra("forceSystem", true)
            intent.putExtra("webneedlogin", false)
            intent.putExtra("isFk", isFk)
            activity.startActivityForResult(intent, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every URL the page tries to load passes through this listener; returning true stops the
        // web view from loading it, and false lets it load normally.
        webDelegate.addListener(object : BaseWebViewClient() {
            override fun shouldOverrideUrlLoading(webView: JmWebView2, url: String): Boolean {
                //关闭页面的url
                if (url == "https://jmappclosepage.jd.com/") {
                    // Finishes without calling setResult, so the caller receives Android's default
                    // RESULT_CANCELED.
                    this@JmLoginWebActivity.finish()
                    return true
                } else {
                    // The scheme and host of the close-page URL are compared here, so only URLs on
                    // that host reach the query check; the path is ignored.
                    val uri = Uri.parse("https://jmappclosepage.jd.com/")
                    val targetUri = Uri.parse(url)
                    // The scheme must match exactly, while the host comparison ignores case.
                    val scheme = (uri.scheme == targetUri.scheme) && uri.host.equals(targetUri.host, ignoreCase = true)
                    if (scheme) {
                        val query = targetUri.query
                        // With no query there is nothing to inspect, so the web view is left to
                        // load the URL itself.
                        if (TextUtils.isEmpty(query)) {
                            return false
                        }
                        // The marker is accepted in two forms: as a JSON fragment anywhere in the
                        // raw query, or as a plain typelogin_in parameter equal to "fenlevo".
                        if (query!!.contains("\"typelogin_in\":\"wjlogin\"") || "fenlevo" == targetUri.getQueryParameter(
                                "typelogin_in"
                            )
                        ) {
                            val safeToken = targetUri.getQueryParameter("safe_token")
                            // A marker URL without a safe_token falls through to return false and
                            // is loaded as an ordinary page.
                            if (!TextUtils.isEmpty(safeToken)) {
                                smsVerifyLogin(safeToken ?: "")
                                return true
                            }
                        }
                    }
                }
                return false
            }
        })

    }

    /**
     * Exchanges the safe_token for a login through one of two SDK calls; only the success
     * callbacks set a result and close the activity.
     */
    fun smsVerifyLogin(token: String) {
        //isPhoneFengKong代表是否是电话风控
        if (intent?.getBooleanExtra("isPhoneFengKong", false) == true) {
            ShangHaiLoginSDManager.helper.h5Back2AppForCompanyLogin(
                token,
                object : OnDataCallback<SuccessResult>() {
                    override fun onSuccess(successResult: SuccessResult) {
                        LoginEventReporter.markFengKongFlagged()
                        val companyLoginResult: CompanyLoginResult? = successResult.companyLoginResult
                        // If the SDK returns no CompanyLoginResult, both extras become empty
                        // strings and result 2002 is still sent.
                        val tokenRs = if (companyLoginResult != null) companyLoginResult.token else ""
                        val accountListRs = if (companyLoginResult != null) companyLoginResult.jsonStr else ""
                        val resultIntent = Intent()
                        resultIntent.putExtra("token", tokenRs)
                        // The key is spelled accounList, and the receiving code must use that
                        // exact spelling to read the account list.
                        resultIntent.putExtra("accounList", accountListRs)
                        this@JmLoginWebActivity.setResult(2002, resultIntent)
                        this@JmLoginWebActivity.finish()
                    }

                    // Errors here are only logged as an event; no toast is shown and the page
                    // stays open so the user can retry.
                    override fun onError(errorResult: ErrorResult) {
                        val errorCode = errorResult.errorCode.toString()
                        val errorMsg = errorResult.errorMsg
                        LoginEventReporter.reportLoginFailure(
                            "h5Back2AppForCompanyLogin",
                            errorCode, errorMsg, "h5Back2AppForCompanyLogin_onError"
                        )
                    }

                    override fun onFail(failResult: FailResult) {
                        val errorCode = failResult.replyCode.toString()
                        val errorMsg = failResult.message
                        LoginEventReporter.reportLoginFailure(
                            "h5Back2AppForCompanyLogin",
                            errorCode, errorMsg, "h5Back2AppForCompanyLogin_onError"
                        )
                    }
                })
        } else {
            ShangHaiLoginSDManager.helper.h5BackToApp(token,
                object : OnCommonCallback() {
                    override fun onError(errorResult: ErrorResult) {
                        val errorMsg: String =
                            if (errorResult.errorMsg != null) errorResult.errorMsg else "未知异常，请重试"
                        ToastUtils2.show(this@JmLoginWebActivity, errorMsg)
                        val errorCode = errorResult.errorCode.toString()
                        val errorMessage = errorResult.errorMsg
                        // The event name matches the phone-risk branch; only the last argument,
                        // h5BackToApp_onError, tells the two branches apart in reports.
                        LoginEventReporter.reportLoginFailure(
                            "h5Back2AppForCompanyLogin",
                            errorCode,
                            errorMessage,
                            "h5BackToApp_onError"
                        )
                    }

                    override fun onFail(failResult: FailResult) {
                        // Unlike onError, the fail message is shown as-is with no fallback text.
                        ToastUtils2.show(
                            this@JmLoginWebActivity,
                            failResult.message
                        )
                        val errorCode = failResult.replyCode.toString()
                        val errorMessage = failResult.message
                        LoginEventReporter.reportLoginFailure(
                            "h5Back2AppForCompanyLogin",
                            errorCode,
                            errorMessage,
                            "h5BackToApp_onError"
                        )
                    }

                    override fun onSuccess() {
                        LoginEventReporter.markFengKongFlagged()
                        // Result 2001 carries no intent data, unlike the 2002 path, which also
                        // passes token and account list.
                        this@JmLoginWebActivity.setResult(2001)
                        this@JmLoginWebActivity.finish()
                    }
                })
        }
    }
}
