/*
 * Runs two phone-number registration flows and an account-name check as chains of SDK callbacks,
 * and posts each outcome to LiveData. In the SMS flow, requestCaptchaSid may open a captcha before
 * checkPhoneNum. checkPhoneNum then leads to companyRegister and an SMS request, and
 * registerWithPhone later prechecks the name and verifies the code. In the one-key flow,
 * fetchPreMobile must first fill loginEntity. startRegister then gets an access code, checks the
 * phone and its risk, may detour through a voice code, and sets the password. Every step runs the
 * next one only from its success callback. Failures go through one of the report helpers, which
 * post a toast, hide progress and send a tracking event.
 */
package com.meltatix.login.model

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.jd.verify.ShowCapWithCancelCallback
import com.jd.verify.model.IninVerifyInfo
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.performance.buried.APMLoginLinkNode
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.app.JmAppProxy
import com.obdanor.entity.PhoneVoiceCodeBean
import com.obdanor.login.db.PinUserCache
import com.meltatix.login.entity.OneKeyLoginEntity
import com.meltatix.login.entity.VoiceCodeBean
import com.meltatix.login.entity.VoiceCodeInfo
import com.meltatix.login.helper.LoginEventReporter
import com.meltatix.login.helper.LoginTracker
import com.meltatix.login.helper.OneKeyLoginManager
import com.meltatix.login.helper.ShangHaiLoginSDManager
import com.meltatix.login.helper.VerifyHelper
import com.meltatix.login.presenter.JMLoginPresenter
import com.fenlevo.onekey.sdk.common.listener.OnResponseCallback
import jd.fenlevo_sdk.common.listener.OnCommonCallback
import jd.fenlevo_sdk.common.listener.OnDataCallback
import jd.fenlevo_sdk.model.ErrorResult
import jd.fenlevo_sdk.model.FailResult
import jd.fenlevo_sdk.model.OneKeyTokenInfo
import jd.fenlevo_sdk.model.SuccessResult
import logging.Logger2
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.ceil

/**
 * Instance fields carry state between callback steps: loginEntity for the one-key flow, userName,
 * registerCount and usedSuffixes for name suggestions, and retryCount for captcha sessions. All
 * LiveData is written with postValue, so callbacks may arrive on any thread.
 */
class JmRegisterModel(val app: Application) : AndroidViewModel(app) {
    companion object {
        /**
         * This text means the phone's account limit is reached. handlePhoneCheckResult uses the
         * constant; the other error paths repeat the same text literally, including every error
         * code "-32".
         */
        const val accountLimitMessage = "该手机号下的账号已达上限，请使用其他手机号开店"
    }

    /**
     * suc is true when there is something to show the user: every error posts InputError(true),
     * and a clear result posts InputError(false). code holds the server code when there is one.
     * hint is set only when checkUserNameAvailable finds a suggested name free.
     */
    data class InputError(val suc: Boolean, val code: String = "") {
        var message: String = ""
        var hint: String = ""
    }

    /**
     * show true means a progress view should appear, false hides it. type carries an ErrorTypeBy
     * code naming the step that posted it. message stays empty unless a caller sets it, as
     * registerWithPhone does.
     */
    data class ProcessInfo(val show: Boolean, val type: String) {
        var message: String = ""
        var finished: Boolean = false
            private set
        val isShow: Boolean get() = show
        val text: String get() = message
        val showShade: Boolean get() = true
    }

    /**
     * suc is true only for the "注册成功" and "发送成功" toasts. errorType is an ErrorTypeBy code, except
     * requestMessageCode, which passes the literal string "null".
     */
    data class ToastInfo(val suc: Boolean, var errorType: String) {
        var message: String = ""
        val isSuccess: Boolean get() = suc
    }
    /**
     * Posted only by requestMessageCode, as (true, result.intVal); the Int is 0 when the SDK hands
     * back a null result.
     */
    val codeSentLiveData = MutableLiveData<Pair<Boolean, Int>>()

    val processLiveData = MutableLiveData<ProcessInfo>()
    /**
     * Filled by fetchPreMobile from the pre-fetched mobile JSON, or left null when parsing fails.
     * requestAccessToken later stores the access code in it, and the one-key steps read
     * operateType and securityPhone from it.
     */
    var loginEntity: OneKeyLoginEntity? = null
    val toastLiveData = MutableLiveData<ToastInfo>()
    /**
     * Counts fresh suffixes tried for the current base name. validateUserName resets it to 0, and
     * generateUniqueUserName stops once it reaches 3.
     */
    private var registerCount = 0
    /**
     * Base name that suggestions extend. It is set by validateUserName after local checks pass, or
     * directly by setUserName.
     */
    private var userName = ""

    val enabledLiveData = MutableLiveData<Boolean>()
    val finishLiveData = MutableLiveData<Boolean>()
    val inputErrorLiveData = MutableLiveData<InputError>()
    val actionEnabledLiveData = MutableLiveData<Boolean>()
    /**
     * Counts captcha invalid-session callbacks; showCaptchaVerify stops requesting new sids once
     * it reaches 2.
     */
    var retryCount = 0

    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Empty string until fetchPreMobile has parsed an entity.
     */
    val securityPhone: String
        get() = loginEntity?.securityPhone ?: ""

