/*
 * Drives password login, phone captcha requests and captcha verification through a login helper,
 * and turns helper callbacks into LiveData values for observers. It also registers a pin's account
 * through a suspended API call. Password login and company-token login share loginListener, whose
 * failures go through handleLoginResult, which maps helper codes onto loginState values. The phone
 * flow depends on call order: sendVerifyCode stores verifyToken on success, and verifyPhoneCode
 * sends it back, or an empty string if no token was stored. Verification parses the returned
 * account list and starts a company-token login for each account whose pin matches the requested
 * one.
 */
package com.meltatix.login.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jm.performance.buried.APMLoginLinkNode
import com.obdanor.login.db.PinUserCache
import com.meltatix.application.ApplicationHolder
import com.meltatix.login.entity.BAccountEntity
import com.meltatix.login.helper.BaseLoginHelper
import com.meltatix.login.helper.JdLoginHelper
import com.meltatix.login.helper.ShangHaiLoginSDManager
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * 主要解决登录逻辑
 */
class LoginViewModule(app: Application) : AndroidViewModel(app) {
    val app: Application = app


    /**
     * Set from the login manager's a2Ticket on company login success.
     */
    var pin: String? = null
    /**
     * Stored lowercased with the default locale.
     */
    var userName: String? = null
    /**
     * Token from a successful captcha request, passed back by verifyPhoneCode.
     */
    var verifyToken: String? = null
    /**
     * Written only for failure codes from -128 to -113, so other failures leave any earlier value.
     */
    var extraData: String? = null
    /**
     * Set on every failure, together with errorMessage and needVerify.
     */
    var responseJson: String? = null
    var errorMessage: String? = null
    var needVerify = false
    /**
     * Failure message of the captcha request, paired with phoneCodeState.
     */
    var pendingMessage: String? = null
    var loginHelper: JdLoginHelper = JdLoginHelper()


    /**
     * 1 on company login success, otherwise 4, 5, 7 or 65535 from handleLoginResult.
     */
    var loginState: MutableLiveData<Int?> = MutableLiveData()
    var verifyDialogShown: MutableLiveData<Boolean> = MutableLiveData()
    var phoneDialogShown: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Defaults to 60 and is replaced by the seconds reported when a code is sent.
     */
    var countdown: Int = 60
    /**
     * 1 when a code was sent; on failure it holds the raw helper code.
     */
    var phoneCodeState: MutableLiveData<Int?> = MutableLiveData()

