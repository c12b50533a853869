/*
 * Works out, for one account, whether each pin needs desensitizing (true) or not (false). It looks
 * in a process-wide memory map first, then in the local contact database, and calls the
 * checkViolationPin endpoint only for pins neither source knows. API answers are written back to
 * the memory map, the database rows and the waiter's cached chat users, so later lookups stop
 * earlier. queryViolationStatus is the suspending entry point, and the queryViolationStatusAsync
 * overloads wrap it for callers that use callbacks. The memory map is keyed by pin alone, so all
 * values of myPin share its entries.
 */
package jd.dd.repository

import com.google.gson.reflect.TypeToken
import com.jd.sdk.libbase.http.proxy.HttpRequestProxy
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import jd.dd.network.newhttp.BaseResponse
import jd.dd.network.newhttp.NetException
import jd.dd.network.newhttp.RequestHelper
import jd.dd.network.newhttp.ResponseHelper
import jd.dd.network.response.CheckViolationPinResponseItem
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.db.ContactUserHelper
import jd.dd.waiter.util.LogUtils
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 违规 Pin 数据仓库
 *
 * 职责：
 *  - 触发接口并写入 DB
 *  - 返回单次查询的推导结果给调用方
 */
object ViolationPinRepo {

    private const val TAG = "ViolationPinRepo"
    private const val FUN_CHECK_VIOLATION_PIN = "checkViolationPin"

    // 内存缓存：对会话期间查过的 pin 做快速命中
    // - key: pin
    // - value: true=违规(需脱敏) false=正常
    // - 生命周期：进程内（App 重启会丢失）
    private val memCache = ConcurrentHashMap<String, Boolean>()

    // ── 私有 suspend 接口请求 ─────────────────────────────────────

    private suspend fun checkViolationPin(
        myPin: String,
        pins: List<String>
    ): Map<String, Boolean> = withContext(Dispatchers.IO) {
        // The whole pin list goes under one "pin" key, so one request covers every unknown pin.
        val params = hashMapOf<String, Any>("pin" to pins)
        val request = RequestHelper.getRequestParam(myPin, FUN_CHECK_VIOLATION_PIN, params)
        val responseJson = HttpRequestProxy.getInstance().post(request)
        LogUtils.d(TAG, "${FUN_CHECK_VIOLATION_PIN} Response：$responseJson")

        // Each exception thrown here is caught by queryViolationStatus, which then returns its
        // partial result.
        if (responseJson == null) {
            throw NetException.Network.RESPONSE_IS_NULL
        }

        val gson = ResponseHelper.defaultGson
        // An anonymous TypeToken subclass keeps the generic list type, which Gson needs to build
        // CheckViolationPinResponseItem elements.
        val responseType = object :
            TypeToken<BaseResponse<List<CheckViolationPinResponseItem>>>() {}.type
        val baseResponse: BaseResponse<List<CheckViolationPinResponseItem>> = try {
            gson.fromJson(responseJson, responseType)
        } catch (e: Exception) {
            // Parse failures are rethrown as NetException, so callers only see NetException types
            // from this method.
            throw NetException.Network(-1000, -1, "Failed to parse response: ${e.message}")
        }

        if (!baseResponse.isSuccess()) {
            throw NetException.Business(
                baseResponse.getCodeInt(),
                baseResponse.getSubCodeInt(),
                baseResponse.message
            )
        }

        val dataList = baseResponse.data ?: throw NetException.Network(
            -1002, -1, baseResponse.message ?: "Response data is null"
        )

        // If the server repeats a pin, the later entry wins; a pin missing from the response gets
        // no key.
        buildMap { dataList.forEach { put(it.pin, it.violation) } }
    }

    // ── 公共接口 ────────────────────────────────────────────────────

