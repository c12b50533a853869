/*
 * Decides whether the keep-alive service and the fixed notification run. The decision combines a
 * remote config switch, a brand ban list and the user's auto-run choice stored in MMKV. On
 * construction, push is initialised if a valid user is cached, and keep-alive starts from the
 * stored choice. Lifecycle callbacks drive the rest: login initialises push, fetches the server
 * choice and requests a push token; going to the background refetches until a fetch succeeds;
 * logout resets state and unbinds the push client. A successful fetch stores the choice, then
 * refreshes or stops the notification and starts or stops keep-alive.
 */
package com.jm.message

import app.account.UserInfo2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import app.lifecycle.AppStateListener
import com.google.gson.reflect.TypeToken
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.router.Router
import com.jm.keeplive.KeepAliveManager
import com.jm.message.push.FixedNotification
import com.jm.performance.JmConfig
import com.obdanor.login.db.PinUserCache
import com.obdanor.router.service.push.IPushService
import com.meltatix.account.AccountHelper2
import com.meltatix.db.MmkvStore
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.utils.AppUtils
import java.lang.reflect.Type
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class AutoRunMgr(val context: Context) : AppStateListener {

    companion object {
        private const val CONFIG_GROUP = "keeplivecpin"
        private const val AUTO_RUN_KEY = "USERSET_AUTO_RUN_NEW"

        /**
         * 判断是否是需要过滤的厂商
         */
        private fun isBannedBrand(): Boolean {
            // Entries are tested in order and the first match returns true. A "harmony" entry (any
            // case) matches by OS check, and any other entry by case-insensitive substring of the
            // manufacturer, e.g. entry "abc" matches manufacturer "ABCD". A null or empty array
            // returns false.
            JmConfig.getStringArray(CONFIG_GROUP, "bannedBrands")?.forEach {
                if ("harmony".equals(it, true)) {
                    if (AppUtils.isHarmonyOs()) {
                        return true
                    }
                } else {
                    if (Build.MANUFACTURER?.contains(it ?: "", true) == true) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Treated as disabled unless the remote useAutoRunNew flag is true (false when absent),
         * and always disabled on a banned brand.
         */
        fun isNewAutoRunDisabled() =
            !JmConfig.getBoolean(CONFIG_GROUP, "useAutoRunNew", false)
                    || isBannedBrand()

        /**
         * Needs both the remote switch and the user's stored choice. At startup that choice is the
         * value persisted in an earlier run of the app.
         */
        fun shouldStartKeepLive(): Boolean {
            return !isNewAutoRunDisabled() && isUserSetAutoRun()
        }

        //用户是否设置自启动
        fun isUserSetAutoRun(): Boolean {
            return MmkvStore.getMmkv().getBoolean(AUTO_RUN_KEY, false)
        }

        //保存用户是否设置自启动
        fun setUserSetAutoRun(isRun: Boolean) {
            MmkvStore.getMmkv().putBoolean(AUTO_RUN_KEY, isRun)
        }
    }

    /**
     * Only STATE_DONE stops background refetches; INIT and FAILED both allow another request.
     */
    private val STATE_INIT = 1
    private val STATE_REQUESTING = 2
    private val STATE_DONE = 3
    private val STATE_FAILED = 4

    /**user set请求状态*/
    var state = STATE_INIT

    /**是否已登录*/
    var isLoggedIn = false

    @SuppressLint("CheckResult")
    private fun registerPushToken() {
        GlobalScope.launch(Dispatchers.IO + AppDispatchers.coroutineContext()) {
            Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")?.requestToken(context)
        }
    }

    /**
     * Launched in GlobalScope so the result is still applied after the calling lifecycle event
     * returns; state is marked REQUESTING before the launch.
     */
    private fun requestUserSet() {
        state = STATE_REQUESTING
        PrivacyMobileRequest().also {
            GlobalScope.launch(AppDispatchers.coroutineContext()) {
                val apiResponse = ApiManager
                    .suspendRequest(it)
                if (apiResponse.success()) {
                    state = STATE_DONE
                    // A missing data object or a null state counts as false, so it also stops the
                    // notification and keep-alive.
                    val state = apiResponse.data?.state ?: false
                    setUserSetAutoRun(state)
                    if (state) {
                        FixedNotification.refresh(context)
                    } else {
                        FixedNotification.stopService(context, true)
                    }
                    // A true choice with new auto-run disabled neither starts nor stops
                    // keep-alive; only a false choice stops it.
                    if (state && !isNewAutoRunDisabled()) {
                        startKeepLive()
                    } else if (!state) {
                        stopKeepLive()
                    }
                } else {
                    state = STATE_FAILED
                }
            }
        }
    }

    private fun initPushService(context: Context) {
        Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")?.init(context)
    }

    /**
     * Keep-alive here relies only on the choice stored by an earlier run; the fresh server value
     * arrives later through requestUserSet.
     */
    init {
        //初始化
        if (PinUserCache.getInstance().isCurrentUserValid) {
            initPushService(context)
        }
        if (shouldStartKeepLive()) {
            startKeepLive()
        }
        state = STATE_INIT
    }

    private fun startKeepLive() {
        KeepAliveManager.startKeepAlive()
    }

    private fun stopKeepLive() {
        KeepAliveManager.stopKeepAlive()
    }

    override fun onEnterAppMain(activity: Activity?) {
        super.onEnterAppMain(activity)
        MainScope().launch(Dispatchers.IO) {
            Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")?.onEnterAppMain(activity)
        }
    }

    override fun onEnterBackground() {
        super.onEnterBackground()
        // Fetches only for a logged-in user whose choice has not yet been fetched successfully, so
        // a failed fetch is retried on the next backgrounding.
        if (isLoggedIn && state != STATE_DONE) {
            requestUserSet()
        }
    }

    override fun onEnterForeground() {
        super.onEnterForeground()
        Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")?.onResume(context)
        registerPushToken()
    }

    override fun onLoginSuccess() {
        super.onLoginSuccess()
        isLoggedIn = true
        initPushService(context)
        //登录完成后立即请求user set请求
        requestUserSet()
        registerPushToken()
    }

    override fun onLogout() {
        super.onLogout()
        isLoggedIn = false
        // Back to INIT, so the next login and later backgroundings fetch the choice again.
        state = STATE_INIT
        Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")?.unBindClientId(null, null)
    }

    /**
     * Sends a body of the form {"param":{"belongType":...}}, with an empty belongType when no
     * login info is available; the TypeToken lets the response parse as ApiResponse of
     * PrivacyMobileResp.
     */
    class PrivacyMobileRequest : ApiRequest<PrivacyMobileResp>() {
        override fun getType(): Type {
            return object : TypeToken<ApiResponse<PrivacyMobileResp>>() {}.type
        }

        override fun getApi(): String {
            return "dsm.jm.privicy.PrivacyMobileProvider.getPrivacyMobileResult"
        }

        override fun getBody(): String {
            val jsonObject = JSONObject()
            val param = JSONObject()
            try {
                val userInfo: UserInfo2? = AccountHelper2.getLoginHelper()
                param.put("belongType", userInfo?.getBelongType() ?: "")
                jsonObject.put("param", param)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }
    }
}
