package com.obdanor.process

import android.content.Context
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import app.callback2.CallbackBase
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.PinUserInfo
import com.obdanor.process.client.IpcMainClient
import com.obdanor.process.client.IpcWebClient
import com.obdanor.process.handler.CacheClearHandler
import com.obdanor.process.handler.ProcessActionHandler
import com.obdanor.process.bean.AuthInfo
import com.obdanor.process.cookie.newCookie.PtKeyCookieManager
import com.obdanor.process.cookie.newCookie.ThorCookieManager
import com.obdanor.web.helper.WebLauncher
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * Calls into the main process through its IPC client; in the main process the call runs locally.
 */
object ProcessLauncher {

    const val ACTION_NOTIFY_MANTO_ACTIVITY = "notifyMantoActivity"
    const val EVENT_LOGIN_SUCCESS = "loginsuccess"
    const val EVENT_CLOSE_ALL_WEB_ACTIVITY = "CloseAllWebActivity"
    const val ACTION_WX_SHARE_RESULT = "wxShareResult"

    @JvmStatic
    fun getInstance(): ProcessLauncher = this

    @JvmStatic
    fun getDefault(): ProcessLauncher = this

    /** Readies this process's clients of the main and the web process (the web module's start). */
    @JvmStatic
    fun init() {
        IpcMainClient.getInstance()
        IpcWebClient.getInstance()
    }

    /** Tells the web process that a login was saved: it reloads the default user (LoginEventHandler). */
    fun onLoginSuccess() {
        notifyWebProcess(EVENT_LOGIN_SUCCESS)
    }

    /** Tells the web process that the login flow has ended: the web pages it opened are closed. */
    fun onLoginFlowFinished() {
        notifyWebProcess(EVENT_CLOSE_ALL_WEB_ACTIVITY)
    }

    /** Stops what the other processes show before the app changes account: the web pages are closed. */
    fun stopAll() {
        notifyWebProcess(EVENT_CLOSE_ALL_WEB_ACTIVITY)
    }

    /** Tells the web process that the user logged out: it clears its web cache (CacheClearHandler). */
    fun clearOnLogout() {
        notifyWebProcess(CacheClearHandler.ACTION_CLEAR_CACHE)
    }

    private fun notifyWebProcess(event: String) {
        IpcWebClient.getInstance().callWithDefaultContext(event, null).subscribe({}, {})
    }

    /**
     * Calls the main process's handler of action with data; withContext dispatches a local call with
     * the given context, else with the application's.
     */
    @JvmStatic
    fun request(context: Context, action: String, data: String?, withContext: Boolean): Single<String> {
        val client = IpcMainClient.getInstance()
        return if (withContext) client.call(context, action, data) else client.callWithDefaultContext(action, data)
    }

    /** Tells the main process that a mini-program activity has started (true) or stopped (false). */
    @JvmStatic
    fun notifyMantoActivity(isOnStart: Boolean): Single<String> {
        val json = JSONObject()
        json["isOnStart"] = isOnStart
        return IpcMainClient.getInstance().callWithDefaultContext(ACTION_NOTIFY_MANTO_ACTIVITY, json.toJSONString())
    }

    /** The login pages' addresses (comma-separated) that web pages leave to the cookie login, as held now. */
    @JvmStatic
    fun observeLoginUrlWhiteList(): Observable<String> = Observable.fromCallable { WebLauncher.LOGIN_URL_WHITELIST }

    /** The pages (comma-separated) that log in by ptKey, as held now. */
    @JvmStatic
    fun observeThorLoginUrls(): Observable<String> = Observable.fromCallable { PtKeyCookieManager.loginUrls }

    /** The pages (comma-separated) that get no login cookies, as held now. */
    @JvmStatic
    fun observeCookieForbiddenList(): Observable<String> = Observable.fromCallable { WebLauncher.cookieForbiddenList }

    /** The auto-login address (and its expiry) that logs pin in on the shop's web pages. */
    @JvmStatic
    fun getAuthInfo(pin: String): Single<AuthInfo> =
        ThorCookieManager.getAuthInfoAsync(pin, PtKeyCookieManager.shopUrl)
            ?: Single.error(IllegalStateException("no auth request for $pin"))

    /**
     * The web login cookies of pin for the shop's pages (a new login when isForce), as the cookie
     * login gives them; isPtKey asks for them by the ptKey login, which is how they are got here.
     */
    @JvmStatic
    fun fetchWebCookie(pin: String?, isForce: Boolean, isPtKey: Boolean): Single<String> =
        Single.create { emitter ->
            PtKeyCookieManager.getCookies(pin, object : CallbackBase() {
                override fun onSuccess3(result: String?, loginUrl: String?) {
                    emitter.onSuccess(result ?: "")
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    emitter.tryOnError(IllegalStateException("$errorCode $errorMsg"))
                }
            }, isForce, PtKeyCookieManager.shopUrl, "小程序")
        }