    /**
     * 批量查询 pin 违规状态：
     * 先查内存缓存 → 再查本地 DB → 只对均未命中的 pin 请求 API → 结果写回 DB → 合并返回
     */
    suspend fun queryViolationStatus(
        myPin: String,
        pins: List<String>
    ): Map<String, Boolean> {
        LogUtils.d(TAG, "queryViolationStatus: myPin=$myPin pins=${pins.size}")
        // Empty input returns at once, without touching the cache, the database or the network.
        if (pins.isEmpty()) return emptyMap()

        val result = LinkedHashMap<String, Boolean>() // 结果：返回给调用方
        val memMissPins = ArrayList<String>() // 未命中内存：继续查 DB/接口

        // 1) 先查内存缓存
        for (pin in pins) {
            val cached = memCache[pin]
            // Example: pins [a, b, c] with memCache holding a=true gives result {a=true} and
            // memMissPins [b, c].
            if (cached != null) result[pin] = cached else memMissPins.add(pin)
        }

        if (memMissPins.isEmpty()) {
            LogUtils.d(TAG, "queryViolationStatus: all ${pins.size} hit mem cache")
            return result
        }

        // 2) 再查 DB
        val cachedUsers = ContactUserHelper
            .getContactUserByPins(myPin, memMissPins)
            .orEmpty()
            .associateBy { it.contactUserUserPin ?: "" }

        val unknownPins = ArrayList<String>()

        // A pin counts as unknown when it has no row or its pinNeedDesen is neither 1 nor 0.
        // associateBy keeps the last row per pin, and rows with a null pin are keyed under "".
        for (pin in memMissPins) {
            val user = cachedUsers[pin]
            when {
                // DB 命中时同步填充 memCache
                user != null && user.pinNeedDesen == 1 -> {
                    result[pin] = true
                    memCache[pin] = true
                }
                user != null && user.pinNeedDesen == 0 -> {
                    result[pin] = false
                    memCache[pin] = false
                }
                else -> unknownPins.add(pin)
            }
        }

        LogUtils.d(
            TAG,
            "queryViolationStatus: total=${pins.size} memHit=${pins.size - memMissPins.size} dbHit=${memMissPins.size - unknownPins.size} unknown=${unknownPins.size}"
        )

        // When the database answered every remaining pin, no request is made.
        if (unknownPins.isEmpty()) return result

        // 3) 仅对 unknown 发起 API
        return try {
            val apiResult = checkViolationPin(myPin, unknownPins)

            val violationPins = mutableListOf<String>()
            val normalPins = mutableListOf<String>()
            // Iteration is over the API's answer, not unknownPins, so pins the server omitted stay
            // out of both the result and the caches.
            for ((pin, violation) in apiResult) {
                result[pin] = violation
                memCache[pin] = violation
                if (violation) violationPins.add(pin) else normalPins.add(pin)
            }

            // 写入 DB
            if (violationPins.isNotEmpty()) updatePinNeedDesen(myPin, violationPins, 1)
            // Rows are updated in two batches, one per value, so each database call sets a single
            // pinNeedDesen value.
            if (normalPins.isNotEmpty()) updatePinNeedDesen(myPin, normalPins, 0)

            // 同步更新内存中的会话用户缓存
            WaiterManager.getInstance().getWaiter(myPin)?.let {
                violationPins.forEach { pin ->
                    val chatUser = it.getChatUserInfoCache(CommonUtil.formatAppPin(pin, "im.customer"), false) ?: return@forEach
                    chatUser.pinNeedDesen = 1
                }
                normalPins.forEach { pin ->
                    val chatUser = it.getChatUserInfoCache(CommonUtil.formatAppPin(pin, "im.customer"), false) ?: return@forEach
                    chatUser.pinNeedDesen = 0
                }
            }

            LogUtils.i(TAG, "checkViolationPin: violation=${violationPins.size} normal=${normalPins.size}")
            result
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, rather than treating it as a failed
            // request that returns a partial map.
            throw e
        } catch (e: Exception) {
            // On failure the map holds only memory and database hits. Callers must treat a missing
            // key as unknown, not as false.
            LogUtils.e(TAG, "checkViolationPin error", e)
            // 请求失败：返回已得到的结果，unknown 不返回 key
            result
        }
    }

    private suspend fun updatePinNeedDesen(myPin: String, pins: List<String>, value: Int) {
        ContactUserHelper.updateContactUsers(myPin, pins) { it.pinNeedDesen = value }
    }

    // ── 便利回调接口 ──────────

    /**
     * 异步查询：内部启动协程，完成后在主线程回调（失败时回调空结果），供非协程调用方使用。
     */
    @JvmStatic
    fun queryViolationStatusAsync(    scope: CoroutineScope? = null,
        myPin: String,
        pins: List<String>,
        onCompleted: (Map<String, Boolean>) -> Unit
    ) {
        // With no pins, the callback runs at once on the caller's thread rather than on the main
        // thread.
        if (pins.isEmpty()) {
            onCompleted(emptyMap())
            return
        }
        // Without a scope, a new one is built from a SupervisorJob on Main.immediate, so the
        // launch is not tied to any caller lifecycle.
        val safeScope = scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        safeScope.launch {
            val result = try {
                queryViolationStatus(myPin, pins)
            } catch (_: Throwable) {
                emptyMap()
            }
            // The callback is always switched to Main, even when the given scope runs on another
            // dispatcher.
            withContext(Dispatchers.Main) { onCompleted(result) }
        }
    }

    /**
     * Since the optional scope comes first, Java callers need this overload to call without a
     * scope. It passes null, so a new scope is used.
     */
    @JvmStatic
    fun queryViolationStatusAsync(
        myPin: String,
        pins: List<String>,
        onCompleted: (Map<String, Boolean>) -> Unit
    ) = queryViolationStatusAsync(null, myPin, pins, onCompleted)

}
