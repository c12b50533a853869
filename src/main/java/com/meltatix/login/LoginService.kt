/*
 * Resolves a login-free jump address and token for a pin so another page can be opened already
 * signed in, and also serves the account drop-down window, cookie and user-info refresh through
 * UserInfoService. getPtKey takes the pin's data from PinUserCache and may ask the server for the
 * account's real belong type (AccountBelongTypeRequest) and then for an identity-specific URL
 * (IdentityAuthRequest). Every path that can succeed ends in getPtKeyWithBAccountUrl, which asks
 * the SDK helper for the jump token. A true result comes only from JumpTokenCallback.onSuccess.
 * Failures report a 【免登】 page event and call the ResultListener with false.
 */
package com.meltatix.login

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import app.callback2.CallbackBase
import app.event.ResultListener
import com.google.gson.reflect.TypeToken
import com.jd.jm.router.annotation.DorsaLiaService
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.process.cookie.newCookie.PtKeyCookieManager
import com.obdanor.router.service.UserInfoService
import com.meltatix.db.MmkvStore
import com.meltatix.helper.PerfEventReporter
import com.meltatix.login.datarepository.AccountInNoCoroutineRepository
import com.meltatix.login.helper.ShangHaiLoginSDManager
import com.meltatix.login.view.AccountListPopWindow
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import io.reactivex.schedulers.Schedulers
import jd.fenlevo_sdk.common.listener.OnDataCallback
import jd.fenlevo_sdk.model.ErrorResult
import jd.fenlevo_sdk.model.FailResult
import jd.fenlevo_sdk.model.ReqJumpTokenResp
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.LazyLogger
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Registered with the router under this path with singleton set to true; the class itself holds no
 * fields.
 */
@DorsaLiaService(path = "/LoginModule/LoginService", singleton = true)
class LoginService : UserInfoService {

    /**
     * Returns a new AccountListPopWindow on every call, which is the only type dismissDropWindow
     * will close.
     */
    override fun showDropWindow(
        fragment: Fragment,
        anchor: View,
        onDismissListener: PopupWindow.OnDismissListener
    ): PopupWindow = AccountListPopWindow(fragment, anchor, onDismissListener)

    override fun dismissDropWindow(window: PopupWindow?) {
        // A null window or any other PopupWindow subtype fails the is-check and is ignored;
        // passing it smart-casts window for the dismiss call.
        if (window !is AccountListPopWindow) {
            return
        }

        window.dismiss()
    }

    /**
     * Entry point for the identity-aware flow. The report and error message below use the original
     * pin argument, so an empty pin shows as empty there even though mPin was substituted for the
     * lookup.
     */
    override fun getPtKey(pin: String, tUrl: String, from: String, callback: ResultListener) {
        var mPin = pin
        if (TextUtils.isEmpty(pin)) {
            mPin = PinUserCache.getInstance().currentUserPin
        }
        // The lookup uses mPin, so an empty pin is checked against the cache as the cached
        // current pin, the same pin the later calls get.
        val userInfoByPin = PinUserCache.getInstance().getUserInfoByPin(mPin)
        if (userInfoByPin == null) {
            PerfEventReporter.reportPageEvent(
                "get_pyKey_user_info_empty", "【免登】", hashMapOf(
                    "pin" to pin,
                    "tUrl" to tUrl,
                    "from" to from,
                    "isSuccess" to "0"
                )
            )
            // Code -1 with empty token and address marks this failure; no network call is made on
            // this path.
            callback.onResult(false, tUrl, "", "", -1, "pin:$pin 用户信息为空")
        } else {
            // The cached entry's deviceId value decides the branch and, when present, is sent as
            // the forced belong type to IdentityAuthRequest; getAccountRealBelongType reads the
            // entry's belongType field instead.
            val belongType = userInfoByPin.deviceId

            if (TextUtils.isEmpty(belongType)) {
                getAccountRealBelongType(mPin, tUrl, from, callback)
            } else {
                Logger2.logDebug(
                    "PTKeyCookieManager",
                    "getPtKey getBAccountBelongUrl:${belongType}"
                )
                getBAccountBelongUrl(mPin, tUrl, from, callback, belongType)
            }
        }
    }

    override fun getCookieString(pin: String, from: String, callback: CallbackBase) {
        // Forwards to PtKeyCookieManager with the third argument fixed to true and the caller's
        // tag passed as the named from argument.
        PtKeyCookieManager.requestCookie(pin, callback, true, from = from)
    }

