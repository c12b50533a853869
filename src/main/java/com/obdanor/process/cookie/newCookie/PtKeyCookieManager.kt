package com.obdanor.process.cookie.newCookie

import android.webkit.CookieManager
import app.callback2.CallbackBase
import app.callback2.ResultListener
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.utils.ThreadUtils2
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation
import com.meltatix.helper.PerfEventReporter
import com.meltatix.net.http.OkHttpProvider
import com.obdanor.process.bean.CookieGettingEntity
import com.obdanor.process.bean.CookieSaveEntity
import com.obdanor.process.cookie.CookieEntity
import com.obdanor.process.cookie.CookieManager2
import com.obdanor.router.service.UserInfoService
import logging.Logger2.logDebug
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * The web pages' login by ptKey. For a pin it asks the login service for a jump address to a page
 * (UserInfoService.getPtKey: a one-time token that the passport turns into login cookies), opens
 * that address without cookies of its own and keeps the cookies that its answers set: in memory,
 * in PtKeyCookieStore (per pin, with their expiry) and in the web view's cookie store. Callers of
 * one pin that come while a fetch runs wait for that fetch (CookieGettingEntity).
 */
object PtKeyCookieManager {

    const val TAG = "PTKeyCookieManager"

    /** How long fetched cookies are used before they are fetched again. */
    private const val COOKIE_LIFETIME = 8 * 60 * 60 * 1000L

    /** The pages (comma-separated address prefixes) that log in by ptKey; the remote switch sets it. */
    var loginUrls: String = ""

    /** The shop's home page, whose cookies the app's own pages and mini programs use. */
    var shopUrl: String = "https://shop." + CookieManager2.DOMAIN + "/"

    private val gettingEntityMap = ConcurrentHashMap<String, CookieGettingEntity>()
    private val cookieCache = ConcurrentHashMap<String, ConcurrentHashMap<String, CookieEntity>>()
    private val expireTimes = ConcurrentHashMap<String, Long>()

    /** The web view's cookie store. */
    fun getCookieManager(): CookieManager = CookieManager.getInstance()

    private fun userInfoService(): UserInfoService? =
        Router.getServiceByUri(UserInfoService::class.java, "/LoginModule/LoginService")

    /**
     * Asks for the jump address that logs pin in on its way to url; the listener gets (pin, that
     * address) on the main thread, or the failure.
     */
    fun getPtKeyAndOpen(pin: String?, url: String, from: String, listener: ResultListener?) {
        trackCookieLogin(true, "", "getPtKey", url, "", from)
        val service = userInfoService()
        if (service == null) {
            listener?.onFail(-1, "no login service")
            return
        }
        service.getPtKey(pin ?: "", url, from) { isSuccess, _, _, jumpUrl, code, message ->
            ThreadUtils2.runOnUiThread(Runnable {
                if (isSuccess && !jumpUrl.isNullOrEmpty()) {
                    listener?.onSuccess(pin, jumpUrl)
                } else {
                    listener?.onFail(code, message)
                }
            })
        }
    }

    /** Logs pin in on the shop's pages again (after a role switch), whatever is kept. */
    fun getPtKeyAndOpen(pin: String?, from: String) {
        getCookies(pin, null, true, shopUrl, from)
    }

    /**
     * The cookie string ("a=1; b=2") of pin for the callback: the kept cookies while they are valid
     * and force is false, else cookies fetched through the jump address to url.
     */
    fun getCookies(pin: String?, callback: CallbackBase?, force: Boolean, url: String, from: String) {
        if (pin.isNullOrBlank()) {
            logDebug(TAG, "getCookies: pin is empty")
            callback?.onFailure(-1, "pin is empty")
            return
        }
        val entity = gettingEntityMap.getOrPut(pin) { CookieGettingEntity() }
        if (!force && !entity.isEnabled && isCookieValid(pin)) {
            callback?.onSuccess3(pin, toCookieString(cookieCache[pin]))
            return
        }
        callback?.let { entity.addListener(it) }
        if (entity.isEnabled) {
            // A fetch for this pin runs: the caller gets its result.
            return
        }
        entity.isEnabled = true
        CookieGettingTimeoutDelegate.scheduleTimeout(timeoutKey(pin), entity)
        getPtKeyAndOpen(pin, url, from, object : ResultListener {
            override fun onSuccess(result: String?, loginUrl: String?) {
                fetchCookies(pin, loginUrl ?: url, url, from)
            }

            override fun onFail(code: Int, message: String?) {
                finish(pin)?.notifyFailure(code, message)
                trackCookieLogin(true, "failed", "getPtKey", url, "", from)
            }
        })
    }

    fun requestCookie(pin: String?, callback: CallbackBase?, force: Boolean, from: String = "") {
        getCookies(pin, callback, force, shopUrl, from)
    }

    fun login(pin: String?, callback: CallbackBase?, forceRefresh: Boolean = false, from: String = "") {
        getCookies(pin, callback, forceRefresh, shopUrl, from)
    }

    /** Fetches pin's cookies for the shop's pages when the kept ones are no longer valid. */
    fun getCookiesSilently(pin: String?, from: String) {
        getCookies(pin, null, false, shopUrl, from)
    }

