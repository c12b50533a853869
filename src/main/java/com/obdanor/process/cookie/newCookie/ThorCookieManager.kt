/*
 * Keeps login cookies for each pin in three places: memory, CookieSaveStore and the WebView cookie
 * manager. When stored cookies are missing or expired, it fetches new ones in two network steps.
 * getCookies is the entry point: while the stored expiry is after server time it returns memory or
 * saved cookies, and otherwise it goes through refreshCookies. refreshCookies first sends a TCP
 * request for an auto-login URL, then loads that URL with OkHttp and records the cookies the
 * responses set. A CookieGettingEntity per pin collects listeners and flags a running fetch, with
 * CookieGettingTimeoutDelegate scheduled before a fetch and cancelled once it ends.
 */
package com.obdanor.process.cookie.newCookie

import android.annotation.SuppressLint
import app.callback2.CallbackBase
import app.callback2.CookieCallback
import com.jd.jm.router.Router
import com.jd.jmworkstation.jmview.utils.ThreadUtils2
import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation
import com.obdanor.app.JmAppProxy
import com.obdanor.process.bean.AuthInfo
import com.obdanor.process.bean.CookieGettingEntity
import com.obdanor.process.bean.CookieSaveEntity
import com.obdanor.process.cookie.CookieEntity
import com.obdanor.process.cookie.CookieManager2
import com.obdanor.process.cookie.CookieManagerImpl
import com.obdanor.protocol.buf.ScanLoginBuf
import com.obdanor.protocol.buf.ScanLoginBuf.AutoLoginResp
import com.obdanor.router.service.WebViewService
import com.meltatix.helper.PerfEventReporter
import com.meltatix.language.LanguageManager
import com.meltatix.net.http.OkHttpProvider
import com.meltatix.protocol.tcp.RxTcpRequest
import com.meltatix.utils.CommonUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import logging.Logger2.logDebug
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object ThorCookieManager {

    const val TAG = "ThorCookieManager"

    /**
     * Holds one entity per pin, which getCookies creates on first use. refreshCookies sets its
     * isEnabled flag to true while a fetch for that pin runs and back to false when it finishes.
     */
    var gettingEntityMap : ConcurrentHashMap<String, CookieGettingEntity> = ConcurrentHashMap()


    /**
     * Stores each pin's cookies keyed by lower-cased cookie name, so a later cookie with the same
     * name replaces the earlier one whatever URL it came from.
     */
    var cookieCache : ConcurrentHashMap<String, ConcurrentHashMap<String, CookieEntity>> = ConcurrentHashMap()


    /**
     * Holds each pin's expiry as an absolute server time. A missing entry reads as 0, which is
     * always in the past, so that pin counts as expired.
     */
    var expireTimes : ConcurrentHashMap<String, Long> = ConcurrentHashMap()

    /**
     * Resolved once, when the object is first loaded. If the router has no WebView service this is
     * null, and WebView cookies are then neither cleared nor written.
     */
    val webCookieManager: CookieManager2? = Router.getServiceByUri(WebViewService::class.java,
            "/JmWebview/WebviewService")?.cookieManager
    // 标记当前使用的是哪个账号的CK
    var currentPin = ""

    /**
     * 从自动登录链接获取所有Cookie
     */
    @SuppressLint("CheckResult")
    private fun loadCookiesFromNet(pin: String, callback: CookieCallback) {
        logDebug(TAG, "getCookieFromNet:")


        // This is null when requestAuthInfo gives no request stream; the null disposable check
        // below handles that case.
        val d1 = requestAuthInfo(pin)?.subscribeOn(Schedulers.io());



     // On success the login URL and expiry go to fetchCookiesFromUrl. On error the callback fails
     // with code 0 and the exception message.
     var disposabe :  Disposable? = d1?.subscribe(Consumer { authInfo: AuthInfo ->
           logDebug(TAG, "getCookieFromNet:getAuthInfo success:")
            fetchCookiesFromUrl(
                authInfo.url, pin,
                authInfo.expires, callback
            )
        },Consumer{e: Throwable? ->
            callback.onFail(0, e?.message)
            logDebug(TAG, "getCookieFromNet:getAuthInfo fail1:")
        });

     // A null disposable means no subscription was made, so without this the callback would never
     // be called.
     if (disposabe == null){
         logDebug(TAG, "getCookieFromNet:getAuthInfo fail2:")
         callback.onFail(0)
     }

    }

    /**
     * Sends the same TCP command as the refresh path but with a URL the caller picks. It runs on
     * the IO scheduler and delivers on the main thread, and nothing is sent until the caller
     * subscribes.
     */
    fun getAuthInfoAsync(pin: String, url: String): Single<AuthInfo>?{
        return requestAuthInfoWithUrl(pin,url)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取登录地址
     */
    private fun requestAuthInfo(pin: String): Single<AuthInfo>? {
        logDebug(TAG, "getAuthInfo pin = $pin")
        // The request carries the pin plus the shop URL from PtKeyCookieManager as the page to
        // open after auto login.
        val build = ScanLoginBuf.AutoLoginReq.newBuilder()
        build.subPin = pin
        build.openUrl = PtKeyCookieManager.shopUrl
        val request = object : RxTcpRequest<AutoLoginResp>() {

            // 始终返回 false，请求实例之间互不相等
            override fun equals(other: Any?): Boolean {
                return false
            }
        }.name("getAuthInfo").cmd(5300).transDataBuilder(build).request()
        // The expiry is absolute: server time now plus validTimeSpan. For example, server time
        // 1,000,000 with a span of 600,000 gives 1,600,000. Only the first response is used, and
        // an empty stream becomes an error.
        return request.map { autoLoginResp: AutoLoginResp ->
            val info = AuthInfo()
            info.expires = CommonUtils.getServerDate().time + autoLoginResp.validTimeSpan
            info.url = autoLoginResp.autoUrl
            info
        }?.firstOrError()
    }

    /**
     * 获取登录地址
     */
    private fun requestAuthInfoWithUrl(pin: String, url: String): Single<AuthInfo>? {
        logDebug(TAG, "getAuthInfo pin = $pin")
        val build = ScanLoginBuf.AutoLoginReq.newBuilder()
        build.subPin = pin
        // This is the only difference from requestAuthInfo: the open URL comes from the caller.
        build.openUrl =  url
        val request = object : RxTcpRequest<AutoLoginResp>() {

            // 始终返回 false，请求实例之间互不相等
            override fun equals(other: Any?): Boolean {
                return false
            }
        }.name("getAuthInfo").cmd(5300).transDataBuilder(build).request()
        return request.map { autoLoginResp: AutoLoginResp ->
            val info = AuthInfo()
            info.expires = CommonUtils.getServerDate().time + autoLoginResp.validTimeSpan
            info.url = autoLoginResp.autoUrl
            info
        }?.firstOrError()
    }
    /**
     * 通过链接获取 Cookie列表
     */
    private fun fetchCookiesFromUrl(
        url: String, pin: String,
        expires: Long, callback: CookieCallback
    ) {
        // The cookie jar below fills this from OkHttp's threads, with one entry for each response
        // URL it sees, so every URL on the way keeps its own list.
        val cookies = ConcurrentHashMap<String, MutableList<Cookie>>()
        logDebug(TAG, "getCookieFromNet:getCookieList")


        val builder = Request.Builder()
        // 添加多语言 请求头
        val header: Map<String, String>? = LanguageManager.getInstance().getRequestHeaders()
        // The !! throws if the language manager returns null headers.
        for ((Key1, value) in header!!) {
            builder.addHeader(Key1, value)
        }

        // 添加user-agent
        builder.addHeader("user-agent", LanguageManager.getInstance().getUserAgent())
        builder.url(url)
        // Creates a new client for each call. Its jar sends no cookies and only records the ones
        // it receives, so the login request starts with no session cookies.
        ShooterOkhttp3Instrumentation.newCall(OkHttpProvider.createClient(object : CookieJar {
            override fun saveFromResponse(httpUrl: HttpUrl, list: List<Cookie>) {
                logDebug(
                    TAG,
                    "getCookieFromNet:getCookieList success： url:$httpUrl"
                )
                // A second response from the same URL replaces that URL's earlier list.
                cookies[httpUrl.toString()] = list.toMutableList()
            }

            override fun loadForRequest(httpUrl: HttpUrl): List<Cookie> {
                return ArrayList()
            }
        }), builder.build()).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                logDebug(TAG, "getCookieFromNet:getCookieList fail: " + e.message)
                callback.onFail(0, e.message)
            }

            // The body is never read, because only the cookies caught during the exchange matter.
            // Any HTTP status, including an error status, is therefore reported as received
            // cookies.
            override fun onResponse(call: okhttp3.Call, response: Response) {
                try {
                    response.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                    logDebug(TAG, "getCookieFromNet:onResponse fail: " + e.message)
                }
                callback.onCookiesReceived(pin, expires, cookies)
            }
        })
    }

    /**
     * 把Cookie 以字符串格式显示
     */
    private fun toCookieString(cookieMap: ConcurrentHashMap<String, CookieEntity>?): String {
        // Returns an empty string for a null or empty map. Otherwise it joins name=value pairs
        // with "; ", for example {a→x, b→y} gives "a=x; b=y", in the map's iteration order.
        if (cookieMap == null) {
            return ""
        }
        if (cookieMap.size > 0) {
            val cookieBuilder = StringBuilder("")
            for (entry in cookieMap.entries)
            {
                if (cookieBuilder.isNotEmpty()) {
                    cookieBuilder.append("; ")
                }
                cookieBuilder.append(entry.value.name).append("=").append(entry.value.value)

            }
            return cookieBuilder.toString()
        }
        return ""
    }

    /**
     * Registers the caller as a listener, starts the timeout and begins a refresh. The refresh
     * outcome reaches listeners only through the pin's entity.
     */
    private fun refreshWithCallback(pin: String, callback: CallbackBase?  )
    {

        callback?.apply {

            gettingEntityMap[pin]?.addListener(this)
        }

        CookieGettingTimeoutDelegate.scheduleTimeout(pin,   gettingEntityMap[pin])

        refreshCookies(pin, object : CallbackBase() {
            override fun onFailure(code: Int, msg: String?) {

                gettingEntityMap[pin]?.notifyFailure(code, msg)

            }
            override fun onSuccess3(s: String?, p1: String?) {
                // refreshCookies passes back the same pin it was given, so this finds the same
                // entity.
                gettingEntityMap[s]?.notifyResult(s, p1)
            }
        })
    }


    /**
     * 获取所有Cookie
     */
    fun getCookies(pin: String, callback: CallbackBase?, force: Boolean)
    {

        // A blank pin returns without ever calling the callback.
        if(pin.isBlank()){
            logDebug(TAG,"getCookies :pin  isNULL")
            return
        }


        // Later calls for the same pin reuse this entity and the listeners added to it.
        var cookieGettingEntity = gettingEntityMap[pin]
        if(cookieGettingEntity == null){
            cookieGettingEntity = CookieGettingEntity()
            gettingEntityMap[pin] = cookieGettingEntity
            logDebug(TAG,"getCookies :cookieGettingEntity  isNULL")
        }

        // A forced call skips the expiry check and the caches. The caller joins the listeners, and
        // if a fetch is already running it waits for that result instead of starting another.
        if(force){
            logDebug(TAG,"getCookies :force  ")
            callback?.apply {
                cookieGettingEntity.addListener(this)
            }
            CookieGettingTimeoutDelegate.scheduleTimeout(pin,   gettingEntityMap[pin])

            if(cookieGettingEntity.isEnabled){
                logDebug(TAG,"getCookies :force  isGetting true")

                return
            } else {
                refreshCookies(pin, object : CallbackBase() {
                    override fun onFailure(code: Int, msg: String?) {
                        logDebug(TAG, "getCookies :force  refresCookies fail pin: ${pin}  msg:${code} ${msg}")

                        // The caller hears the result only through the entity's listeners, not
                        // directly through this callback.
                        gettingEntityMap[pin]?.notifyFailure(code, msg)

                        PerfEventReporter.reportPageEvent(
                            "getThorUrl", "",
                            hashMapOf(
                                "code" to code.toString(),
                                "msg" to (msg ?: "")
                            )
                        )
                    }

                    override fun onSuccess3(s: String?, p1: String?) {
                        logDebug(TAG,"getCookies :force  refresCookies success pin: $s cookiestr:")
                        gettingEntityMap[s]?.notifyResult(s, p1)

                    }
                })
            }

        } else {
            logDebug(TAG,"getCookies :not force " )
            // If a fetch for this pin is running, the caller joins it and no second request is
            // sent.
            if(cookieGettingEntity.isEnabled){

                logDebug(TAG,"getCookies :not force  getting pin:" + pin)
                CookieGettingTimeoutDelegate.scheduleTimeout(pin,   gettingEntityMap[pin])

                callback?.apply {

                    gettingEntityMap[pin]?.addListener(this)
                }
                return
            }  else{
                logDebug(TAG,"getCookies :not force  getting expertise:" + expireTimes[pin])
                // Cached cookies are used only while the stored expiry is strictly after server
                // time now. A missing expiry reads as 0 and leads to a refresh.
                if((expireTimes[pin]?:0) - CommonUtils.getServerDate().time > 0 ) {
                    val saveEntity = CookieSaveStore.getSaveEntity(pin);

                    // Memory is checked first. Here the callback runs at once on the caller's
                    // thread, while the refresh path posts it to the UI thread.
                    if(!cookieCache[pin].isNullOrEmpty()){

                        logDebug(TAG,"getCookies :not force  getting  memory cookie")


                        callback?.apply {
                            onSuccess3(pin, toCookieString(cookieCache[pin]))

                        }
                    }
                    else if(saveEntity != null && !saveEntity.cookieEntityList.isNullOrEmpty()){
                        logDebug(TAG,"getCookies :not force  getting  local ")

                        // The saved cookies go into the pin's cache entry (made if absent), and
                        // the expiry is taken from the saved entity.
                        var getCK = cookieCache[pin]
                        if( getCK == null){
                            getCK =  ConcurrentHashMap()
                        }
                        saveEntity.cookieEntityList?.let { getCK.putAll(it) }
                        cookieCache[pin]  = getCK
                        expireTimes[pin] = saveEntity.expire
                        val map = toCookieString(getCK)

                        logDebug(TAG,"getCookies :not force  getting  local cookie")

                        callback?.apply {
                            onSuccess3(pin, map)
                        }
                    } else{
                        logDebug(TAG,"getCookies :not force  getting  refresh")

                        // The expiry is still ahead but neither memory nor storage has cookies, so
                        // a new fetch is needed.
                        refreshWithCallback(pin, callback )

                    }
                }
                else{
                    logDebug(TAG,"getCookies :not force  getting  refresh 过期重搞 ")
                    refreshWithCallback(pin, callback )

                }

            }

        }
    }

    /**
     * 判断当前账号的CK是否有效
     */
     fun isCookieValid(url: String?): Boolean {
        logDebug(TAG,"isCookieValid:")

        // The argument is used as a pin key and must equal currentPin, ignoring case; null, blank
        // or any other pin is invalid.
        if(url == null || url.isBlank() || !url.equals(currentPin, true)){

            return false
        }


        // An expiry before now is invalid. An expiry exactly equal to now still passes here,
        // whereas getCookies requires it to be after now.
        if (   ((expireTimes[url] ?: 0) - CommonUtils.getServerDate().time < 0)) {
            logDebug(TAG,"isCookieValid:false：" + ((expireTimes[url] ?: 0) - CommonUtils.getServerDate().time))

            return false
        } else if (!cookieCache[url].isNullOrEmpty()) {

            logDebug(TAG,"isCookieValid:true ：  memory cookie" )
            return true
        } else {
            // Saved cookies count as valid even though they are not loaded into memory here.
            val saveEntity = CookieSaveStore.getSaveEntity(url);
            if(saveEntity != null && !saveEntity.cookieEntityList.isNullOrEmpty()){
                logDebug(TAG,"isCookieValid:true：  local cookie" )



                return true
            }

        }

        logDebug(TAG,"isCookieValid:fale：   neo memory local cookie" )


        return false


    }

    /**
     * 刷新Cookie列表
     */
    fun refreshCookies(pin: String, callback :CallbackBase?) {
        // If getCookies has not yet created an entity for this pin, nothing is marked as running.
        gettingEntityMap[pin]?.apply {
            isEnabled = true
        }

        logDebug(TAG, "refresCookies pin:$pin")

        loadCookiesFromNet(pin, object : CookieCallback
        {
            override fun onCookiesReceived(
                pin: String,
                expires: Long,
                cookieList: Map<String, MutableList<Cookie>>
            ) {
                // Clears every WebView cookie, not only this pin's, before the new ones are
                // written.
                webCookieManager?.clearCookies()
                logDebug(TAG, "getCookieFromNet GET:")
                // New cookies are merged into the existing map, so names missing from this
                // response keep their old values.
                var cookieCached = cookieCache[pin]
                if(cookieCached == null) {
                    cookieCached = ConcurrentHashMap<String, CookieEntity>()
                }
                for ((s, value) in cookieList)
                {
                    for (cookie in value)
                    {
                        // Lower-casing means names that differ only in case share one entry.
                        val name = cookie.name().lowercase(Locale.ROOT)
                        cookieCached[name] = CookieEntity.fromCookie(s, cookie)
                    }
                    // Each URL's cookies are written to the WebView store under that URL.
                    webCookieManager?.saveCookies(JmAppProxy.getInstance().application, s, value)
                }


                cookieCache[pin] = cookieCached
                expireTimes[pin] = expires
                // Saves the expiry together with the whole merged map, so the storage path in
                // getCookies can rebuild the memory state.
                CookieSaveStore.saveEntity(pin, CookieSaveEntity(expires,cookieCached ))
                logDebug(TAG, "getCookieFromNet GET: cookiestr:${cookieList.size}" )

                // Records which pin's cookies the WebView now holds; isCookieValid checks against
                // this.
                currentPin = pin

                val cookieStr = toCookieString(cookieCached)
                // Cleared before the callback runs, so a listener reacting to the result finds no
                // fetch running.
                gettingEntityMap[pin]?.apply {
                    isEnabled = false
                }

                logDebug(TAG, "getCookieFromNet GET: success:$pin  expire:${expires}" )
                logDebug(TAG, "getCookieFromNet GET: cookiestr:${cookieStr.length}" )


                // Success is delivered on the UI thread, while the stores above are updated on the
                // OkHttp callback thread.
                ThreadUtils2.runOnUiThread(Runnable {
                    callback?.apply {

                        onSuccess3(pin,cookieStr)
                    }
                })
                CookieGettingTimeoutDelegate.cancelTimeout(pin)
            }

            override fun onFail(code: Int, msg: String?) {
                logDebug(
                    TAG,
                    "getCookieFromNet GET: fail: " + pin + "  " + code + " msg:" + msg + " "
                )


                gettingEntityMap[pin]?.apply {
                    isEnabled = false
                }
                // Failure is also delivered on the UI thread.
                ThreadUtils2.runOnUiThread(Runnable {
                    callback?.apply {

                        onFailure(code, msg)
                    }
                })
                CookieGettingTimeoutDelegate.cancelTimeout(pin)
                // Failures are reported as a page event with the code and message; a null message
                // is sent as an empty string.
                PerfEventReporter.reportPageEvent("getThorUrl", "【免登】", hashMapOf("code" to code.toString(),"msg" to (msg?:"")))
            }

        });


    }

    /**
     * 清除所有Cookie
     */
    fun clearAll() {
        // currentPin is not reset, but isCookieValid still returns false afterwards because the
        // expiries and both cookie stores are empty.
        cookieCache.clear()
        expireTimes.clear()
        CookieSaveStore.clearAllCookies()
        gettingEntityMap.clear()
        webCookieManager?.clearCookies()
        CookieManagerImpl.getInstance().clearCookies()
        CookieGettingTimeoutDelegate.cancelAll()
    }
}
