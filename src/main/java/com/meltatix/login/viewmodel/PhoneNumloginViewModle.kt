/*
 * Drives phone-number login for a screen: it forwards verify-code requests and code logins to a
 * lazily created LoginHelper and keeps the latest failure text in errorMessage. Helper callbacks
 * write errorMessage, so it holds whichever request failed last, and a later success does not
 * clear it.
 */
package com.meltatix.login.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.meltatix.login.helper.LoginCallbacks
import com.meltatix.login.helper.LoginHelper
import com.meltatix.login.presenter.JMLoginPresenter
import jd.fenlevo_sdk.common.listener.OnCommonCallback
import jd.fenlevo_sdk.model.ErrorResult
import jd.fenlevo_sdk.model.FailResult

class PhoneNumloginViewModle(app: Application):AndroidViewModel(app) {

    var presenter=JMLoginPresenter(null)


    /**
     * Built on first use by either request method; both then share this one instance.
     */
    val loginHelper by lazy {
        LoginHelper()
    }

    /**
     * 当前流程进行到那一步
     */
    var currentStep=1

    /**
     * 最近一次请求验证码或登录的错误信息
     */
    var errorMessage: String? = null
        private set

    /**
     * 请求验证码操作
     */
    fun requestVerifyCode(phone:String){
        // Success and countdown callbacks have empty bodies; errors are kept in errorMessage.
        loginHelper.sendVerifyCode(phone, object: LoginCallbacks.VerifyCallback {
            override fun onSendSuccess() {
            }

            override fun onCountdown(time: Int) {
            }

            override fun onError(code: Int, errorMsg: String?, jumpUrl: String?) {
                // E.g. code 5 with message "timeout" gives error:5:timeout; a null message prints
                // as null.
                errorMessage = "error:$code:$errorMsg"
            }

            override fun onDismissVerifyDialog() {
            }
        })
    }

    /**
     * 进行验证码登录，国家码为空时默认使用 86
     */
    fun loginWithVerifyCode(phone:String,verifyCode:String,contryCode:String){
        var countryCode = contryCode
        // Only an empty string falls back to 86; a blank one such as a space is passed on
        // unchanged.
        if (contryCode.isEmpty()) {
            countryCode = "86"
        }
        val countryCodef = countryCode
        loginHelper.loginWithVerifyCode(phone, verifyCode, countryCodef, object : OnCommonCallback() {
            override fun onSuccess() {
                // The success result is built into a local only; errors are kept in errorMessage.
                val message = "loginsuccess:" + loginHelper.getUserId()
            }

            override fun onError(errorResult: ErrorResult?) {
                val message = "error:${errorResult?.errorMsg}"
                errorMessage = message
            }

            override fun onFail(failResult: FailResult?) {
                // The onFail prefix differs from onError's, so the two failure kinds stay
                // distinguishable in errorMessage.
                val message = "onFail:${failResult?.message}"
                errorMessage = message
            }
        });
    }



}
