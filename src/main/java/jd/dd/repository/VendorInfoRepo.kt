/*
 * Resolves vendor display names for a user pin, reading a local table first and calling a remote
 * API only for ids whose local rows are missing, incomplete or older than 24 hours. The suspend
 * queryVendorName does the lookup. The two callback entry points launch it on the caller's scope,
 * or on a new main-dispatcher scope with a SupervisorJob, and return results through a
 * PairConsumer or a Callback. Fetched rows are split into chunks of ten ids, deduplicated, saved
 * back to the database and merged with the valid local rows. Errors become Result.failure, but
 * CancellationException is rethrown so cancellation still reaches the coroutine.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import com.jd.sdk.libbase.log.LogUtils2
import java.util.concurrent.CancellationException
import jd.dd.database.framework.dbtable.TbVendorInfo
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.Callback
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.GetMallByIdsWithDdRoot
import jd.dd.utils.PairConsumer
import jd.dd.utils.StringUtils
import jd.dd.utils.allNotNullOrEmpty
import jd.dd.utils.requestChunked
import jd.dd.waiter.db.VendorInfoDbHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object VendorInfoRepo {
    /**
     * TAG 标签
     */
    private const val TAG = "VendorNameRepo"

    /**
     * 调用方法：获取获取商家信息
     */
    private const val FUN_GET_MALL_INFO = "getMallByIdsWithDdRoot"

    /**
     * 商家信息时效：24h
     */
    private const val CACHE_EXPIRE_TIME = 24 * 60 * 60 * 1000

    /**
     * JvmOverloads with the defaulted first parameter gives Java callers an overload without
     * scope. Every item gets a name: the fetched vendorName, else its own vendorId, else an empty
     * string. onCompleted runs after all items are set.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> queryAndUpdateVendorName(
        scope: CoroutineScope? = null, // 可选的 CoroutineScope
        myPin: String?,
        toBeUpdated: List<T>?,
        getVendorId: (T) -> String?,
        setVendorName: PairConsumer<T, String>,
        onCompleted: Runnable
    ) {
        // Empty input completes synchronously on the calling thread and launches no coroutine.
        if (myPin.isNullOrEmpty() || toBeUpdated.isNullOrEmpty()) {
            onCompleted.run()
            return
        }

        // 提取 vendorId 列表
        val vendorIds = toBeUpdated.mapNotNull(getVendorId).distinct()

        // 自动创建或使用传入的 Scope
        val coroutineScope = scope ?: CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

        // 启动协程
        coroutineScope.launch {
            val result = queryVendorName(myPin, vendorIds)
            val infoList = result.getOrNull()

            // A failed lookup and an empty successful one both end up here. For example, an item
            // with id "v1" gets "v1" as its name, and an item with a null id gets "".
            if (infoList.isNullOrEmpty()) {
                // Api 全部处理异常，降级处理，vendorName 为 vendorId
                LogUtils2.error(TAG, "获取 vendorName 失败")
                toBeUpdated.forEach {
                    // 兜底处理，为 vendorName 赋值
                    setVendorName.accept(it, getVendorId(it) ?: "")
                }
            } else {
                toBeUpdated.forEach { item ->
                    // 匹配查询结果中的 vendorName，不存在就用 vendorId
                    val vendorName = infoList.firstOrNull {
                        // Each item scans the whole result list, so the cost grows with items
                        // times results.
                        it.vendorId == getVendorId(item)
                    }?.vendorName ?: getVendorId(item) ?: ""
                    // 为 vendorName 赋值
                    setVendorName.accept(item, vendorName)
                }
            }

            // 更新完毕调用
            onCompleted.run()
        }
    }

    /**
     * Runs the database read on Dispatchers.IO and turns its exceptions into a failed Result.
     */
    private suspend fun queryVendorNameFromLocal(
        myPin: String,
        vendorIds: List<String>,
    ): Result<List<TbVendorInfo>?> = try {
        // 切换到 IO 线程，避免阻塞主线程
        Result.success(withContext(Dispatchers.IO) {
            VendorInfoDbHelper.getVendorNameByVendorIds(myPin, vendorIds)
        })
    } catch (e: Throwable) {
        // Rethrown, not wrapped, so a cancelled coroutine stops instead of returning a failure.
        if (e is CancellationException) {
            throw e
        }
        Result.failure(e)
    }


    private suspend fun queryVendorNameFromServer(
        myPin: String,
        vendorIds: List<String>,
    ): Result<List<TbVendorInfo>> {
        val result: Result<List<TbVendorInfo>> = try {
            // Empty ids are dropped before chunking into groups of 10. For example, 23 ids are
            // requested as 10, 10 and 3.
            Result.success(requestChunked(
                // 排除 null
                vendorIds.filter { StringUtils.isNotNullOrEmpty(it) },
                10
            ) { chunk ->

                val sb = HashMap<String, Any>()

                val list = listOf("venderId")

                sb["venderIds"] = chunk
                val requestParam = RequestHelper.getRequestParam(
                    myPin, FUN_GET_MALL_INFO, sb, mutableMapOf(), "", list
                )
                val responseStr = withContext(Dispatchers.IO) {
                    HttpRequestProxy.getInstance().post(requestParam)
                }
                LogUtils2.info(TAG, "网络查询 Response：$responseStr")
                // A null body is thrown out of the chunk lambda. The catch below turns it into a
                // failed Result.
                if (responseStr == null) {
                    throw NetException.Network.RESPONSE_IS_NULL
                }

                val gson = ResponseHelper.defaultGson
                val response: BaseResponse<GetMallByIdsWithDdRoot> = try {
                    gson.fromJson<BaseResponse<GetMallByIdsWithDdRoot>>(
                        responseStr,
                        object :
                            TypeToken<BaseResponse<GetMallByIdsWithDdRoot?>?>() {
                        }.type
                    )
                } catch (e: Exception) {
                    // Parse errors are mapped to code -1000 so callers see one exception type for
                    // transport problems.
                    throw NetException.Network(-1000, -1, "Failed to parse response: ${e.message}")
                }

                // A well-formed reply that reports failure keeps its server code and subcode.
                if (!response.isSuccess()) {
                    throw NetException.Business(
                        response.getCodeInt(),
                        response.getSubCodeInt(),
                        response.message
                    )
                }

                // Success with no data payload is treated as a network error, code -1002.
                val gsonRoot = response.data ?: throw NetException.Network(
                    -1002,
                    -1,
                    response.message ?: "Response data is null"
                )

                // Entries missing an id or a name are discarded. Each kept row is stamped with the
                // current time, so the local 24-hour check treats it as fresh.
                gsonRoot.mallInfoList?.filter {
                    allNotNullOrEmpty(it.vendorId, it.vendorName)
                }?.map {
                    TbVendorInfo(
                        it.vendorId, it.vendorName,
                        System.currentTimeMillis()
                    )
                } ?: emptyList()
            }.let { list ->
                val index = HashSet<String?>()
                // HashSet.add returns false for a repeated vendorId, so only the first row per id
                // survives across chunks.
                list.filter { index.add(it.vendorId) }.toList()
            })
        } catch (e: Throwable) {
            if (e is CancellationException) {
                throw e
            }
            Result.failure(e)
        }
        // onFailure only logs. It returns the same Result.
        return result.onFailure {
            LogUtils2.error(TAG, "网络查询失败：${it.message}")
        }
    }

    /**
     * Any null or empty id makes the whole call return an empty list at once. Lookup failures also
     * reach the callback as onSuccess with an empty list.
     */
    fun queryVendorName(
        scope: CoroutineScope?,
        myPin: String?,
        vendorIds: List<String?>?,
        callback: Callback<List<TbVendorInfo>>
    ) {
        LogUtils2.info(TAG, "开始获取 vendorName: $vendorIds")
        if (myPin.isNullOrEmpty() || vendorIds.isNullOrEmpty() || vendorIds.any { it.isNullOrEmpty() }) {
            callback.onSuccess(emptyList())
            return
        }

        // 自动创建或使用传入的 Scope
        val coroutineScope = scope ?: CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

        // 启动协程
        coroutineScope.launch {
            // The cast holds because the check above rejected null and empty ids.
            @Suppress("UNCHECKED_CAST")
            val result = queryVendorName(myPin, vendorIds as List<String>)
            val vendorInfoList = result.getOrNull() ?: emptyList()
            callback.onSuccess(vendorInfoList)
        }
    }

    /**
     * 查询商家信息及名称
     * 1. 先查本地不存在/已失效的商家信息
     * 2. 网络查询不存在的商家信息
     * 3. 保存网络查询数据，并与本地获取的商家信息进行拼接
     */
    suspend fun queryVendorName(
        vid: String,
        vendorIds: List<String>
    ): Result<List<TbVendorInfo>> = try {
        // 1. 从本地获取商家信息
        LogUtils2.info(TAG, "开始本地查询")
        // A local read failure gives null, which sends every id to the server. For example, a row
        // saved 25 hours ago fails the time check and is fetched again.
        val localVendorList = queryVendorNameFromLocal(vid, vendorIds).getOrNull()?.filter {
            // 本地查询时，直接排除掉无效的商家信息
            StringUtils.isNotNullOrEmpty(it.vendorId) &&
                    StringUtils.isNotNullOrEmpty(it.vendorName) &&
                    (it.lastUpdateTimestamp?.let { ts -> System.currentTimeMillis() - ts.toLong() < CACHE_EXPIRE_TIME } == true) // 24 小时时效
        }
        LogUtils2.info(TAG, "本地查询结果：${localVendorList}")

        // 2. 网络查询不存在的商家信息
        val localVendorIdList = localVendorList?.map { it.vendorId!! } ?: emptyList()
        // minus removes every occurrence of each locally found id. Only ids without a valid cached
        // row remain.
        val missingVendorIds = vendorIds.minus(localVendorIdList)
        LogUtils2.info(TAG, "开始网络查询：${missingVendorIds}")
        val serverVendorList = if (missingVendorIds.isEmpty()) {
            emptyList()
        } else {
            val serverResult =
                queryVendorNameFromServer(vid, missingVendorIds).getOrNull()

            // 3. 保存网络查询数据
            LogUtils2.info(TAG, "保存网络查询结果")
            // Rows are saved only when the server query succeeded. After a server failure, only
            // the valid local rows are returned.
            if (serverResult != null) {
                VendorInfoDbHelper.saveOrUpdateVendorInfos(vid, serverResult)
            }
            serverResult
        }

        // 4. 返回 本地查询成功的数据和网络查询成功的数据 最终并集
        Result.success((localVendorList ?: emptyList()).union(serverVendorList ?: emptyList()).toList())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }
}