    /** Whether cookies of pin are kept (in memory or in the store) and not expired. */
    fun isCookieValid(pin: String): Boolean {
        val now = System.currentTimeMillis()
        if (!cookieCache[pin].isNullOrEmpty() && (expireTimes[pin] ?: 0) > now) {
            return true
        }
        val saved = PtKeyCookieStore.loadSaveEntity(pin) ?: return false
        if (saved.expire <= now || saved.cookieEntityList.isNullOrEmpty()) {
            return false
        }
        cookieCache[pin] = saved.cookieEntityList
        expireTimes[pin] = saved.expire
        return true
    }

    private fun timeoutKey(pin: String) = "$TAG:$pin"

    /** Ends the running fetch of pin; its entity, to answer the waiting callers. */
    private fun finish(pin: String): CookieGettingEntity? {
        CookieGettingTimeoutDelegate.cancelTimeout(timeoutKey(pin))
        return gettingEntityMap[pin]?.apply { isEnabled = false }
    }

    private fun fetchCookies(pin: String, jumpUrl: String, targetUrl: String, from: String) {
        val received = ConcurrentHashMap<String, List<Cookie>>()
        val request = Request.Builder().url(jumpUrl).build()
        val jar = object : CookieJar {
            override fun saveFromResponse(httpUrl: HttpUrl, list: List<Cookie>) {
                received[httpUrl.toString()] = list
            }

            override fun loadForRequest(httpUrl: HttpUrl): List<Cookie> = ArrayList()
        }
        ShooterOkhttp3Instrumentation.newCall(OkHttpProvider.createClient(jar), request)
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    logDebug(TAG, "fetchCookies fail: " + e.message)
                    trackCookieLogin(true, "failed", "fetchCookies", targetUrl, jumpUrl, from)
                    ThreadUtils2.runOnUiThread(Runnable { finish(pin)?.notifyFailure(-1, e.message) })
                }

                override fun onResponse(call: okhttp3.Call, response: Response) {
                    response.close()
                    // The jump address's own answer (the first of the redirects): an error there
                    // means no login; the page it leads to is fetched without cookies.
                    val code = generateSequence(response) { it.priorResponse() }.last().code()
                    if (code >= 400) {
                        logDebug(TAG, "fetchCookies fail: $code")
                        trackCookieLogin(true, "failed", "fetchCookies", targetUrl, jumpUrl, from)
                        ThreadUtils2.runOnUiThread(Runnable { finish(pin)?.notifyFailure(code, "HTTP $code") })
                        return
                    }
                    val cookies = cookieCache[pin] ?: ConcurrentHashMap()
                    val webCookies = getCookieManager()
                    for ((url, list) in received) {
                        for (cookie in list) {
                            cookies[cookie.name().lowercase(Locale.ROOT)] = CookieEntity.fromCookie(url, cookie)
                            webCookies.setCookie(url, cookie.toString())
                        }
                    }
                    webCookies.flush()
                    val expires = System.currentTimeMillis() + COOKIE_LIFETIME
                    cookieCache[pin] = cookies
                    expireTimes[pin] = expires
                    PtKeyCookieStore.saveSaveEntity(pin, CookieSaveEntity(expires, cookies))
                    trackCookieLogin(true, "success", "fetchCookies", targetUrl, jumpUrl, from)
                    val cookieString = toCookieString(cookies)
                    ThreadUtils2.runOnUiThread(Runnable { finish(pin)?.notifyResult(pin, cookieString) })
                }
            })
    }

    private fun toCookieString(cookies: Map<String, CookieEntity>?): String =
        cookies?.values?.joinToString("; ") { "${it.name}=${it.value}" } ?: ""

    /** Forgets every pin's cookies: memory, store and the web view's cookie store. */
    fun reset() {
        cookieCache.clear()
        expireTimes.clear()
        for (pin in gettingEntityMap.keys) {
            CookieGettingTimeoutDelegate.cancelTimeout(timeoutKey(pin))
        }
        gettingEntityMap.clear()
        PtKeyCookieStore.clearAll2()
        getCookieManager().removeAllCookies(null)
    }

    /** Drops the thor login cookie of the web view's domain, so the next page logs in by passport again. */
    fun resetThorCookie() {
        getCookieManager().setCookie(
            "https://" + CookieManager2.DOMAIN,
            CookieManager2.THOR_MARK + "=; domain=." + CookieManager2.DOMAIN +
                "; path=/; expires=Thu, 01 Jan 1970 00:00:00 GMT"
        )
    }

    /** Reports one step of a cookie login (ptKey or passport) with its outcome. */
    fun trackCookieLogin(
        isPtKey: Boolean, status: String, step: String,
        targetUrl: String?, openUrl: String?, from: String?
    ) {
        logDebug(TAG, "cookieLogin $step $status")
        PerfEventReporter.reportPageEvent(
            "cookieLogin", "【免登】", hashMapOf(
                "type" to if (isPtKey) "ptKey" else "thor",
                "status" to status,
                "step" to step,
                "targetUrl" to (targetUrl ?: ""),
                "openUrl" to (openUrl ?: ""),
                "from" to (from ?: "")
            )
        )
    }
}
