/*
 * Loads the "myshop" page configuration, a list of floor codes and names, and publishes it to
 * observers as FloorItem lists through floorsLiveData. getFloorsByCacheOrNetWork first builds
 * floors from the ProtoCache, then, when a network is connected, requests the same message id over
 * TCP through ShopStatusRepository. onTcpResp saves and rebuilds only when the server items differ
 * from the cached ones. buildFloors attaches an int and a FloorFactory to each item through
 * getFloorByCode, and the two share the defaultItemShown flag. Separately, getDdNoticeInfo fetches
 * group notice data over HTTP into groupNoticeLiveData.
 */
package com.melredor.shopManagement.viewModel

import android.app.Application
import android.content.Context
import android.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.obdanor.arch.cache.ProtoCache
import com.obdanor.arch.cache.ProtoConverter
import com.obdanor.arch.floor.FloorFactory
import com.obdanor.arch.floor.FloorItem
import com.obdanor.arch.repo.RepoManager
import com.obdanor.protocol.buf.PageConfigBuf
import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.obdanor.login.db.PinUserCache
import java.lang.reflect.Type
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.tcp.TcpMessageHolder
import com.meltatix.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JmShopMgtViewModel(app: Application) : AndroidViewModel(app) {

    val app = app

    companion object {
        const val HEAD_APP_KEY = "myshop_head_app"
        const val LOGIN_TIPS_APP_KEY = "myshop_login_tips_app"
        const val WALLET_APP_KEY = "myshop_wallet_app"
        const val FUNCTION_APP_KEY = "myshop_function_app"
        const val FUNCTION_LINE_APP_KEY = "myshop_function_line_app"
        const val APPLY_APP_KEY = "myshop_apply_app"
        const val ADVERTISE_APP_KEY = "myshop_advertise_app"
        const val VIOLATION_NOTICE_APP_KEY = "violation_notice_app"
        const val SETUP_KEY = "myshop_setup"
        const val FEEDBACK_KEY = "myshop_feedback"
        const val OFFICIAL_GROUP_APP_KEY = "official_group_app"
        const val WECHAT_CONTACT_ME_KEY = "myshop_wechat_contact_me"
        const val SHOP_ANALYSIS_APP_KEY = "myshop_shop_analysis_app"
    }

    private val pageConfigParser = PageConfigCacheParser()
    private val tcpRepo =
        RepoManager.obtain(ShopStatusRepository::class, true, app) as ShopStatusRepository
    /**
     * The cache's extra key joins the current user's pin and belongType and is evaluated once,
     * when the view model is built. A null user info concatenates as the text "null" under
     * Kotlin's nullable string plus, so the key is never null.
     */
    private val pageConfigCache = ProtoCache(
        app, 3000057, pageConfigParser,
        extraKey = PinUserCache.getInstance().currentUserInfo?.pin + PinUserCache.getInstance().currentUserInfo?.belongType
    )

    val floorsLiveData = MutableLiveData<List<FloorItem>>()

    /**
     * Set by getFloorByCode and cleared at the start of each buildFloors, so each build hands out
     * DefaultFloor at most once.
     */
    private var defaultItemShown = false
    fun getFloorsByCacheOrNetWork(context: Context, stable: Boolean = false) {
        val appContext = context.applicationContext
        viewModelScope.launch(AppDispatchers.io()) {
            // A cache hit posts floors immediately, before any network reply arrives.
            val cacheResp = pageConfigCache.readCache()
            cacheResp?.also {
                buildFloors(it, stable)
            }
            // The network is asked whenever it is connected, so a cached page is shown first and
            // then refreshed here.
            if (NetworkUtils.isAnyNetworkConnected(app)) {
                // 启动时加载网络数据
                getNetWorkData(appContext, stable)
            }
        }
    }

    /**
     * The request carries page code "myshop" under the same id, 3000057, used for the cache. The
     * awaited holder may be null and is passed on unchanged for onTcpResp to handle.
     */
    private suspend fun getNetWorkData(context: Context, stable: Boolean) {

        val builder = PageConfigBuf.PageConfigReq.newBuilder().apply {
            setPageConfigCode("myshop")
        }

        val scoreTcpParser = PageConfigTcpParser()
        this@JmShopMgtViewModel.tcpRepo.awaitTcpResp(
            3000057,
            builder,
            respConverter = scoreTcpParser
        ).apply {
            onTcpResp(context, this, stable)
        }
    }

    /**
     * 判断缓存楼层与服务端楼层是否一致
     */
    private fun hasSameItems(old: PageConfigBuf.PageConfigResp?, new: PageConfigBuf.PageConfigResp): Boolean {
        // A null old response counts as different, so a first launch with no cache always saves
        // and builds. The size check short-circuits before the element-wise list comparison.
        return old != null && old.itemsList.size == new.itemsList.size && old.itemsList == new.itemsList
    }

    private fun onTcpResp(
        context: Context,
        resp: TcpMessageHolder<PageConfigBuf.PageConfigResp>?,
        isRefresh: Boolean
    ) {
        // Only subCode 1001 is treated as a usable reply.
        if (resp?.subCode == 1001) {
            val pageConfigResp = resp.getMessage()
            val items = pageConfigResp.itemsList
            // An empty item list is neither cached nor posted, so floors already built from the
            // cache stay in place.
            if (!items.isNullOrEmpty()) {
                // onTcpResp is not suspending, so the cache read and save run in a newly launched
                // coroutine.
                viewModelScope.launch(AppDispatchers.io()) {
                    val oldResp = pageConfigCache.readCache()
                    // Example: the cache holds the same five items the server returns. Those
                    // floors were already posted from the cache at start, so nothing is saved or
                    // reposted.
                    if (hasSameItems(oldResp, pageConfigResp)) {
                        // 缓存楼层和服务端楼层一致
                        return@launch
                    } else {
                        // Saving before building means the next launch reads the newer page from
                        // the cache.
                        withContext(Dispatchers.IO) {
                            pageConfigCache.saveCache(pageConfigResp)
                        }
                        buildFloors(pageConfigResp, isRefresh)
                    }
                }
            }
        } else if (resp != null && NetworkUtils.isAnyNetworkConnected(context)) {
            // A non-success reply posts an empty list only when the value is null or already
            // empty, which notifies observers; a list already showing cached floors is left alone.
            if (floorsLiveData.value.isNullOrEmpty()) {
                floorsLiveData.postValue(ArrayList())
            }
        }
    }

    /**
     * 构建最终楼层
     * @param pageConfigResp 缓存/TCP 解析出的楼层信息
     */
    private fun buildFloors(pageConfigResp: PageConfigBuf.PageConfigResp, stable: Boolean = false) {
        defaultItemShown = false
        val floorsConfig = ArrayList<FloorItem>()
        pageConfigResp.itemsList.forEach {
            floorsConfig.add(
                FloorItem(
                    it.code,
                    it.name
                )
            )
        }
        val size = floorsConfig.size
        // An empty config posts nothing, leaving observers with their previous value.
        if (size > 0) {
            // Each element is a FloorItem, not an index. Its progress and viewFactory are filled
            // in place before the list is posted.
            for (index in floorsConfig) {
                val pair = getFloorByCode(index.code)
                index.progress = pair.first
                index.viewFactory = pair.second
            }
            floorsLiveData.postValue(floorsConfig)
        }
    }

    /**
     * 匹配楼层
     */
    private fun getFloorByCode(code: String): Pair<Int, FloorFactory?> {
        return when (code) {
            WALLET_APP_KEY -> {
                Pair.create(2131303064, WalletFloor())
            }

            FUNCTION_APP_KEY -> {
                Pair.create(2131303061, FunctionFloor())
            }

            FUNCTION_LINE_APP_KEY -> {
                Pair.create(2131303062, FunctionLineFloor())
            }

            APPLY_APP_KEY -> {
                Pair.create(2131303058, ApplyFloor())
            }

            ADVERTISE_APP_KEY -> {
                Pair.create(2131303056, AdvertiseFloor())
            }

            VIOLATION_NOTICE_APP_KEY -> {
                Pair.create(2131303063, ViolationNoticeFloor())
            }

            // These three codes share a single floor. Example: items [head, wallet, setup] give
            // head a DefaultFloor and setup the pair (0, null), because head set the flag first.
            FEEDBACK_KEY, SETUP_KEY, HEAD_APP_KEY -> {
                if (!defaultItemShown) {
                    defaultItemShown = true
                    Pair.create(2131303059, DefaultFloor())
                } else {
                    Pair.create(0, null)
                }
            }

            // 官方群
            OFFICIAL_GROUP_APP_KEY -> {
                Pair.create(2131303057, OfficialGroupFloor())
            }

            //加微信客服
            WECHAT_CONTACT_ME_KEY -> {
                // Built with the Pair constructor rather than Pair.create; both yield an
                // android.util.Pair with the same two values.
                Pair(2131298326, WechatContactFloor())
            }

            //工作台，经营分析
            SHOP_ANALYSIS_APP_KEY -> {
                Pair.create(2131303055, ShopAnalysisFloor())
            }
            //工作台，登录提示
            LOGIN_TIPS_APP_KEY -> {
                Pair.create(2131303060, LoginTipsFloor())
            }

            else -> {
                // An unknown code still stays in the posted list, with progress 0 and a null
                // factory.
                Pair.create(0, null)
            }
        }
    }

    /**
     * Parses stored bytes with protobuf parseFrom and ignores the version argument.
     */
    class PageConfigCacheParser : ProtoConverter<PageConfigBuf.PageConfigResp> {
        override fun fromBytes(version: Int, byteArray: ByteArray): PageConfigBuf.PageConfigResp {
            return PageConfigBuf.PageConfigResp.parseFrom(byteArray)
        }
    }

    /**
     * Decodes TCP payloads exactly as the cache parser does, again ignoring version.
     */
    class PageConfigTcpParser : ProtoConverter<PageConfigBuf.PageConfigResp> {
        override fun fromBytes(version: Int, byteArray: ByteArray): PageConfigBuf.PageConfigResp {
            return PageConfigBuf.PageConfigResp.parseFrom(byteArray)
        }
    }

    val groupNoticeLiveData = MutableLiveData<GroupNoticeInfo>()

    /**
     * The request sends an empty JSON body, and Gson reads the reply through the TypeToken as
     * ApiResponse<GroupNoticeInfo>. Only a successful reply with non-null data is posted, so
     * failures leave the previous notice showing.
     */
    fun getDdNoticeInfo() {
        viewModelScope.launch(AppDispatchers.io()) {
            val res = ApiManager.suspendRequest(object : ApiRequest<GroupNoticeInfo>() {
                override fun getApi() = "dsm.enterprisewechat.service.DdGroupHomePageService.getDdNoticeInfo"
                override fun getBody() = "{}"
                override fun getType(): Type = object : TypeToken<ApiResponse<GroupNoticeInfo>>() {}.type
            })
            if (res.success() && res.data != null) {
                groupNoticeLiveData.postValue(res.data)
            }
        }
    }
}
