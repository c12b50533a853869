/*
 * Keeps the logged-in user's routing data and shop task status up to date, using two network
 * paths. checkRouting fetches user base info in a coroutine, writes it into PinUserCache and
 * TabRepository, and then posts routing and refresh events. checkShopTask reads the cached
 * "shopTask" parcelable to decide whether getShopStatus must run. It then stores the result with a
 * timestamp and posts an event when the message differs. The public entry points and the
 * AppStateListener overrides only choose between these paths and whether to bypass the cache. The
 * MMKV key "shopTask" is the state shared by the expiry check and the write-back.
 */
package com.obdanor.login.helper

import app.lifecycle.AppStateListener
import app.lifecycle.NetworkStateMonitor
import com.google.gson.reflect.TypeToken
import com.jd.jm.router.Router
import com.obdanor.MonitorReporter
import com.obdanor.entity.UserBaseInfoResp
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.db.entity.CheckOpenShopStatusResp
import com.obdanor.login.db.entity.RoutingEntity
import com.obdanor.router.service.UserInfoService
import com.obdanor.tab.TabEntity
import com.obdanor.tab.TabRepository
import com.meltatix.account.AccountHelper
import com.meltatix.helper.CommonMmkvHelper
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiObserver
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.meltatix.net.dsm.http.BeanConverter
import com.meltatix.rxbus.RxBus2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.jvm.JvmStatic
import logging.Logger2
import routing.RoutingLiveData
import android.text.TextUtils
import java.lang.reflect.Type
import org.json.JSONException
import org.json.JSONObject

object ShopTaskStatusManager : AppStateListener {

    /**
     * Hands this singleton to NetworkStateMonitor as an observer; being an object, the same
     * instance is passed on every call.
     */
    @JvmStatic
    fun register() {
        NetworkStateMonitor.getInstance().addObserver(this)
    }

    /**
     * A routing value of 2 selects the user base info path; any other value, including a null
     * login helper, selects the shop task path. Both paths force a reload.
     */
    @JvmStatic
    fun refreshRoutingIfNeeded() {
        if (AccountHelper.getLoginHelper()?.routing == 2) {
            checkRouting(true)
        } else {
            checkShopTask(true)
        }
    }

    /** The shop task status, reloaded when forced or when the kept status has expired. */
    @JvmStatic
    fun updateStatus(isLoading: Boolean) = checkShopTask(isLoading)

    /** The shop task status, reloaded whatever the cache holds (the server says it changed). */
    @JvmStatic
    fun refreshStatus() {
        checkShopTask(true)
    }