    /**
     * Pre-fetches the one-key phone number. Success with parseable JSON posts true and sets the
     * agreement text. A null JSON or a parse failure posts nothing and leaves loginEntity null. A
     * failure posts false, which also drives oneKeyUnavailable.
     */
    fun fetchPreMobile() {
        OneKeyLoginManager.instance.helper.preGetMobile(object : OnResponseCallback {
            override fun onFail(jsonObject: JSONObject?) {
                phoneReadyLiveData.postValue(false)
                Logger2.logInfo(jsonObject?.toString())
                // showToast is false here, so the failure only hides progress and is tracked under
                // the GET_PHONE_PRE node.
                reportLocalCheckError("0", jsonObject?.toString()?:"",false, node = APMLoginLinkNode.GET_PHONE_PRE)
                // jsonObject.toString() on a null reference resolves to Kotlin's nullable
                // toString, which yields the text "null".
                LoginEventReporter.instance.reportRegisterFailure("BusinessLogin_Result_Local","", jsonObject.toString(),"getMobile_onFail")
            }

            override fun onSuccess(jsonObject: JSONObject?) {
                if (jsonObject != null) {
                    // Gson maps the SDK's JSON onto OneKeyLoginEntity by field name. Any parse
                    // exception becomes null instead of escaping the callback.
                    loginEntity = try {
                        Gson().fromJson(jsonObject.toString(), OneKeyLoginEntity::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    if (loginEntity != null) {
                        phoneReadyLiveData.postValue(true)
                        // Must run after loginEntity is set, because updateAgreement reads its
                        // operateType.
                        updateAgreement()
                    }
                }
            }
        })
    }
    /**
     * Carries the voice-code state the page shows. It is posted when a code is sent, resumed from
     * cache, or verified (with isShow set to false).
     */
    val voiceBeanLiveData = MutableLiveData<VoiceCodeBean>()

    /**
     * First step of the SMS flow, with the country code fixed to "86". onSuccess goes straight to
     * checkPhoneNum with an empty sid and token. onFail treats result.strVal as a captcha session
     * id and shows the captcha. onError with a null result posts nothing.
     */
    fun requestCaptchaSid(mActivity: Activity, phone: String) {
        val jsonObject = JSONObject()
        jsonObject.put("phone", phone)
        jsonObject.put("countryCode", "86")
        ShangHaiLoginSDManager.instance.helper.getCaptchaSid(1, jsonObject, object : OnCommonCallback() {
            override fun onError(result: ErrorResult?) {
                if (result != null) {
                    reportVerifyInitError(result.errorCode.toString(), result.errorMsg, node = APMLoginLinkNode.GETSID)
                    LoginEventReporter.instance.reportFailure( null, result.errorCode.toString(), result.errorMsg.toString(),"getCaptchaSid_onError")
                }
            }

            override fun onFail(result: FailResult?) {
                if (result != null) {
                    // strVal defaults to "" when absent, so the captcha is still initialised, with
                    // an empty sid.
                    showCaptchaVerify(mActivity, phone, result.strVal ?: "")
                    LoginEventReporter.instance.reportFailure( null,result.replyCode.toString(), result.message.toString(),"getCaptchaSid_onFail")
                }
            }

            override fun onSuccess() {
                checkPhoneNum(phone)
            }
        })
    }

    val phoneReadyLiveData = MutableLiveData<Boolean>()
    /**
     * Sorted digit strings already tried as suffixes for the current base name. validateUserName
     * clears it for each new base name.
     */
    private val usedSuffixes = CopyOnWriteArrayList<String>()

    /**
     * Maps the entity's operateType to the SDK's numeric field: "CM" gives 0, "CU" gives 1, and
     * anything else, null included, gives 2.
     */
    private fun operateTypeToCode(operateType: String?): Short {
        return when {
            operateType == "CM" -> 0.toShort()
            operateType == "CU" -> 1.toShort()
            else -> 2.toShort()
        }
    }

    /**
     * Asks the one-key SDK for an access code. On success, optString yields "" if "accessCode" is
     * missing. The code is stored on loginEntity before the phone check runs. A null JSON or a
     * null loginEntity ends the chain without posting anything.
     */
    private fun requestAccessToken(userName: String, passWord: String) {
        OneKeyLoginManager.instance.helper.getAccessToken(object : OnResponseCallback {
            override fun onFail(jsonObject: JSONObject?) {
                // A fixed message is shown ("本机号一键注册失败", one-key registration with this number
                // failed) instead of the SDK's JSON, which only goes to the failure reporter.
                reportLocalCheckError("", "本机号一键注册失败", node = APMLoginLinkNode.GET_TOKEN)
                LoginEventReporter.instance.reportFailure(null, "", jsonObject?.toString() ?: "", "getAccessToken_onFail")
            }

            override fun onSuccess(jsonObject: JSONObject?) {
                if (jsonObject != null) {
                    val accessCode = jsonObject.optString("accessCode")
                    loginEntity?.let {
                        it.accessCode = accessCode
                        checkOneKeyPhoneNum(userName, passWord)
                    }
                }
            }
        })
    }

    /**
     * Builds the token from loginEntity. A missing access code becomes "" and a missing entity
     * gives operate type 2, so the SDK call still goes out.
     */
    private fun checkOneKeyPhoneNum(userName: String, passWord: String) {
        val token = OneKeyTokenInfo()
        token.accessToken = loginEntity?.accessCode ?: ""
        token.operateType = operateTypeToCode(loginEntity?.operateType)
        ShangHaiLoginSDManager.instance.helper.oneKeyCompanyRegistCheckPhoneNum(token, object : OnDataCallback<SuccessResult>() {
            override fun onError(result: ErrorResult?) {
                reportLocalCheckError(result?.errorCode.toString(), result?.errorMsg?:"",node = APMLoginLinkNode.REGIST_CHECK_PHONENUM)
                LoginEventReporter.instance.reportFailure(null, result?.errorCode.toString(), result?.errorMsg ?: "","oneKeyCompanyRegistCheckPhoneNum_onError")
            }

            override fun onFail(result: FailResult?) {
                reportLocalCheckError(result?.replyCode.toString(), result?.message?:"",node = APMLoginLinkNode.REGIST_CHECK_PHONENUM)
                LoginEventReporter.instance.reportFailure(null, result?.replyCode.toString(), result?.message ?: "","oneKeyCompanyRegistCheckPhoneNum_onFail")
            }

            override fun onSuccess(result: SuccessResult?) {
                // A success carrying no result is treated as a failure with an empty code and
                // message.
                result?.let { handleRegistCheckResult(it, userName, passWord) } ?: reportLocalCheckError("", "",node = APMLoginLinkNode.REGIST_CHECK_PHONENUM)
            }
        })
    }

    /**
     * Continues to the risk check only when jsonStr parses and registerStatus is 0. A missing key
     * also counts as 0 through optInt's default. For example, {"registerStatus":1} reports the
     * account-limit text with code "0". A null companyRegistResult, an empty jsonStr or
     * unparseable JSON reports an empty error.
     */
    private fun handleRegistCheckResult(result: SuccessResult, userName: String, passWord: String) {
        result.companyRegistResult?.let { companyRegistResult ->
            val token = companyRegistResult.token
            if (companyRegistResult.jsonStr.isNullOrEmpty()) {
                reportLocalCheckError("", "",node = APMLoginLinkNode.REGIST_CHECK_PHONENUM)
                return
            }
            try {
                val jsonObject = JSONObject(companyRegistResult.jsonStr)
                val status = jsonObject.optInt("registerStatus", 0)
                if (status == 0) {
                    checkOneKeyRisk(token, userName, passWord)
                } else {
                    reportLocalCheckError("0", "该手机号下的账号已达上限，请使用其他手机号开店",node = APMLoginLinkNode.REGIST_CHECK_PHONENUM)
                }
            } catch (e: Exception) {
                reportLocalCheckError("", "",node = APMLoginLinkNode.REGIST_CHECK_PHONENUM)
            }
        } ?: reportLocalCheckError("", "",node = APMLoginLinkNode.REGIST_CHECK_PHONENUM)
    }

    /**
     * Starts false and is set to true only by registerAfterLogin, after either flow has finished
     * and login has been started.
     */
    val registerDoneLiveData = MutableLiveData(false)

    /**
     * onSuccess goes on to the account-name check. onFail with replyCode -119 switches to
     * voice-code verification instead of ending the flow. Any other failure stops with no toast.
     */
    private fun checkOneKeyRisk(token: String, userName: String, passWord: String) {
        ShangHaiLoginSDManager.instance.helper.oneKeyCompanyRegistCheckRisk(token, object : OnCommonCallback() {
            override fun onError(result: ErrorResult?) {
                reportLocalCheckError(result?.errorCode.toString(), result?.errorMsg ?: "",node = APMLoginLinkNode.REGIST_ONE_KEY_CHECK_RISK)
                LoginEventReporter.instance.reportFailure(null,result?.errorCode.toString(), result?.errorMsg ?: "","oneKeyCompanyRegistCheckRisk_onError")
            }

            override fun onFail(result: FailResult?) {
                // Runs before the -119 branch, so the failure reporter also records the voice-code
                // detour.
                LoginEventReporter.instance.reportFailure(null,result?.replyCode.toString(), result?.message.toString(),"oneKeyCompanyRegistCheckRisk_onFail")
                if (result != null && result.replyCode.toInt() == -119) {
                    resumeVoiceCodeOrSend(token, userName, passWord)
                    return
                }
                // Posts false to loadingLiveData. The generic error helper below only writes
                // processLiveData and, with showToast false, skips the toast.
                loadingLiveData.postValue(false)
                reportLocalCheckError(result?.replyCode.toString(),result?.message. toString(),showToast = false, APMLoginLinkNode.REGIST_ONE_KEY_CHECK_RISK)
            }

            override fun onSuccess() {
                checkUserNameForRegister(token, userName, passWord)
            }
        })
    }

    /**
     * Reuses a cached voice code when one exists for the same security phone and its duration (in
     * seconds, compared against milliseconds) has not run out. Example: duration 60, sent 12.3 s
     * ago gives sub 12300 ≤ 60000 and a remaining 60 − ceil(12.3) = 47 s. isFailure is set on the
     * resumed bean. Otherwise a new voice SMS is requested.
     */
    private fun resumeVoiceCodeOrSend(token: String, userName: String, passWord: String) {
        val voiceCodeBean = PinUserCache.getInstance5().registerVoiceCode
        if (voiceCodeBean != null && voiceCodeBean.checkHasData() && voiceCodeBean.phone == loginEntity?.securityPhone) {
            val sub = System.currentTimeMillis() - voiceCodeBean.currentTime
            if (sub <= voiceCodeBean.duration * 1000) {
                val duration = voiceCodeBean.duration - ceil((sub / 1000.0)).toInt()
                voiceBeanLiveData.postValue(VoiceCodeBean(token, userName, passWord, duration, isFailure = true))
                // Hides the progress view so the voice-code UI can take over.
                processLiveData.postValue(ProcessInfo(false, ErrorTypeBy.VerifyInitError.code()))
                return
            }
        }
        requestVoiceSms(token, userName, passWord)
    }

    /**
     * Requests a voice code for the one-key token. On success it posts a bean whose duration is
     * result.intVal and caches the send time so resumeVoiceCodeOrSend can count down later. A null
     * result is reported as an empty error. Both success branches then hide the progress view.
     */
    fun requestVoiceSms(token: String, userName: String, passWord: String) {
        ShangHaiLoginSDManager.instance.helper.getOnekeyCompanyRegisterVoiceSms(token, object : OnDataCallback<SuccessResult>() {
            override fun onError(result: ErrorResult?) {
                reportLocalCheckError(result?.errorCode.toString(), result?.errorMsg ?: "",node = APMLoginLinkNode.REGIST_GET_VOICE_MSG)
                LoginEventReporter.instance.reportFailure(null, result?.errorCode.toString(), result?.errorMsg ?: "", "getOnekeyCompanyRegisterVoiceSms_onError")
            }

            override fun onFail(result: FailResult?) {
                reportLocalCheckError(result?.replyCode.toString(), result?.message.toString(), node = APMLoginLinkNode.REGIST_GET_VOICE_MSG)
                LoginEventReporter.instance.reportFailure(null, result?.replyCode.toString(), result?.message.toString(), "getOnekeyCompanyRegisterVoiceSms_onFail")
            }

            override fun onSuccess(result: SuccessResult?) {
                if (result != null) {
                    voiceBeanLiveData.postValue(VoiceCodeBean(token, userName, passWord, result.intVal))
                    cacheVoiceCode(result.intVal)
                } else {
                    reportLocalCheckError("", "",node = APMLoginLinkNode.REGIST_GET_VOICE_MSG)
                }
                processLiveData.postValue(ProcessInfo(false, ErrorTypeBy.VerifyInitError.code()))
            }
        })
    }

    /**
     * Verifies a spoken code against bean.token. On success it resumes the one-key chain at the
     * name check with the bean's name and password, then re-posts the same bean with isShow false.
     */
    fun checkVoiceCode(bean: VoiceCodeBean, code: String, extra: String?) {
        ShangHaiLoginSDManager.instance.helper.checkOnekeyCompanyRegisterVoiceSms(bean.token, code, object : OnCommonCallback() {
            override fun onError(result: ErrorResult?) {
                reportLocalCheckError(result?.errorCode.toString(), result?.errorMsg ?: "",node = APMLoginLinkNode.REGIST_CHECK_VOICE_MSG)
                LoginEventReporter.instance.reportFailure(null, result?.errorCode.toString(), result?.errorMsg ?: "", "checkOnekeyCompanyRegisterVoiceSms_onError")
            }

            override fun onFail(result: FailResult?) {
                reportLocalCheckError(result?.replyCode.toString(), result?.message.toString(), node = APMLoginLinkNode.REGIST_CHECK_VOICE_MSG)
                LoginEventReporter.instance.reportFailure(null, result?.replyCode.toString(), result?.message.toString(), "checkOnekeyCompanyRegisterVoiceSms_onFail")
            }

            override fun onSuccess() {
                checkUserNameForRegister(bean.token, bean.name, bean.passWord)
                // The bean is changed in place and re-posted, so observers see the same object
                // with isShow turned off.
                bean.isShow = false
                voiceBeanLiveData.postValue(bean)
            }
        })
    }

    /**
     * Records now, the duration and the security phone under the register voice-code key.
     * resumeVoiceCodeOrSend matches on that phone and time.
     */
    fun cacheVoiceCode(duration: Int) {
        val currentTimeMillis: Long = System.currentTimeMillis()
        val securityPhone: String = loginEntity?.securityPhone ?: ""
        val phoneVoiceCodeBean: PhoneVoiceCodeBean = PhoneVoiceCodeBean(currentTimeMillis, duration, securityPhone)
        PinUserCache.getInstance5().saveRegisterVoiceCode(phoneVoiceCodeBean)
    }

    /**
     * Entry for the SMS flow once a code has been entered. The default JSON is built anew per call
     * and can use the userName parameter because it comes earlier. The progress view shows
     * "正在注册..." (registering) until a later step hides it.
     */
    fun registerWithPhone(userName: String, phoneNum: String, countryCode: String = "86", messageCode: String, passWord: String, jsonObject: JSONObject = JSONObject().apply {
        put("notMySelf", "false")
        put("continueReg", "true")
        put("userName", userName)
    }) {
        val processInfo = ProcessInfo(true, ErrorTypeBy.LoginError.code())
        processInfo.message = "正在注册..."
        processLiveData.postValue(processInfo)
        precheckUserName(userName, phoneNum, countryCode, messageCode, passWord, jsonObject)
    }

    /**
     * One-key flow's name check, run after the risk check or voice-code verification. Success goes
     * on to set the password with the same token.
     */
    private fun checkUserNameForRegister(token: String, userName: String, password: String) {
        ShangHaiLoginSDManager.instance.helper.checkUserNameForCompanyRegister(userName, object : OnCommonCallback() {
            override fun onError(result: ErrorResult?) {
                reportLocalCheckError(result?.errorCode.toString(), result?.errorMsg ?: "",node = APMLoginLinkNode.REGIST_PRECHECK)
                LoginEventReporter.instance.reportFailure(null, result?.errorCode.toString(), result?.errorMsg ?: "","checkUserNameForCompanyRegister_onError")
            }

            override fun onFail(result: FailResult?) {
                reportLocalCheckError(result?.replyCode.toString(), result?.message.toString(),node = APMLoginLinkNode.REGIST_PRECHECK)
                LoginEventReporter.instance.reportFailure(null, result?.replyCode.toString(), result?.message.toString(),"checkUserNameForCompanyRegister_onFail")
            }

            override fun onSuccess() {
                setOneKeyPassword(token, userName, password)
            }
        })
    }

    /**
     * Set only by updateAgreement; both stay empty until fetchPreMobile parses an entity.
     */
    var agreementTitle = ""
        private set
    var agreementUrl = ""
        private set

    /**
     * Picks the terms title and link by operateType: "CU", "CM", or, for any other value including
     * null, the third set.
     */
    private fun updateAgreement() {
        val operateType = loginEntity?.operateType
        if (operateType == "CU") {
            agreementTitle = "《联通统一认证服务条款》"
            agreementUrl = "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
        } else if (operateType == "CM") {
            agreementTitle = "《移动统一认证服务条款》"
            agreementUrl = "http://wap.cmpassport.com/resources/html/contract.html"
        } else {
            agreementTitle = "《电信统一认证服务条款》"
            agreementUrl = "https://e.189.cn/sdk/agreement/detail.do?hidetop=true"
        }
    }

    /**
     * Final one-key step. It sends the same registration flags as registerWithPhone's default,
     * plus cpinWskey from the helper's a2. On success it shows the success toast and shows
     * progress with no message. It then logs in with the SDK's a2Ticket and pin and tracks status
     * "1".
     */
    private fun setOneKeyPassword(token: String, userName: String, password: String) {
        val jsonObject = JSONObject()
        jsonObject.put("notMySelf", "false")
        jsonObject.put("continueReg", "true")
        jsonObject.put("userName", userName)
        jsonObject.put("cpinWskey", ShangHaiLoginSDManager.instance.helper.a2)
        ShangHaiLoginSDManager.instance.helper.onekeyCompanyRegisterSetPassword(token, password, jsonObject, object : OnCommonCallback() {
            override fun onError(result: ErrorResult?) {
                reportLocalCheckError(result?.errorCode.toString(), result?.errorMsg ?: "",node = APMLoginLinkNode.REGIST_ONE_KEY_REGIST)
                LoginEventReporter.instance.reportFailure(null, result?.errorCode.toString(), result?.errorMsg ?: "","onekeyCompanyRegisterSetPassword_onError")
            }

            override fun onFail(result: FailResult?) {
                reportLocalCheckError(result?.replyCode.toString(), result?.message ?: "",node = APMLoginLinkNode.REGIST_ONE_KEY_REGIST)
                LoginEventReporter.instance.reportFailure(null, result?.replyCode.toString(), result?.message.toString(),"onekeyCompanyRegisterSetPassword")
            }

            override fun onSuccess() {
                val toastInfo = ToastInfo(true, ErrorTypeBy.CheckMsgForCompanyRegisterError.code())
                toastInfo.message = "注册成功"
                toastLiveData.postValue(toastInfo)
                val processInfo = ProcessInfo(true, ErrorTypeBy.LoginError.code())
                processLiveData.postValue(processInfo)
                val mManager: ShangHaiLoginSDManager = ShangHaiLoginSDManager.instance
                registerAfterLogin(userName, mManager.a2Ticket, mManager.helper.pin)
                reportRegisterEvent("BussinessRegister_Result_Local", extra = mutableMapOf("jm_login_BussinessRegister_RegisterStatus" to "1", "jm_login_pin" to mManager.helper.pin),node = APMLoginLinkNode.REGIST_ONE_KEY_REGIST)
            }
        })
    }

    /**
     * The pattern also matches the empty string, which validateUserName rejects earlier through
     * its length check.
     */
    private fun isAllDigits(str: String): Boolean {
        return str.matches(Regex("[0-9]*"))
    }

    private fun isValidUserName(str: String): Boolean {
        return str.matches(Regex("^[{\\u4e00-\\u9fa5}a-zA-Z0-9_-]*\$"))
    }

    /**
     * Runs local checks in order: length 4 to 20, then not all digits, then the character check.
     * Each failure posts an InputError and makes no server call. For example, "12345" fails as all
     * digits, "ab#cd" fails the character check, and "shop_01" passes. A passing name becomes the
     * base for suggestions, the suggestion counters are reset, and availability is checked.
     */
    fun validateUserName(userName: String) {
        if (userName.isEmpty() || userName.length < 4 || userName.length > 20) {
            val inputError = InputError(true)
            inputError.message = "账号名限4-20位，请重新设置"
            inputErrorLiveData.postValue(inputError)
        } else {
            if (isAllDigits(userName)) {
                val inputError = InputError(true)
                inputError.message = "账号名不能为纯数字，需包含汉字、字母、数字或“-”、“_“两种及以上组合"
                inputErrorLiveData.postValue(inputError)
                return
            }
            if (!isValidUserName(userName)) {
                val inputError = InputError(true)
                inputError.message = "账号名不能含特殊符号，需包含汉字、字母、数字或“-”、“_“两种及以上组合"
                inputErrorLiveData.postValue(inputError)
                return
            }
            this.userName = userName
            registerCount = 0
            usedSuffixes.clear()
            checkUserNameAvailable(userName)
        }
    }

    /**
     * Stores the name and clears the error without a server check. Unlike validateUserName, it
     * leaves registerCount and usedSuffixes untouched.
     */
    fun setUserName(userName: String) {
        this.userName = userName
        inputErrorLiveData.postValue(InputError(false))
    }

    /**
     * Checks whether the phone can register. It is called with an empty sid and token after a
     * direct sid success, or with the captcha sid and vt afterwards. Results continue with scene
     * 1.
     */
    fun checkPhoneNum(phoneNum: String, sid: String = "", token: String = "", countryCode: String = "86") {
        ShangHaiLoginSDManager.instance.helper.checkPhoneNumForCompanyRegister(phoneNum, countryCode, sid, token, object : OnDataCallback<SuccessResult>() {
            override fun onError(result: ErrorResult?) {
                if (result != null) {
                    reportVerifyInitError(result.errorCode.toString(), result.errorMsg, node = APMLoginLinkNode.REGIST_GET_RELATIVE_PHONE)
                    LoginEventReporter.instance.reportFailure(null, result.errorCode.toString(), result.errorMsg.toString(),"checkPhoneNumForCompanyRegister")
                }
            }

            override fun onFail(result: FailResult?) {
                if (result != null) {
                    reportVerifyInitError(result.replyCode.toString(), result.message,node = APMLoginLinkNode.REGIST_GET_RELATIVE_PHONE)
                    LoginEventReporter.instance.reportFailure(null, result.replyCode.toString(), result.message.toString(),"checkPhoneNumForCompanyRegister")
                }
            }

            override fun onSuccess(result: SuccessResult?) {
                handlePhoneCheckResult(result, phoneNum, countryCode, 1)
            }
        })
    }

    /**
     * Registration goes ahead for a null result, an empty strVal, an unparseable strVal, or
     * registerStatus 0 or missing. Only a parsed non-zero status, such as {"registerStatus":2},
     * stops with the account-limit message under code "0".
     */
    private fun handlePhoneCheckResult(result: SuccessResult?, phoneNum: String, countryCode: String, sceneFrom: Int) {
        if (result != null) {
            if (result.strVal.isNullOrEmpty()) {
                companyRegister(phoneNum, countryCode, sceneFrom)
            } else {
                try {
                    val jsonObject = JSONObject(result.strVal)
                    if (jsonObject.optInt("registerStatus", 0) == 0) {
                        companyRegister(phoneNum, countryCode, sceneFrom)
                    } else {
                        reportVerifyInitError("0", accountLimitMessage, node = APMLoginLinkNode.REGIST_GET_RELATIVE_PHONE)
                    }
                } catch (e: Exception) {
                    companyRegister(phoneNum, countryCode, sceneFrom)
                }
            }
        } else {
            companyRegister(phoneNum, countryCode, sceneFrom)
        }
    }

    /**
     * Registers the phone for company sign-up; only on success is the SMS code requested, with the
     * same phone, country code and scene.
     */
    private fun companyRegister(phoneNum: String, countryCode: String, sceneFrom: Int) {
        ShangHaiLoginSDManager.instance.helper.companyRegister(phoneNum, countryCode, sceneFrom, object : OnCommonCallback() {
            override fun onError(result: ErrorResult?) {
                if (result != null) {
                    reportVerifyInitError(result.errorCode.toString(), result.errorMsg, node = APMLoginLinkNode.REGIST_IS_ALLMY_ACCOUNT)
                    LoginEventReporter.instance.reportFailure(null, result.errorCode.toString(), result.errorMsg.toString(),"companyRegister_onError")
                }
            }

            override fun onFail(result: FailResult?) {
                if (result != null) {
                    reportVerifyInitError(result.replyCode.toString(), result.message,node = APMLoginLinkNode.REGIST_IS_ALLMY_ACCOUNT)
                    LoginEventReporter.instance.reportFailure(null, result.replyCode.toString(), result.message.toString(),"companyRegister_onFail")
                }
            }

            override fun onSuccess() {
                requestMessageCode(phoneNum, countryCode, sceneFrom)
            }
        })
    }

    /**
     * On success it hides progress, shows "发送成功" (sent), posts (true, intVal) to codeSentLiveData
     * and tracks the GetCode1 event. Errors with a null result post nothing.
     */
    private fun requestMessageCode(phoneNum: String, countryCode: String, sceneFrom: Int) {
        ShangHaiLoginSDManager.instance.helper.getMessageCodeForCompanyRegister(phoneNum, countryCode, sceneFrom, object : OnDataCallback<SuccessResult>() {
            override fun onError(result: ErrorResult?) {
                if (result != null) {
                    reportVerifyInitError(result.errorCode.toString(), result.errorMsg,node = APMLoginLinkNode.REGIST_GET_MESSAGE_CODE)
                    LoginEventReporter.instance.reportFailure(null, result.errorCode.toString(), result.errorMsg.toString(),"getMessageCodeForCompanyRegister_onError")
                }
            }

            override fun onFail(result: FailResult?) {
                if (result != null) {
                    reportVerifyInitError(result.replyCode.toString(), result.message,node = APMLoginLinkNode.REGIST_GET_MESSAGE_CODE)
                    LoginEventReporter.instance.reportFailure(null, result.replyCode.toString(), result.message.toString(),"getMessageCodeForCompanyRegister_onFail")
                }
            }

            override fun onSuccess(result: SuccessResult?) {
                processLiveData.postValue(ProcessInfo(false, ErrorTypeBy.GetMessageCodeForCompanyRegisterError.code()))
                val toastInfo = ToastInfo(true, "null")
                toastInfo.message = "发送成功"
                toastLiveData.postValue(toastInfo)
                codeSentLiveData.postValue(Pair(true, result?.intVal ?: 0))

                reportRegisterEvent("BussinessRegister_GetCode1",  node = APMLoginLinkNode.REGIST_GET_MESSAGE_CODE)
            }
        })
    }

    // Suggests a free account name by appending random digits, up to three attempts
    private fun generateUniqueUserName() {
        // Stops with "账号已存在" (account exists) when the base name is already 20 characters, the
        // maximum, or three fresh suffixes have been tried.
        if (userName.length == 20 || registerCount == 3) {
            val inputError = InputError(true)
            inputError.message = "账号已存在"
            inputErrorLiveData.postValue(inputError)
            return
        }
        // Suffix length keeps the result within 20 characters: length 18 gets 2 digits, 19 gets 1,
        // and shorter names get 1 to 3. For example, a 17-character base plus 3 digits gives 20.
        val repeatCount = if (userName.length == 18) 2 else if (userName.length == 19) 1 else (1..3).random()
        val suffixBuilder = mutableListOf<Int>()
        for (i in 0 until repeatCount) {
            suffixBuilder.add((0..9).random())
        }
        // Sorting makes suffixes with the same digits equal: draws 3,1 and 1,3 both become "13".
        // So a suffix counts as used by its digits, not their order.
        suffixBuilder.sort()
        // A repeated suffix draws again without counting toward the three attempts.
        if (usedSuffixes.contains(suffixBuilder.joinToString(""))) {
            generateUniqueUserName()
        } else {
            // The suffix is recorded and counted before the server check, so a failed check still
            // uses up one of the three attempts.
            usedSuffixes.add(suffixBuilder.joinToString(""))
            registerCount++
            checkUserNameAvailable(userName + suffixBuilder.joinToString(""), true)
        }
    }

    /**
     * Error path for the one-key steps. Code "-32" is replaced with the account-limit text. The
     * toast is optional, but progress is always hidden with the CheckMsg type and a Result_Local
     * event with status "0" is always sent.
     */
    private fun reportLocalCheckError(code: String, message: String, showToast: Boolean = true, node: APMLoginLinkNode) {
        val errorMsg = if (code == "-32") "该手机号下的账号已达上限，请使用其他手机号开店" else message
        if (showToast) {
            val toastInfo = ToastInfo(false, ErrorTypeBy.CheckMsgForCompanyRegisterError.code())
            toastInfo.message = errorMsg
            toastLiveData.postValue(toastInfo)
        }
        processLiveData.postValue(ProcessInfo(false, ErrorTypeBy.CheckMsgForCompanyRegisterError.code()))
        reportRegisterEvent("BussinessRegister_Result_Local", code, errorMsg, mutableMapOf("jm_login_BussinessRegister_RegisterStatus" to "0"),node = node)
    }

    /**
     * A success means the name is free. For a user-typed name (reportError false), the error is
     * cleared. For a suggestion, "账号已存在" is posted with the free name in hint, and
     * accountNameState turns that into an offer. replyCode 22 starts, or continues, suggestions.
     * Any other failure posts the server message. An error posts its message and, when checking a
     * suggestion, tries another.
     */
    private fun checkUserNameAvailable(userName: String, reportError: Boolean = false) {
        ShangHaiLoginSDManager.instance.helper.checkUserNameForCompanyRegister(userName, object : OnCommonCallback() {
            override fun onError(result: ErrorResult?) {
                LoginEventReporter.instance.reportFailure( null,result?.errorCode.toString(), result?.errorMsg ?: "","checkUserNameForCompanyRegister")
                result?.let {
                    val inputError = InputError(true, it.errorCode.toString())
                    inputError.message = it.errorMsg.toString()
                    inputErrorLiveData.postValue(inputError)
                    if (reportError) {
                        generateUniqueUserName()
                    }
                }
            }

            override fun onFail(result: FailResult?) {
                LoginEventReporter.instance.reportFailure(null, result?.replyCode.toString(), result?.message.toString(),"checkUserNameForCompanyRegister")
                result?.let {
                    if (it.replyCode.toInt() == 22) {
                        generateUniqueUserName()
                    } else {
                        val inputError = InputError(true, it.replyCode.toString())
                        inputError.message = it.message.toString()
                        inputErrorLiveData.postValue(inputError)
                    }
                }
            }

            override fun onSuccess() {
                if (reportError) {
                    val inputError = InputError(true)
                    inputError.hint = userName
                    inputError.message = "账号已存在"
                    inputErrorLiveData.postValue(inputError)
                } else {
                    inputErrorLiveData.postValue(InputError(false))
                }
            }
        })
    }

    /**
     * Re-checks the name server-side before the SMS code is verified. Either failure uses the
     * Result_Other error path, and success goes on to checkRegisterMsg.
     */
    private fun precheckUserName(userName: String, phoneNum: String, countryCode: String, messageCode: String, passWord: String, jsonObject: JSONObject) {
        ShangHaiLoginSDManager.instance.helper.checkUserNameForCompanyRegister(userName, object : OnCommonCallback() {
            override fun onError(result: ErrorResult?) {
                result?.let {
                    reportCheckMsgError(it.errorCode.toString(), it.errorMsg,node = APMLoginLinkNode.REGIST_PRECHECK)
                    LoginEventReporter.instance.reportFailure(null, it.errorCode.toString(), it.errorMsg.toString(),"checkUserNameForCompanyRegister_onError")
                }
            }

            override fun onFail(result: FailResult?) {
                result?.let {
                    reportCheckMsgError(it.replyCode.toString(), it.message,node = APMLoginLinkNode.REGIST_PRECHECK)
                    LoginEventReporter.instance.reportFailure(null, it.replyCode.toString(), it.message.toString(),"checkUserNameForCompanyRegister_onFail")
                }
            }

            override fun onSuccess() {
                checkRegisterMsg(userName, phoneNum, countryCode, messageCode, passWord, jsonObject)
            }
        })
    }

    /**
     * Verifies the SMS code and registers in one call, with messagePwd as the password. On success
     * it mirrors setOneKeyPassword: success toast, progress shown, login, then a Result_Other
     * event with status "1" and the pin.
     */
    private fun checkRegisterMsg(userName: String, phoneNum: String, countryCode: String, messageCode: String, messagePwd: String, jsonObject: JSONObject) {
        ShangHaiLoginSDManager.instance.helper.checkMsgForCompanyRegister(phoneNum, countryCode, messageCode, messagePwd, jsonObject, object : OnCommonCallback() {
            override fun onError(result: ErrorResult?) {
                result?.let {
                    reportCheckMsgError(it.errorCode.toString(), it.errorMsg,node = APMLoginLinkNode.REGIST_REGIST)
                    LoginEventReporter.instance.reportFailure(null, it.errorCode.toString(), it.errorMsg.toString(),"checkMsgForCompanyRegister_onError")
                }
            }

            override fun onFail(result: FailResult) {
                // A toast is shown unless a jump result carries both its token and url
                val showToast = result.jumpResult == null || (result.jumpResult.token.isNullOrEmpty() || result.jumpResult.url.isNullOrEmpty())
                // With a complete jump result, only progress is hidden and the event is sent.
                reportCheckMsgError(result.replyCode.toString(), result.message, showToast,APMLoginLinkNode.REGIST_REGIST)
                LoginEventReporter.instance.reportFailure(null, result.replyCode.toString(), result.message.toString(),"checkMsgForCompanyRegister_onFail")
            }

            override fun onSuccess() {
                val toastInfo = ToastInfo(true, ErrorTypeBy.CheckMsgForCompanyRegisterError.code())
                toastInfo.message = "注册成功"
                toastLiveData.postValue(toastInfo)
                val processInfo = ProcessInfo(true, ErrorTypeBy.LoginError.code())
                processLiveData.postValue(processInfo)
                registerAfterLogin(userName, ShangHaiLoginSDManager.instance.a2Ticket, ShangHaiLoginSDManager.instance.helper.pin)
                reportRegisterEvent("BussinessRegister_Result_Other", extra = mutableMapOf("jm_login_BussinessRegister_RegisterStatus" to "1", "jm_login_pin" to ShangHaiLoginSDManager.instance.helper.pin),node = APMLoginLinkNode.REGIST_REGIST)
            }
        })
    }

    /**
     * Builds the tracking parameters. jm_business_errorcode joins the node value and the error
     * code with "_", so code "-119" gives "<node value>_-119". extra is merged last, so its keys
     * override the defaults. Any exception is swallowed so tracking cannot break the flow.
     */
    private fun reportRegisterEvent(eventCode: String, errorCode: String = "", errorMsg: String = "", extra: MutableMap<String, Any> = mutableMapOf(),node: APMLoginLinkNode) {
        try {
            val params = mutableMapOf<String, Any>()
            params["jm_login_device_id"] = BaseInfoHelper.getAndroidId2()
            params["jm_login_transaction_id"] = LoginTracker.getInstance().transactionId
            params["jm_login_errorcode"] = errorCode
            params["jm_login_errorinfo"] = errorMsg
            params["jm_business_errorcode"] = "${node.value}_$errorCode"
            params.putAll(extra)
            JdmaTracker.sendEventWithPageParams(JmAppProxy.getInstance().application, eventCode, params.map { TrackParam.of(it.key, it.value) }.toTypedArray(), "BussinessRegister", null)
        } catch (e: Exception) {

        }
    }

    /**
     * Same as reportLocalCheckError but with no "-32" substitution, and the event is tagged
     * Result_Other.
     */
    private fun reportCheckMsgError(code: String, message: String, showToast: Boolean = true,node: APMLoginLinkNode) {
        if (showToast) {
            val toastInfo = ToastInfo(false, ErrorTypeBy.CheckMsgForCompanyRegisterError.code())
            toastInfo.message = message
            toastLiveData.postValue(toastInfo)
        }
        processLiveData.postValue(ProcessInfo(false, ErrorTypeBy.CheckMsgForCompanyRegisterError.code()))
        reportRegisterEvent("BussinessRegister_Result_Other", code, message, mutableMapOf("jm_login_BussinessRegister_RegisterStatus" to "0"),node = node)
    }

    /**
     * Error path for the SMS-code steps. Code "-32" gets the account-limit text, the toast and
     * progress use the VerifyInit type, and originalLink false skips the GetCode1 event, as for
     * captcha load and SSL failures.
     */
    private fun reportVerifyInitError(code: String, message: String, showToast: Boolean = true,originalLink :Boolean = true, node: APMLoginLinkNode) {
        val errorMsg = if (code == "-32") "该手机号下的账号已达上限，请使用其他手机号开店" else message
        if (showToast) {
            val toastInfo = ToastInfo(false, ErrorTypeBy.VerifyInitError.code())
            toastInfo.message = errorMsg
            toastLiveData.postValue(toastInfo)
        }
        processLiveData.postValue(ProcessInfo(false, ErrorTypeBy.VerifyInitError.code()))
        if (originalLink) {
            reportRegisterEvent("BussinessRegister_GetCode1", code, errorMsg,node = node)
        }
    }

    /**
     * Copies the failure message onto the passed toast without posting it, and sends a
     * Result_Other event with status "0".
     */
    private fun reportFailToast(toastInfo: ToastInfo, failResult: FailResult,node: APMLoginLinkNode) {
        toastInfo.message = failResult.message
        reportRegisterEvent("BussinessRegister_Result_Other", failResult.replyCode.toString(), failResult.message, mutableMapOf("jm_login_BussinessRegister_RegisterStatus" to "0"),node = node)
    }

    /**
     * Shows the captcha for sid. The show, button and cancel callbacks only hide progress. A pass
     * sends the phone check again with sid and the returned vt. An invalid session fetches a new
     * sid once: the first callback raises retryCount to 1 and retries, and the second raises it to
     * 2 and stops.
     */
    private fun showCaptchaVerify(mActivity: Activity, phone: String, sid: String) {
        val verifyHelper = VerifyHelper()
        verifyHelper.init(mActivity, sid, "", object : ShowCapWithCancelCallback {
            override fun loadFail() {
                reportVerifyInitError("", "loadFail", originalLink = false, node= APMLoginLinkNode.GETPIC_VERIFY)
            }

            override fun invalidSessiongId() {
                retryCount++
                if (retryCount >= 2) {
                    return
                }
                requestCaptchaSid(mActivity, phone)
            }

            override fun showButton(status: Int) {
                processLiveData.postValue(ProcessInfo(false, ErrorTypeBy.VerifyInitError.code()))
            }

            override fun showCap() {
                processLiveData.postValue(ProcessInfo(false, ErrorTypeBy.VerifyInitError.code()))
            }

            override fun onFail(errorCode: String?) {
                reportVerifyInitError("", errorCode ?: "",node= APMLoginLinkNode.GETPIC_VERIFY)
                LoginEventReporter.instance.reportFailure(null, "", errorCode ?: "","verify_onFail")
            }

            override fun onSuccess(info: IninVerifyInfo) {
                val vt = info.vt
                checkPhoneNum(phone, sid, vt)
                processLiveData.postValue(ProcessInfo(false, ErrorTypeBy.VerifyInitError.code()))
            }

            override fun onSSLError() {
                reportVerifyInitError("", "onSSLError", originalLink = false, node= APMLoginLinkNode.GETPIC_VERIFY)
                LoginEventReporter.instance.reportFailure(null, "", "onSSLError","verify_onSSLError")
            }

            override fun onDialogCancel() {
                processLiveData.postValue(ProcessInfo(false, ErrorTypeBy.VerifyInitError.code()))
            }
        })
    }

    /**
     * Entry for the one-key flow. fetchPreMobile must have filled loginEntity first; otherwise the
     * access-code success finds no entity and the chain ends.
     */
    fun startRegister(userName: String, passWord: String) {
        // 开始注册，显示进度
        val processInfo = ProcessInfo(true, ErrorTypeBy.LoginError.code())
        processInfo.message = "正在注册..."
        processLiveData.postValue(processInfo)
        requestAccessToken(userName, passWord)
    }

    /**
     * Starts login for the new account through a fresh JMLoginPresenter, logs the name and pin
     * with only the ticket's emptiness, then marks registration done.
     */
    fun registerAfterLogin(userName: String,a2Ticket:String,pin:String) {
        val jmLoginPresenter = JMLoginPresenter(null)
        jmLoginPresenter.logoutAndLoginWithUserName(userName, a2Ticket, pin)
        Logger2.logDebug("JMLogin", "registerAfterLogin：useName:$userName PIN:$pin a2 isEmpty:${TextUtils.isEmpty(a2Ticket)}")
        registerDoneLiveData.postValue(true)
    }

    // ---- the view register page (JmRegisterActivity): its field states, and its calls pointed at the flows above ----

    /** The account name's state on the view page: its error, or a taken name with the free one offered (message). */
    class AccountNameState(val isError: Boolean) {
        /**
         * Holds the error text, or the suggested name when isAccountExist is true.
         */
        var message: String? = null
        var isAccountExist = false
    }

    /**
     * No flow in this class posts to these four flags.
     */
    val phoneError = MutableLiveData<Boolean>()
    val passwordError = MutableLiveData<Boolean>()
    val verifyCodeError = MutableLiveData<Boolean>()
    val verifyCodePassed = MutableLiveData<Boolean>()

    /** The name check's answer (inputErrorLiveData) as the view page reads it; the page posts its own states too. */
    val accountNameState = MediatorLiveData<AccountNameState>().apply {
        addSource(inputErrorLiveData) { error ->
            value = if (error.suc && error.hint.isNotEmpty()) {
                AccountNameState(false).also { it.isAccountExist = true; it.message = error.hint }
            } else {
                AccountNameState(error.suc).also { it.message = error.message }
            }
        }
    }

    /**
     * Exposes phoneReadyLiveData as is: true once a pre-fetch parses, false after a failure.
     */
    val oneKeyAvailable: LiveData<Boolean> get() = phoneReadyLiveData
    val oneKeyUnavailable = MediatorLiveData<Boolean>().apply {
        // Only ever emits true, on a false; a later true does not reset it.
        addSource(phoneReadyLiveData) { ready -> if (!ready) value = true }
    }
    /**
     * These getters read the current value at each call and are not observable.
     */
    val oneKeyPhoneNumber: String get() = securityPhone
    val oneKeyProtocolName: String get() = agreementTitle
    val oneKeyProtocolUrl: String get() = agreementUrl
    val sendCodeResult: LiveData<Pair<Boolean, Int>> get() = codeSentLiveData
    val toastMessage: LiveData<ToastInfo> get() = toastLiveData
    val loadingState: LiveData<ProcessInfo> get() = processLiveData
    /**
     * Each posted bean is wrapped with the security phone read at mapping time; the map runs only
     * while the result is observed.
     */
    val voiceCodeInfo: LiveData<VoiceCodeInfo> = voiceBeanLiveData.map { VoiceCodeInfo(it, securityPhone) }

    fun initData() = fetchPreMobile()

    fun sendSmsCode(activity: Activity, phone: String) = requestCaptchaSid(activity, phone)

    fun checkAccountName(name: String) = validateUserName(name)

    fun register(accountV: String, phoneV: String, smsCodeV: String, passwordV: String) =
        registerWithPhone(userName = accountV, phoneNum = phoneV, messageCode = smsCodeV, passWord = passwordV)

    fun oneKeyRegister(account: String, password: String) = startRegister(account, password)

    /**
     * Passes info.sessionId as the one-key token, with the name and password carried in the bean.
     */
    fun sendVoiceCode(info: VoiceCodeInfo) = requestVoiceSms(info.sessionId, info.bean.name, info.bean.passWord)

    /**
     * The phone goes into checkVoiceCode's extra parameter.
     */
    fun verifyVoiceCode(info: VoiceCodeInfo, code: String, phone: String) = checkVoiceCode(info.bean, code, phone)

    /**
     * Each constant returns a fixed string, used as the type of ProcessInfo and ToastInfo to tag
     * the step that posted them.
     */
    enum class ErrorTypeBy {
        GetCaptchaSidError {
            override fun code() = "getCaptchaSid"
        },
        VerifyInitError {
            override fun code() = "VerifyInit"
        },
        CheckPhoneNumForCompanyRegisterError {
            override fun code() = "checkPhoneNumForCompanyRegister"
        },
        CompanyRegisterError {
            override fun code() = "companyRegister"
        },
        GetMessageCodeForCompanyRegisterError {
            override fun code() = "getMessageCodeForCompanyRegister"
        },
        CheckUserNameForCompanyRegisterError {
            override fun code() = "checkUserNameForCompanyRegister"
        },
        CheckMsgForCompanyRegisterError {
            override fun code() = "checkMsgForCompanyRegister"
        },
        LoginError {
            override fun code() = "LoginError"
        };

        abstract fun code(): String
    }
}
