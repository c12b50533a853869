/*
 * Resolves the unique pins of BShop customers to their real pin, real B pin and shop name. It
 * reads the local pin-mapping table first and asks the server through a get_card request only for
 * pins that are missing or incomplete there. The server reply arrives asynchronously.
 * queryPinMappingsFromServer stores a CompletableDeferred in getCardDeferredMap under the sent
 * message id, and the collector from startListenGetCardResponse completes it when a BaseMessage
 * with that id appears on the refreshUserInfo event bus topic. The callback entry points for Java
 * run the suspend functions in a coroutine on the given scope, or on a new main-thread scope, and
 * saveOrUpdatePinMappings writes mappings back to the table.
 */
package jd.dd.repository

import java.util.concurrent.ConcurrentHashMap
import jd.dd.AppId
import jd.dd.contentproviders.utils.DbUtils
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbPinMapping
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.down.down_get_card
import jd.dd.network.tcp.protocol.up.get_card
import jd.dd.utils.PairConsumer
import jd.dd.utils.PerformanceStopWatch
import jd.dd.utils.floweventbus.FlowEventBus
import jd.dd.waiter.ServiceManager
import jd.dd.waiter.db.PinMappingDbHelper
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object PinMappingRepo {

    /**
     * 查询并更新 PinMapping
     */
    @JvmStatic
    @JvmOverloads
    fun <T> queryAndUpdateRealPin(
        scope: CoroutineScope? = null,
        myPin: String?,
        toBeUpdated: List<T>?,
        getAppId: (T) -> String,
        getUniquePin: (T) -> String?,
        setRealPin: PairConsumer<T, String>,
        setRealShopName: PairConsumer<T, String>,
        then: Runnable,
    ) {
        try {
            LogUtils.i("queryAndUpdateRealPin - 开始查询 pinMappings")
            // Every early exit still runs then, so a caller waiting on it is released even when
            // nothing is looked up.
            if (myPin.isNullOrEmpty() || toBeUpdated.isNullOrEmpty()) {
                LogUtils.w("queryAndUpdateRealPin - myPin 或 toBeUpdated 为空")
                then.run()
                return
            }
            LogUtils.i(PinMappingRepo::class.simpleName, "queryAndUpdateRealPin - 开始更新 realPin")

            // Non-BShop items are left out of the lookup but are still written by the loops below,
            // falling back to their own unique pin and an empty shop name. Example: items with
            // pins a, a and b, where b is not BShop, give uniquePins [a].
            val uniquePins = toBeUpdated
                // 只有 BShop 客户需要查表映射
                .filter { LogicUtils.isBshopCustomer(getAppId(it)) }
                .mapNotNull { getUniquePin(it) }.distinct()

            if (uniquePins.isEmpty()) {
                LogUtils.i("queryAndUpdateRealPin - uniquePins 为空")
                then.run()
                return
            }

            LogUtils.i(
                PinMappingRepo::class.simpleName,
                "queryAndUpdateRealPin - uniquePins: $uniquePins"
            )

            // Without a caller scope a new main-thread scope is created that nothing cancels; the
            // collector started below runs on its own scope, cancelled when the query ends.
            val realScope = scope ?: CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
            // Every call starts another collector, so with concurrent calls several
            // collectors may complete the same deferred; only the first complete call has any
            // effect on a CompletableDeferred.
            val listenScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
            // The collector is started before the query coroutine is launched. invokeOnCompletion
            // cancels it once that coroutine ends, whether normally, by error or by cancellation.
            startListenGetCardResponse(listenScope)
            realScope.launch {
                // getOrNull turns a failed Result into null, so a failure and an empty answer take
                // the same fallback path.
                val pinMappings = queryPinMappings(myPin, uniquePins).getOrNull()
                if (pinMappings.isNullOrEmpty()) {
                    LogUtils.e(
                        CoroutineScope::class.simpleName,
                        "queryAndUpdateRealPin - 获取 pinMappings 失败"
                    )
                    // Fallback: every item, BShop or not, gets its own unique pin as real pin (an
                    // empty string when it has none) and an empty shop name.
                    toBeUpdated.forEach {
                        setRealPin.accept(it, getUniquePin(it) ?: "")
                        setRealShopName.accept(it, "")
                    }
                    then.run()
                    return@launch
                }

                LogUtils.i(
                    CoroutineScope::class.simpleName,
                    "queryAndUpdateRealPin - 查询成功，size: ${pinMappings.size}"
                )
                // 更新 realPin 逻辑
                toBeUpdated.forEach {
                    // Each item is matched by a linear search, once for the pin and again for the
                    // shop name, so the cost grows with items times mappings. An item with no
                    // match keeps its unique pin and gets an empty shop name.
                    setRealPin.accept(it, pinMappings.find { pinMapping ->
                        pinMapping.uniquePin == getUniquePin(it)
                    }?.realPin ?: getUniquePin(it).orEmpty())
                    setRealShopName.accept(it, pinMappings.find { pinMapping ->
                        pinMapping.uniquePin == getUniquePin(it)
                    }?.realShopName ?: "")
                }
                then.run()
            }.invokeOnCompletion { listenScope.cancel() }
        } catch (e: Throwable) {
            // Only exceptions thrown before or while launching land here. Failures inside the
            // launched coroutine are not caught by this block.
            LogUtils.e(
                PinMappingRepo::class.simpleName,
                "An error occured when queryAndUpdateRealPin: ${e.message}"
            )
            then.run()
        }
    }

    /**
     * 查询 PinMapping
     */
    @JvmStatic
    @JvmOverloads
    fun queryPinMapping(
        scope: CoroutineScope? = null,
        myPin: String?,
        uniquePin: String?,
        onCompleted: (pinMapping: TbPinMapping?) -> Unit,
    ) {
        LogUtils.i("queryPinMapping - 开始查询 pinMapping：$uniquePin")
        if (myPin.isNullOrEmpty() || uniquePin.isNullOrEmpty()) {
            LogUtils.w("queryPinMapping - myPin 或 uniquePin 为空")
            onCompleted(null)
            return
        }

        val realScope = scope ?: CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        realScope.launch {
            try {
                val pinMapping = PinMappingDbHelper.getPinMappingByUniquePin(myPin, uniquePin)
                onCompleted(pinMapping)
            } catch (e: Throwable) {
                // A thrown lookup error is only logged, and onCompleted is not called in that
                // case.
                LogUtils.e(
                    CoroutineScope::class.simpleName,
                    "An error occured when queryPinMapping: ${e.message}"
                )
            }
        }
    }

    /**
     * 查询 PinMappings
     */
    @JvmStatic
    @JvmOverloads
    fun queryPinMappings(
        scope: CoroutineScope? = null,
        myPin: String?,
        uniquePins: List<String>?,
        onCompleted: (pinMappings: List<TbPinMapping>?) -> Unit,
    ) {
        LogUtils.i("queryPinMappings - 开始查询 pinMappings：$uniquePins")
        if (myPin.isNullOrEmpty() || uniquePins.isNullOrEmpty()) {
            LogUtils.w("queryPinMappings - myPin 或 uniquePins 为空")
            onCompleted(null)
            return
        }
        val realScope = scope ?: CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        realScope.launch {
            // runCatching swallows any error, including one thrown by onCompleted. A failed local
            // query reaches onCompleted as null through getOrNull. Only the local table is read
            // here, never the server.
            runCatching {
                val pinMappings =
                    queryPinMappingsFromLocal(myPin, uniquePins.distinct()).getOrNull()
                onCompleted(pinMappings)
            }
        }
    }

    /**
     * Cache-first lookup: returns the complete local rows plus whatever the server adds for the
     * remaining pins. It fails only when something throws outside the two sub-queries.
     */
    suspend fun queryPinMappings(
        myPin: String,
        uniquePins: List<String>,
    ): Result<List<TbPinMapping>?> {
        LogUtils.i("queryPinMappings - 开始查询 pinMappings：$uniquePins")
        return try {
            if (uniquePins.isEmpty()) {
                LogUtils.i("queryPinMappings - uniquePins 为空")
                return Result.success(emptyList())
            }

            //先查询本地
            LogUtils.i("queryPinMappings - 开始本地查询 pinMappings：$uniquePins")
            // Rows missing realPin, realBPin or realShopName are dropped so that their pins are
            // fetched again. A failed local read becomes an empty list and sends every pin to the
            // server.
            val localPinMappings: List<TbPinMapping> =
                queryPinMappingsFromLocal(myPin, uniquePins.distinct()).getOrNull()?.filterNot {
                    it.realPin == null || it.realBPin == null || it.realShopName == null
                } ?: emptyList()
            LogUtils.i("queryPinMappings - 本地查询结果：$localPinMappings")

            // 需要重新进行网络查询的 uniquePins: 排除掉已经从本地查询到的 pinMappings
            val willNetworkQuery = uniquePins - localPinMappings.map { it.uniquePin!! }
            // The !! above throws for a cached row with a null uniquePin. That error is caught
            // below and returned as a failure.
            LogUtils.i("queryPinMappings - 开始网络查询 pinMappings：$willNetworkQuery")

            // Example: uniquePins [a, b, c], with local row a complete and row b lacking a shop
            // name, give willNetworkQuery [b, c]. List minus removes every occurrence of matched
            // pins but keeps duplicates of unmatched ones, which the server query deduplicates.
            if (willNetworkQuery.isEmpty()) {
                // 所有 pinMapping 本地都有缓存
                LogUtils.i("queryPinMappings - willNetworkQuery 为空")
                return Result.success(localPinMappings)
            }

            // 网络查询
            val networkPinMappings =
                queryPinMappingsFromServer(myPin, willNetworkQuery).getOrNull()

            LogUtils.i("queryPinMappings - 网络查询结果：$networkPinMappings")
            // A failed or empty server answer is not an error here: the local rows alone are
            // returned as success. Server results are returned but not stored in the table by this
            // function.
            if (networkPinMappings.isNullOrEmpty()) {
                Result.success(localPinMappings)
            } else {
                Result.success(localPinMappings + networkPinMappings)
            }
        } catch (error: Throwable) {
            // CancellationException is rethrown so that cancelling the caller's coroutine still
            // stops it instead of turning into a failure Result. The other suspend queries below
            // follow the same pattern.
            if (error is CancellationException) throw error
            Result.failure(error)
        }
    }

    suspend fun queryPinMappingFromLocal(
        myPin: String,
        uniquePin: String,
    ): Result<TbPinMapping?> {
        return try {
            // The success value may be null, because the helper's result type is nullable.
            Result.success(PinMappingDbHelper.getPinMappingByUniquePin(myPin, uniquePin))
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Result.failure(error)
        }
    }

    suspend fun queryPinMappingsFromLocal(
        myPin: String,
        uniquePins: List<String>,
    ): Result<List<TbPinMapping>?> {
        return try {
            // Duplicates are removed before the helper call, so callers may pass repeated pins.
            Result.success(PinMappingDbHelper.getPinMappingsByUniquePins(myPin, uniquePins.distinct()))
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Result.failure(error)
        }
    }

    private suspend fun queryPinMappingsFromServer(
        myPin: String,
        uniquePins: List<String>,
    ): Result<List<TbPinMapping>> {
        LogUtils.i(
            PinMappingRepo::class.simpleName,
            "queryPinMappingsFromServer - 开始网络查询 pinMappings：${uniquePins.distinct()}",
        )
        return try {
            // Builds one get_card body per distinct pin, each tagged with the BscCustomer app id,
            // and sends them all in one request.
            val bodies = uniquePins.distinct().map { uniquePin ->
                get_card.Body().apply {
                    app = AppId.BscCustomer.toString()
                    pin = uniquePin
                }
            }

            val stopWatch = PerformanceStopWatch(PinMappingRepo::class.java.simpleName).apply {
                start { "开始网络请求" }
            }
            // The id of the sent message is the correlation key: the listener completes the
            // deferred stored under this id when a reply with the same id is published.
            val msgId = ServiceManager.getInstance().sendGetCard(myPin, ArrayList(bodies)).id
            val asyncTask = CompletableDeferred<BaseMessage>()
            getCardDeferredMap[msgId] = asyncTask
            val result = try {
                // Waits at most 2000 ms. On timeout withTimeoutOrNull yields null, which becomes a
                // NoSuchElementException failure below.
                withTimeoutOrNull(2000) { asyncTask.await() }
            } finally {
                getCardDeferredMap.remove(msgId)
            }
            stopWatch.complete { _, _, timeConsume -> "网络请求结束（或超时），总耗时：$timeConsume" }
            // Removed on both the success and the timeout path so the map does not keep one
            // deferred per request; the finally above also removes it if the wait is cancelled.
            getCardDeferredMap.remove(msgId)

            if (result == null) {
                LogUtils.w(
                    PinMappingRepo::class.simpleName,
                    "queryPinMappingsFromServer - 网络查询结果为空",
                )
                return Result.failure(NoSuchElementException())
            }

            // A reply of another type throws ClassCastException, which the catch below returns as
            // a failure.
            val response = result as down_get_card
            LogUtils.w(
                PinMappingRepo::class.simpleName,
                "queryPinMappingsFromServer - 网络查询结果：$response",
            )
            // Entries that are null, or that lack the server pin or any of the customer pin, bPin
            // and shopName, are dropped. A null body gives an empty list, which is still a
            // success.
            val data = response.body?.mapNotNull {
                val pinMappingServer = it as down_get_card.GetCardResult?
                if (pinMappingServer != null) {
                    val bCustomerInfo = pinMappingServer.bCustomerInfo
                    if (pinMappingServer.pin != null
                        && bCustomerInfo?.pin != null
                        && bCustomerInfo.bPin != null
                        && bCustomerInfo.shopName != null
                    ) {
                        // Built from the server pin and the customer info's pin, bPin and
                        // shopName, in that order.
                        TbPinMapping(
                            pinMappingServer.pin,
                            bCustomerInfo.pin,
                            bCustomerInfo.bPin,
                            bCustomerInfo.shopName,
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
            } ?: emptyList()
            Result.success(data)
        } catch (error: Exception) {
            // Only Exception is caught here, so an Error thrown during the request propagates to
            // the caller.
            if (error is CancellationException) throw error
            LogUtils.e(
                PinMappingRepo::class.simpleName,
                "Error occurred when queryPinMappingFromServer: ${error.message}",
            )
            Result.failure(error)
        }
    }

    /**
     * 存储 PinMapping
     */
    @JvmStatic
    @JvmOverloads
    fun saveOrUpdatePinMappings(
        scope: CoroutineScope? = null,
        myPin: String?,
        pinMappings: List<TbPinMapping>?,
    ) {
        // A null list returns without writing, but an empty list still launches a save with no
        // rows.
        if (myPin.isNullOrEmpty() || pinMappings == null) {
            LogUtils.w(
                PinMappingRepo::class.simpleName,
                "saveOrUpdatePinMappings - myPin 或 pinMappings 为空",
            )
            return
        }

        // Removes null entries, which Java callers can pass despite the declared element type.
        val safePinMappings = pinMappings.filterNotNull()
        LogUtils.i(
            PinMappingRepo::class.simpleName,
            "saveOrUpdatePinMappings - 保存 pinMappings：$safePinMappings",
        )
        val realScope = scope ?: CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
        realScope.launch {
            try {
                // A failed save is only logged. There is no callback, so callers are not told
                // about success or failure.
                PinMappingDbHelper.saveOrUpdatePinMappings(myPin, safePinMappings)
            } catch (error: Throwable) {
                LogUtils.e(
                    CoroutineScope::class.simpleName,
                    "saveOrUpdatePinMappings 失败：${error.message}"
                )
            }
        }
    }

    /**
     * Pending get_card requests keyed by sent message id. queryPinMappingsFromServer writes them
     * and the listener reads them, possibly on different threads, hence a concurrent map.
     */
    internal val getCardDeferredMap: ConcurrentHashMap<String, CompletableDeferred<BaseMessage>> =
        ConcurrentHashMap()

    private fun startListenGetCardResponse(scope: CoroutineScope) {
        scope.launch {
            // The collector runs until its scope is cancelled. Replies whose id has no pending
            // entry are ignored, and complete on an already completed deferred returns false, so
            // repeated or late replies have no effect.
            FlowEventBus.subscribe<BaseMessage>("refreshUserInfo").collect {
                val asyncTask = getCardDeferredMap[it.id]
                asyncTask?.complete(it)
            }
        }
    }

    /**
     * Searches only the local table, never the server.
     */
    suspend fun searchPinMappings(
        myPin: String,
        keyWords: String,
    ): Result<List<TbPinMapping>?> {
        // 搜索时预处理异常字符，避免遇到 SQL 特殊字符搜索失败
        val safeKeyword = DbUtils.sqliteEscape(keyWords)

        LogUtils.i(
            PinMappingRepo::class.simpleName,
            "searchPinMappings - 开始本地搜索 pinMappings：$safeKeyword",
        )
        return try {
            Result.success(PinMappingDbHelper.searchPinMapping(myPin, safeKeyword))
        } catch (error: Throwable) {
            if (error is CancellationException) {
                throw error
            } else {
                Result.failure(error)
            }
        }.onFailure {
            // onFailure logs the error and passes the same Result through unchanged.
            LogUtils.e(
                PinMappingRepo::class.simpleName,
                "searchPinMappings - 搜索遇到错误：pinMappings：$safeKeyword",
            )
        }
    }
}