    /**
     * 拉取用户基础信息，更新路由及归属信息
     */
    @JvmStatic
    fun checkRouting(forceRefresh: Boolean) {
        // Runs on GlobalScope, so it is not bound to any screen. The body starts on the default
        // dispatcher, switches to IO for the request and to Main only for the tab notification.
        GlobalScope.launch {
            val apiRequest = UserBaseInfoRequest(
                "dsm.jm.user.service.UserLocaleProvider.getUserBaseInfo",
                "1.0",
                false //登录状态
            )
            // Cleared first, so the request uses the default conversion unless the response type
            // check below installs a converter.
            apiRequest.converter = null
            if (UserBaseInfoResp::class.java == String::class.java) {
                apiRequest.converter = UserBaseInfoConverter()
            }
            val response: ApiResponse<UserBaseInfoResp> = withContext(Dispatchers.IO) {
                // Bridges ApiManager's callback into a suspend call. The continuation is resumed
                // only while it is still active, so a cancelled coroutine is never resumed.
                suspendCancellableCoroutine { continuation: CancellableContinuation<ApiResponse<UserBaseInfoResp>> ->
                    ApiManager.post(
                        continuation,
                        apiRequest
                    ) { apiResponse: ApiResponse<UserBaseInfoResp> ->
                        if (continuation.isActive) {
                            continuation.resume(apiResponse)
                        }
                    }
                }
            }

            // A failed or empty response ends the coroutine without touching any cache or posting
            // any event.
            if (response.success() && response.data != null) {
                val value: UserBaseInfoResp? = response.data
                // Compared against the routing held before userInfo is updated below; null on both
                // sides counts as unchanged. This becomes the first flag of the posted
                // RoutingEntity, and the second flag is forceRefresh or belongChange.
                val routingChange =
                    value?.routing != AccountHelper.getLoginHelper()?.getRouting()
                Logger2.logInfo("++=========" + value?.routing)
                val userInfo = PinUserCache.getInstance5().findUserInfo(
                    AccountHelper.getLoginHelper()?.getPin(), true
                )
                // When no cached user matches the current pin, or its pin is empty, nothing is
                // saved and no routing or refresh event is posted.
                if (null == userInfo || TextUtils.isEmpty(userInfo.getPin())) {
                    return@launch
                }
                val roleUserInfo =
                    PinUserCache.getInstance5().getRoleUserInfo(userInfo.getPinKey())
                //router
                userInfo.setRouting(value?.routing ?: userInfo.getRouting())
                //新增成长体系标识  1 包含 0 不包含
                userInfo.setEnabled(value?.newGrowth == 1)
                // belongChange must be computed before setBelongType overwrites the cached value.
                // A null userBelongInfo clears all belong fields and counts as a change unless the
                // cached type was also null.
                val userBelongInfo = value?.userBelongInfo
                val belongChange = userBelongInfo?.belongType != userInfo.getBelongType()
                userInfo.setBelongBizId(userBelongInfo?.belongBizId)
                userInfo.setBelongTypeName(userBelongInfo?.belongTypeName)
                userInfo.setBelongType(userBelongInfo?.belongType)
                userInfo.dsmBelongType = userBelongInfo?.dsmBelongType
                val userApplyInfo = value?.userApplyInfo
                // Missing apply info defaults the shop status, phase and tag to 0.
                userInfo.setShopStatus(userApplyInfo?.shopStatus?:0)
                userInfo.setOpenShopStatus(userApplyInfo?.phase?:0)
                userInfo.setOpenShopType(userApplyInfo?.tag?:0)
                userInfo.setMessageCShop(value?.messageCShop ?: 0)
                // userInfo is saved before roleUserInfo is filled from it, so the role fields copy
                // the values just set.
                PinUserCache.getInstance5().saveUserInfo(userInfo)
                // 刷新一下[我的店铺]的数据，顺序等
                roleUserInfo.setShopId(userBelongInfo?.belongType)
                roleUserInfo.setSortOrder(value?.newMyShop?:0)
                roleUserInfo.setUserId(userInfo.getPin())
                roleUserInfo.setPinEnabled(userInfo.isSubPin())
                roleUserInfo.extraInfo = userInfo.dsmBelongType
                //更新db数据
                PinUserCache.getInstance5().saveDefaultUser(
                    userInfo.getPin(), userInfo.getBelongBizId(),
                    userInfo.getBelongType(), userInfo.getUserName()
                )
                PinUserCache.getInstance5().saveRoleUserInfo(roleUserInfo)
                // Runs after both the default-user and role saves.
                PinUserCache.getInstance5().reloadDefaultUser()
                //更新新用户信息
                val userInfoService = Router.getServiceByUri(
                    UserInfoService::class.java, "/LoginModule/LoginService"
                )
                // Skipped when the router returns no service for that URI.
                userInfoService?.updateUserInfo()
                // 获取动态tabbar配置数据应用到主界面
                val config = value?.tabBarConfigData
                if (config != null) {
                    val docked = config.dockedTabs
                    val expand = config.expandTabs
                    // The server's docked and expanded tab lists are compared with the cached
                    // pair. Saving and notifying happen only on a difference, so an unchanged
                    // config triggers no UI notification.
                    val pair: Pair<List<TabEntity>?, List<TabEntity>?> = TabRepository.getCachedTabs()
                    //判断是否和本地缓存一致
                    val isChanged =
                        TabRepository.isTabsChanged(docked, expand, pair.first, pair.second)
                    if (isChanged) {
                        TabRepository.saveTabs(docked, expand)
                        // The essential-change notification with code 3 is sent on the main
                        // thread.
                        withContext(Dispatchers.Main) {
                            NetworkStateMonitor.getInstance()
                                .notifyEssentialChanged(3)
                        }
                    }
                } else {
                    //上报tabbar 接口降级
                    MonitorReporter.reportErrorEvent("tabbar_downgrade","tabbar","接口降级无返回数据")
                }
                //发事件路由改变
                RoutingLiveData.postRouting(
                    RoutingEntity(
                        routingChange,
                        forceRefresh || belongChange
                    )
                )
                //更新主页
                RxBus2.getDefault().post(true, "RXBUG_TAG_REFRESH_SHOP_INFO")
            }
        }
    }

    /**
     * With isLoading true, the cache is ignored. Otherwise a request runs only when no status is
     * cached or it has expired, with getStatusCode treated as an expiry window in milliseconds.
     * Example: with updateTime 1000 and getStatusCode 60000, at now 50000 the difference is 49000
     * ≤ 60000, so no request is made. At now 62000 the difference is 61000, so it reloads.
     */
    private fun checkShopTask(isLoading: Boolean) {
        var isLoadTask = isLoading
        if (!isLoadTask) {//非立即强制刷新 则判断缓存时间
            val cacheStatus = CommonMmkvHelper.getInstance().getParcelable(
                "shopTask", CheckOpenShopStatusResp::class.java
            )
            //有缓存并且 现在时间减去上次时间小于等于过期时间则不刷新 否则刷新
            if (cacheStatus != null && System.currentTimeMillis() - cacheStatus.updateTime <=
                cacheStatus.getStatusCode()
            ) {
                isLoadTask = false
            } else {
                isLoadTask = true
            }
        }
        if (isLoadTask) {
            // The callback reads the previous status before putParcelable overwrites it; the
            // message comparison below depends on this order.
            getShopStatus { shopStatus ->
                val lastShopStatus = CommonMmkvHelper.getInstance().getParcelable(
                    "shopTask", CheckOpenShopStatusResp::class.java
                )
                //缓存接口返回数据
                if(shopStatus != null){
                    //存更新时间戳
                    shopStatus.updateTime = System.currentTimeMillis()
                }
                // A null result is stored as well, without a timestamp.
                CommonMmkvHelper.getInstance().putParcelable(
                    "shopTask",
                    shopStatus
                )
                if (lastShopStatus != null && lastShopStatus is CheckOpenShopStatusResp) {
                    val lastMessage = lastShopStatus.message
                    // An event is posted only when an earlier non-empty message differs from the
                    // new one. A first fetch or an empty earlier message posts nothing, while a
                    // null new status after a non-empty message does post.
                    if (!TextUtils.isEmpty(lastMessage) && lastMessage != shopStatus?.message) {
                        RxBus2.getDefault().post(true, "RXBUS_NEW_SHOP_TASK_CHANGE")
                    }
                }
            }
        }
    }