    /** The web login cookies of pin from a new login (fetchWebCookie, forced), or "code:<reason>" when none come. */
    @JvmStatic
    fun getWebCookie(pin: String?): Single<String> =
        fetchWebCookie(pin, true, false).onErrorReturn { "code:" + it.message }

    /** The signed-in user's record (token, pin, belong id), read when subscribed. */
    @JvmStatic
    fun getPinUserInfo(): Observable<PinUserInfo> =
        Observable.fromCallable { PinUserCache.getInstance5().currentUserInfo ?: PinUserInfo() }

    /** A call of action with data (a JSON text; another object goes as its JSON) into the main process. */
    @JvmStatic
    fun create(action: String, data: Any?): Call =
        Call { IpcMainClient.getInstance().callWithDefaultContext(action, data as? String ?: JSON.toJSONString(data)) }

    /**
     * Hands WeChat's answer code (as text) to the web process, whose share engine keeps the
     * callback of a share made from a web page (WxShareResultHandler).
     */
    @JvmStatic
    fun launch(code: String?): Call =
        Call { IpcWebClient.getInstance().callWithDefaultContext(ACTION_WX_SHARE_RESULT, code) }

    /** The main process's handler of method, called with param (and this context when withContext). */
    @JvmStatic
    fun launchByMethod(context: Context, method: String, param: String?, withContext: Boolean): Call =
        Call { request(context, method, param, withContext) }

    /** A page's tracking data: a click (sendClickData) or a page view (sendPvData). */
    @JvmStatic
    fun sendStatistics(isClick: Boolean, param: String?): Call = create(if (isClick) "sendClickData" else "sendPvData", param)

    /** Resolves a page's mobile address (openMobileUrl's parameters) into the address to open. */
    @JvmStatic
    fun parseMobileUrl(param: String?): Call = create("getPtKey", param)

    /** Opens the plugin that data ({serviceCode, entranceTag}) names, in the main process. */
    @JvmStatic
    fun openPlugin(data: String?): Call = create("openPluginByCode", data)

    /** Opens the chat of myPin with pin (a colleague when isMate; gid: the group) in the main process. */
    @JvmStatic
    fun openChat(pin: String?, gid: String?, isMate: Boolean, myPin: String?) {
        val json = JSONObject()
        json["waiterPin"] = myPin
        json["toPin"] = pin
        json["gid"] = gid
        json["isWorkMate"] = isMate
        create("openChat", json.toJSONString()).launch()
    }

    /** Opens the plugin centre (the plugin settings) in the main process. */
    @JvmStatic
    fun openPluginCenter(): Call = create("openPluginSetting", "{}")

    /** Opens the mutual settings of category in the main process. */
    @JvmStatic
    fun openMutualCategory(category: String?): Call = create("openMutualSetting", category)

    /** The recently used plugins, a JSON list of JmPlugin, from the main process. */
    @JvmStatic
    fun getRecentPlugins(): Single<String> = IpcMainClient.getInstance().callWithDefaultContext("getRecentPlugins", null)

    /**
     * The plugin's pin of the waiter account that data ({waiterPin, pluginCode}) names, from the main
     * process; answered on the main thread (a page's callback).
     */
    @JvmStatic
    fun queryCurrentPin(data: String?): Single<String> =
        IpcMainClient.getInstance().callWithDefaultContext("queryCurrentPin", data).observeOn(AndroidSchedulers.mainThread())

    /** The encrypted form of a chat customer's pin, from the main process; answered on the main thread. */
    @JvmStatic
    fun queryCustomerPin(customerPin: String?): Single<String> =
        IpcMainClient.getInstance().callWithDefaultContext("queryCustomerPin", customerPin).observeOn(AndroidSchedulers.mainThread())

    /** The biometric token of the business bizId, from the main process's biometric check: {"token"}. */
    @JvmStatic
    fun biologicalVerify(bizId: String): Single<String> =
        IpcMainClient.getInstance().callWithDefaultContext(ProcessActionHandler.ACTION_DIOMETRIC, bizId)

    /** The identity check (face) that param asks for, run by the main process on its screen in front; its result. */
    @JvmStatic
    fun faceVerify(param: String): Single<String> =
        IpcMainClient.getInstance().callWithDefaultContext(ProcessActionHandler.ACTION_ID_RECOGNITION, param)

    /** Logs the current account out in the main process. */
    @JvmStatic
    fun logout() = create("logout", "{}").launch()

    /** One call into the main process, made when launched. */
    class Call internal constructor(private val call: () -> Single<String>) {
        /** Makes the call; its answer is not wanted. */
        fun launch() {
            call().subscribe({}, {})
        }

        /** Makes the call and hands its answer to onNext. */
        fun subscribeNext(onNext: Consumer<String>) {
            call().subscribe(onNext, Consumer {})
        }
    }
}