    // 根据失败码更新 loginState
    private fun handleLoginResult(
        apmLoginLinkNode: APMLoginLinkNode?,
        code: Int,
        response: String?,
        extraData: String?,
        needVerify: Boolean
    ) {
        try {
            // These three fields are stored before the code checks, so they hold for every code,
            // including 6.
            this.needVerify = needVerify
            this.responseJson = response
            this.errorMessage = "JDLoginFail code is " + code
            // Code 6 returns early with state 7, before extraData is touched.
            if (code == 6) {
                this.loginState.value = 7
                return
            }
            if (code == 8 || code == 7) {
                this.loginState.value = 4
            } else if (code < -128 || code > -113) {
                if (code == 65535) {
                    this.loginState.value = 65535
                } else {
                    this.loginState.value = 4
                }
            } else {
                this.extraData = extraData
                this.loginState.value = 5
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts an account-add request that uses the pin's cached credentials. The response is
     * discarded.
     */
    suspend fun addAccountToPushService(pin: String) {

        // When the user cache has no entry for the pin, no request is made.
        val pinUserInfo = PinUserCache.getInstance5().getUserInfoByPin(pin) ?: return
        val userConfig = PinAccountProvider(pin, pinUserInfo, ApplicationHolder.getApplication())
        val request = AccountAddRequest(
            "dsm.jm.user.AccountManageProvider.accountAdd", "1.0", true
        )
        request.setConverter(null)
        request.provider = userConfig
        request.setConverter(AccountResultConverter())
        // 发出请求并挂起直到收到响应
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<ApiResponse<String>> { continuation ->
                ApiManager.post(continuation, request) {
                    // A cancelled or already finished continuation is not resumed.
                    if (continuation.isActive) {
                        continuation.resume(it)
                    }
                    Unit
                }
            }
        }

    }


    /**
     * Shared by password login and company-token login, so both update the same state.
     */
    var loginListener: BaseLoginHelper.LoginListener = object : BaseLoginHelper.LoginListener {
        override fun onCompanyLoginSuccess(code: Int, token: String) {

            pin = ShangHaiLoginSDManager.instance.a2Ticket
            userName = ShangHaiLoginSDManager.getPin2().lowercase(Locale.getDefault())

            loginState.value = 1
        }

        override fun onLoginResult(json: String, token: String) {

        }

        override fun onFailure(
            node: APMLoginLinkNode?, code: Int, message: String?, extra: String?, needVerify: Boolean
        ) {

            handleLoginResult(node, code, message, extra, needVerify)
        }

        override fun onVerifyRequired() {

            verifyDialogShown.value = true
        }

        override fun onDismissVerifyDialog() {

            verifyDialogShown.value = false
        }
    }

    /**
     * Requests a phone code. Success stores the countdown and token, while failures publish their
     * code with the message held in pendingMessage.
     */
    fun sendVerifyCode(activity: Activity, phone: String, countryCode: String) {

        loginHelper.requestPhoneCaptcha(activity, phone, object : BaseLoginHelper.LoginListener {
            // The first argument is used as the countdown in seconds.
            override fun onCompanyLoginSuccess(seconds: Int, token: String) {

                countdown = seconds
                phoneCodeState.value = 1
                verifyToken = token
            }

            override fun onLoginResult(json: String?, token: String?) {


            }

            override fun onFailure(
                node: APMLoginLinkNode?, code: Int, message: String?, extra: String?, needVerify: Boolean
            ) {

                pendingMessage = message
                phoneCodeState.value = code
            }

            override fun onVerifyRequired() {
                phoneDialogShown.value = true
            }

            override fun onDismissVerifyDialog() {

                phoneDialogShown.value = false
            }
        }, countryCode)
    }

    /**
     * Starts password login, and its results arrive on loginListener.
     */
    fun loginWithPassword(activity: Activity, userName: String, pwd: String) {

        loginHelper.startLogin(
            activity, userName, pwd, loginListener
        )
    }

    /**
     * Checks the SMS code with the stored verifyToken, then logs in with the company token for
     * each matching account.
     */
    fun verifyPhoneCode(
        countryCode: String, phoneNum: String, verifyCode: String, relativePin: String
    ) {

        loginHelper.verifyMessageCode(
            countryCode,
            phoneNum,
            verifyCode,
            verifyToken ?: "",
            object : BaseLoginHelper.LoginListener {
                override fun onCompanyLoginSuccess(code: Int, token: String?) {


                }

                override fun onLoginResult(headerToken: String?, extraData2: String?) {

                    // The first callback argument is parsed as a JSON list of accounts.
                    val time: List<BAccountEntity> = Gson().fromJson(headerToken, AccountListTypeToken().type)
                    for (bAccountEntity in time) {
                        // Pins are compared after lowercasing both sides, so "AbC" matches "abc".
                        // Every matching entry starts its own login.
                        if (bAccountEntity.pin != null && bAccountEntity.pin.lowercase() == relativePin.lowercase()) {
                            // Passes extraData2, or "" if it is null, and a flag that is true
                            // exactly when phoneNum is empty.
                            loginHelper.loginWithCompanyToken(
                                bAccountEntity.pin,
                                extraData2 ?: "",
                                phoneNum.isEmpty(),
                                loginListener
                            )

                        }
                    }
                }

                override fun onFailure(
                    node: APMLoginLinkNode?, code: Int, message: String?, extra: String?, needVerify: Boolean
                ) {

                    // Failures are routed through loginListener, so they update loginState the
                    // same way as password login.
                    loginListener.onFailure(node, code, message, extra, needVerify)
                }

                override fun onVerifyRequired() {


                }

                override fun onDismissVerifyDialog() {


                }
            })
    }


}