    /**
     * The request runs on the IO scheduler and results are delivered on the main thread. The error
     * handler given here only logs the message.
     */
    fun getShopStatus(onSuccess: ((CheckOpenShopStatusResp?) -> Unit)) {
        val request = ShopStatusRequest()

        ApiManager.requestObservable(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiObserver(
                request, onSuccess
            ) { errorCode: Int?, errorMessage: String? ->
                Logger2.logInfo("report error: $errorMessage")
            })
    }

    /**
     * Logged-out users are ignored. For routing 2, an entity with both flags false is posted
     * without any request. Otherwise a non-forced check runs, so cache expiry decides whether to
     * load.
     */
    override fun onEnterForeground() {
        val loginHelper = AccountHelper.getLoginHelper()
        if (loginHelper?.isIsLoginSuccess() != true) {
            return
        }
        if (AccountHelper.getLoginHelper()?.routing == 2) {
            //路由为2的时候  直接通知监听方进行处理
            RoutingLiveData.postRouting(RoutingEntity(false, false))
        } else {
            checkShopTask(false)
        }
    }

    /**
     * Forced, so any cached status is bypassed.
     */
    override fun onLoginSuccess() {
        checkShopTask(true)
    }

    /**
     * Forced, as after login.
     */
    override fun onSwitchRoleSuccess() {
        checkShopTask(true)
    }

    /**
     * The body is
     * {"checkOpenShopStatusReq":{"belongType":…,"platform":"mobile-android","cmdVersion":"1.3"}}.
     * belongType is an empty string when there is no login helper or its value is null. A
     * JSONException leaves the root without the inner object.
     */
    class ShopStatusRequest : ApiRequest<CheckOpenShopStatusResp?>() {
        override fun getBody(): String {
            val requestObject = JSONObject()
            val rootObject = JSONObject()
            try {
                val loginHelper = AccountHelper.getLoginHelper()
                requestObject.put(
                    "belongType",
                    loginHelper?.belongType ?: ""
                )
                requestObject.put("platform", "mobile-android")
                requestObject.put("cmdVersion", "1.3")
                rootObject.put("checkOpenShopStatusReq", requestObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return rootObject.toString()
        }

        override fun getType(): Type {
            return ShopStatusResponseType().type
        }

        override fun getApi(): String {
            return "dsm.jmapp.user.OpenShopProvider.checkOpenShopStatus"
        }

        /**
         * The TypeToken subclass keeps the full generic response type so that Gson can deserialize
         * the wrapped data.
         */
        class ShopStatusResponseType : TypeToken<ApiResponse<CheckOpenShopStatusResp?>?>()
    }

    /**
     * Takes the API name, version and login requirement from the constructor. The body is built
     * with fastjson as {"param":{"belongType":…,"version":"1.9"}}, where the body version is
     * independent of the version returned by getVersion.
     */
    private class UserBaseInfoRequest(
        private val apiName: String,
        private val versionName: String,
        private val loginRequired: Boolean
    ) :
        ApiRequest<UserBaseInfoResp>() {
        override fun getApi(): String {
            return apiName
        }

        override fun getBody(): String {
            val jsonParamObject = com.alibaba.fastjson.JSONObject()
            jsonParamObject["belongType"] =
                PinUserCache.getInstance5().defaultBelongType
            jsonParamObject["version"] = "1.9"
            val jsonRootObject = com.alibaba.fastjson.JSONObject()
            jsonRootObject["param"] = jsonParamObject
            return jsonRootObject.toString()
        }

        override fun getType(): Type {
            return UserBaseInfoResponseType().type
        }

        override fun getVersion(): String {
            return versionName
        }

        override fun needLogin(): Boolean {
            return loginRequired
        }

        private class UserBaseInfoResponseType : TypeToken<ApiResponse<UserBaseInfoResp>>()
    }

    private class UserBaseInfoConverter : BeanConverter {
        override fun covert2Bean(result: String): Any {
            return result as UserBaseInfoResp
        }
    }
}