    override fun updateUserInfo() {
        // GlobalScope is not tied to any lifecycle, so the refresh continues after the caller goes
        // away; fetchUserInfo is started before getUserRoleInfo in the same coroutine.
        GlobalScope.launch {
            AccountInNoCoroutineRepository.fetchUserInfo()
            AccountInNoCoroutineRepository().getUserRoleInfo()
        }
    }

    /**
     * Skips both belong-type lookups and requests the jump token for url as given; an empty pin is
     * still replaced with the current pin inside getPtKeyWithBAccountUrl.
     */
    override fun getPtKeyVal(pin: String, url: String, from: String, callback: ResultListener) {
        getPtKeyWithBAccountUrl(pin, url, from, callback)
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped, so the
     * request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    private fun getAccountRealBelongType(
        pin: String,
        tUrl: String,
        from: String,
        callback: ResultListener
    ) {
        // Reads the cache again by the resolved pin; with no entry or an empty belongType there is
        // nothing to send, so the flow goes straight to the jump token with the caller's URL.
        val mPinUserInfo = PinUserCache.getInstance().getUserInfoByPin(pin)
        if (mPinUserInfo == null || TextUtils.isEmpty(mPinUserInfo.belongType)) {
            getPtKeyWithBAccountUrl(pin, tUrl, from, callback)
        } else {
            PtKeyCookieManager.trackCookieLogin(
                true,
                "",
                "requestAccountBelongType",
                tUrl,
                "",
                ""
            )
            Logger2.logDebug(
                "PTKeyCookieManager",
                "getAccountRealBelongType:${mPinUserInfo.belongType}"
            )
            // subscribeOn moves the request to the io scheduler and no observeOn is added here, so
            // the listener may be called on a background thread.
            ApiManager.request(AccountBelongTypeRequest(mPinUserInfo))
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Logger2.logDebug(
                        "PTKeyCookieManager", "getbelongType:" + it?.data +
                            "  code：" + it?.code
                    )
                    // Only code 200 is used; any other code, like a thrown error, falls back to
                    // the plain jump-token request with the original URL rather than failing the
                    // call.
                    if (it?.code == 200) {
                        val accountBelongType = it.data

                        // A null or empty data value skips IdentityAuthRequest entirely.
                        if (TextUtils.isEmpty(accountBelongType)) {
                            Logger2.logDebug(
                                "PTKeyCookieManager", "getPtKey accountBelongType ==" +
                                    "$accountBelongType getPtKeyWithBAccountUrl"
                            )
                            getPtKeyWithBAccountUrl(pin, tUrl, from, callback)
                        } else {
                            Logger2.logDebug("PTKeyCookieManager", "getPtKey getBAccountBelongUrl:$accountBelongType")
                            getBAccountBelongUrl(
                                pin,
                                tUrl,
                                from,
                                callback,
                                accountBelongType
                            )
                        }
                    } else {
                        // 异常接口走兜底逻辑
                        getPtKeyWithBAccountUrl(pin, tUrl, from, callback)
                    }
                }, {
                    // The fallback is started before the error is reported; the listener's result
                    // comes from that fallback, not from this error.
                    getPtKeyWithBAccountUrl(pin, tUrl, from, callback)
                    PerfEventReporter.reportPageEvent(
                        "get_account_real_belong_type_error",
                        "【免登】",
                        hashMapOf(
                            "msg" to (it?.message ?: ""),
                            "pin" to pin,
                            "tUrl" to tUrl,
                            "from" to from,
                        )
                    )
                    LazyLogger.log("PTKeyCookieManager") {
                        "msg:${it?.message} method:getAccountRealBelongType--dsm.jm.user.userRoleLocaleProvider.getAccountBelongType"
                    }
                })
        }
    }

    /**
     * 根据强制业务身份和URL获取并放对应的B身份的cookie
     *
     * @param targetUrl                跳转地址
     * @param accountBelongType 强转业务身份
     * @param callback          获取cookie的监听
     */
    @SuppressLint("CheckResult")
    private fun getBAccountBelongUrl(
        pin: String,
        targetUrl: String,
        from: String,
        callback: ResultListener?,
        accountBelongType: String?
    ) {
        val request = IdentityAuthRequest(accountBelongType, targetUrl)
        PtKeyCookieManager.trackCookieLogin(
            true,
            "",
            "requestSellerIdentity",
            targetUrl,
            "",
            ""
        )
        // Unlike getAccountRealBelongType, an error here ends the flow with a false result and
        // code -1 instead of falling back.
        ApiManager.request(request)
            .subscribeOn(Schedulers.io())
            .subscribe({
                Logger2.logDebug("PTKeyCookieManager", "getBUrl:" + it.data)

                // Null data keeps the caller's URL; otherwise data is URL-decoded as UTF-8, so %2F
                // becomes / and + becomes a space. Empty data decodes to an empty URL, which
                // getPtKeyWithBAccountUrl then rejects with "tUrl isEmpty".
                val url: String = if (it.data == null) {
                    targetUrl
                } else {
                    URLDecoder.decode(it.data, "utf-8")
                }
                // The decoded URL replaces targetUrl from here on, so the success result carries
                // this URL, not the one getPtKey received.
                getPtKeyWithBAccountUrl(pin, url, from, callback)
            }, {
                Logger2.logDebug("PTKeyCookieManager", "getBUrl: error $it")
                PerfEventReporter.reportPageEvent(
                    "get_b_account_belong_url_error",
                    "【免登】", hashMapOf(
                        "msg" to (it.message ?: ""),
                        "pin" to pin,
                        "tUrl" to targetUrl,
                        "accountBelongType" to (accountBelongType ?: ""),
                        "from" to from,
                        "isSuccess" to "0"
                    )
                )
                callback?.onResult(
                    false,
                    targetUrl,
                    "",
                    "",
                    -1,
                    "msg:${it.message} method:getBAccountBelongUrl--dsm.acl.center.ohs.export.login.IdentityAuthenticationFacade"
                )
            })

    }

    /**
     * Final step before the SDK call: validates the URL, resolves the pin and hands the request to
     * the helper, whose answer arrives in JumpTokenCallback.
     */
    private fun getPtKeyWithBAccountUrl(
        inputPin: String,
        tUrl: String,
        fromApp: String,
        callback: ResultListener?
    ) {
        // Checked before the pin fallback, so an empty URL fails even for a valid pin; the
        // listener gets an empty URL and code -1.
        if (TextUtils.isEmpty(tUrl)) {
            PtKeyCookieManager.trackCookieLogin(
                true,
                "",
                "requestFenleVo",
                tUrl,
                "",
                ""
            )
            Logger2.logDebug("PTKeyCookieManager", "getPtKey getPtKeyWithBAccountUrl: tUrl isEmpty")
            PerfEventReporter.reportPageEvent(
                "get_pyKey_tUrl_empty",
                "【免登】",
                hashMapOf(
                    "pin" to inputPin,
                    "from" to fromApp,
                    "isSuccess" to "0"
                )
            )
            callback?.onResult(false, "", "", "", -1, "tUrl isEmpty")
            return
        }
        var pin = inputPin
        if (TextUtils.isEmpty(pin)) {
            pin = PinUserCache.getInstance().currentUserPin
        }
        // The code tail is looked up with the resolved pin, so it matches the pin sent to
        // reqJumpToken.
        val userCodeTail = PinUserCache.getInstance().getUserCodeTail(pin)
        Logger2.logDebug("PTKeyCookieManager", "getPtKey  getPtKeyWithBAccountUrl pin:${pin}")
        // The parameter string holds action "to", the target URL under "to" and app "jmandroid".
        val paramJson = JSONObject()
        try {
            paramJson.put("action", "to")
            paramJson.put("to", tUrl)
            paramJson.put("app", "jmandroid")
            // The callback captures tUrl, pin and from because the SDK answers later and those
            // values are needed for the result and the reports.
            ShangHaiLoginSDManager.helper.reqJumpToken(
                pin,
                userCodeTail,
                paramJson.toString(),
                JumpTokenCallback(tUrl, callback, pin, fromApp)
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取上海免登提取重定向
     */
    private class JumpTokenCallback(
        private val tUrl: String,
        private val callback: ResultListener?,
        private val pin: String,
        private val from: String,
    ) : OnDataCallback<ReqJumpTokenResp>() {
        /**
         * Builds the address as url?wjmpkey=token&to=encoded tUrl; for url U, token T and tUrl "a
         * b" that gives U?wjmpkey=T&to=a+b. The listener gets true, tUrl, the raw token, that
         * address and code 0.
         */
        override fun onSuccess(reqJumpTokenResp: ReqJumpTokenResp) {
            try {
                val url = reqJumpTokenResp.url
                val token = reqJumpTokenResp.token
                Logger2.logDebug(
                    "PTKeyCookieManager",
                    "getptkey success :true「==」 url: " + url
                )
                callback?.onResult(
                    true, tUrl, token,
                    "${url}?wjmpkey=${token}&to=${URLEncoder.encode(tUrl, "UTF-8")}",
                    0,
                    ""
                )
            } catch (e: UnsupportedEncodingException) {
                // URLEncoder.encode is the call that declares this exception; the report then
                // includes the SDK's url and token, and the listener gets false with null token
                // and address and code -1.
                PerfEventReporter.reportPageEvent(
                    "handle_append_cookie_error",
                    "【免登】", hashMapOf(
                        "msg" to (e.message ?: ""),
                        "pin" to pin,
                        "url" to (reqJumpTokenResp.url ?: ""),
                        "token" to (reqJumpTokenResp.token ?: ""),
                        "from" to from,
                        "isSuccess" to "0"
                    )
                )
                callback?.onResult(false, tUrl, null, null, -1, e.message)
                e.printStackTrace()
                Logger2.logDebug("AccessPtKey", "getptkey success :false")
            }
        }

        /**
         * Passes the SDK's errorCode and errorMsg to the listener unchanged, with null token and
         * address.
         */
        override fun onError(errorResult: ErrorResult) {
            Logger2.logDebug(
                "PTKeyCookieManager",
                "success :false「==」 errorResult: $errorResult"
            )
            PerfEventReporter.reportPageEvent(
                "get_pyKey_account_url_error",
                "【免登】", hashMapOf(
                    "msg" to (errorResult.errorMsg ?: ""),
                    "pin" to pin,
                    "tUrl" to tUrl,
                    "from" to from,
                    "isSuccess" to "0"
                )
            )
            callback?.onResult(
                false,
                tUrl,
                null,
                null,
                errorResult.errorCode,
                errorResult.errorMsg
            )

        }

        /**
         * Uses failResult.intVal as the listener's code, while the log shows replyCode and the
         * message.
         */
        override fun onFail(failResult: FailResult) {
            Logger2.logDebug(
                "PTKeyCookieManager", "success :false「==」 failResult replyCode: "
                        + failResult.replyCode
                    + "「==」 failResult message: " + failResult.message
            )
            PerfEventReporter.reportPageEvent(
                "get_pyKey_account_url_fail",
                "【免登】",
                hashMapOf(
                    "msg" to (failResult.message ?: ""),
                    "pin" to pin,
                    "tUrl" to tUrl,
                    "from" to from,
                )
            )
            callback?.onResult(
                false,
                tUrl,
                null,
                null,
                failResult.intVal,
                "msg:${failResult.message} method:获取上海免登地址:reqJumpToken-onFail"
            )
        }
    }

    /**
     * Asks the identity service for the URL that matches a forced belong type; the body is wrapped
     * as an object under "param".
     */
    private class IdentityAuthRequest(
        private val accountBelongType: String?,
        private val targetUrl: String?
    ) : ApiRequest<String>() {
        /**
         * The TypeToken subclass keeps the generic ApiResponse<String> at runtime, so getType can
         * hand Gson a fully parameterized type.
         */
        class IdentityAuthResponseType : TypeToken<ApiResponse<String>>()

        override fun getApi(): String {
            return "dsm.acl.center.ohs.export.login.IdentityAuthenticationFacade"
        }

        override fun getBody(): String {
            val body = JSONObject()
            val paramBody = JSONObject()

            try {
                // accountBelongType may be null; org.json's put removes the key for a null value,
                // so the body then carries only targetUrl.
                paramBody.put("forceBelongType", accountBelongType)
                paramBody.put("targetUrl", targetUrl)
                body.put("param", paramBody)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return body.toString()
        }

        override fun getType(): Type {
            return IdentityAuthResponseType().type
        }
    }

    private class AccountBelongTypeRequest(
        private val info: PinUserInfo,
    ) : ApiRequest<String>() {
        /**
         * The String? argument makes no runtime difference, because Kotlin nullability is not part
         * of the Java type, so this resolves to ApiResponse<String> as well.
         */
        class AccountBelongTypeResponseType : TypeToken<ApiResponse<String?>>()

        override fun getApi(): String {
            return "dsm.jm.user.userRoleLocaleProvider.getAccountBelongType"
        }

        /**
         * Unlike IdentityAuthRequest, belongType sits at the top level with no param wrapper;
         * getAccountRealBelongType only builds this request after checking belongType is not
         * empty.
         */
        override fun getBody(): String {
            val body = JSONObject()
            try {
                body.put("belongType", info.belongType)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return body.toString()
        }

        override fun getType(): Type {
            return AccountBelongTypeResponseType().type
        }
    }

    /** Keeps the long connection's port (the system settings' port dialog); the next connection uses it. */
    fun switchPort(port: Int) {
        // Any Int is stored as given, with no range check, and overwrites the earlier value under
        // that key.
        MmkvStore.getMmkv().encode("jm_tcp_port", port)
    }
}
