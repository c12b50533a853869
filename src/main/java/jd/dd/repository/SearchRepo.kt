/*
 * Searches a user's contacts by keyword and enriches every hit before passing the list to a
 * callback. searchContact checks its input, then launches a coroutine on the given scope or on a
 * fresh main-thread scope. The coroutine fetches results from ContactRepo and then runs
 * addVendorName, addRealPin and addViolationPinMask in that order, each changing the same result
 * objects in place. One stopwatch times the whole flow. Completion, cancellation and error each
 * send a monitor report with a matching event tag.
 */
package jd.dd.repository

import jd.dd.AppId
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.model.SearchResultPojo
import jd.dd.monitor.KfBizMonitorHelper
import jd.dd.utils.CollectionUtils
import jd.dd.utils.PerformanceStopWatch
import jd.dd.utils.StringUtils
import jd.dd.utils.isNotNullOrEmpty
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

object SearchRepo {
    const val TAG = "SearchRepo"

    /**
     * 搜索联系人
     *
     * @param scope            协程作用域，为空时使用默认作用域
     * @param myPin            当前用户 PIN
     * @param includeMyPin     是否包含当前用户 PIN
     * @param keyword          搜索关键字
     * @param limit            返回条数
     * @param callback         搜索结果回调
     */
    fun searchContact(
        scope: CoroutineScope?,
        myPin: String?,
        includeMyPin: Boolean,
        keyword: String?,
        limit: Int,
        callback: (List<SearchResultPojo>) -> Unit,
    ) {
        // The same stopwatch is passed into ContactRepo.searchContact and then lapped after each
        // enrichment step, so all timings belong to one search.
        val stopWatch = PerformanceStopWatch("搜索联系人")
        stopWatch.start {
            "[$keyword] 开始搜索联系人" +
                    " - myPin: $myPin, keyword: $keyword, limit: $limit"
        }
        // The callback runs synchronously on the caller's thread with an empty list, and nothing
        // is launched. The stopwatch is never completed on this path.
        if (myPin.isNullOrEmpty() || keyword.isNullOrEmpty()) {
            LogUtils.w(TAG, "搜索联系人[$keyword] myPin 或 keyword 为空")
            callback(emptyList())
            return
        }

        // 使用配置的 scope 或默认 scope
        val targetScope = if(scope == null) CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) else scope

        targetScope.launch {
            try {
                // 使用协程执行搜索
                val result = ContactRepo.searchContact(myPin, includeMyPin, keyword, limit, stopWatch)

                // getOrNull turns a failed Result into null, so a failed search lands on the empty
                // branch below instead of the error catch.
                var resultList = result.getOrNull()

                // This early return skips stopWatch.complete, so empty or failed searches send no
                // monitor report.
                if(resultList.isNullOrEmpty()) {
                    LogUtils.i(TAG, "搜索联系人[$keyword] 搜索结果为空")
                    callback(emptyList())
                    return@launch
                }

                // 向搜索结果中添加 VendorName
                addVendorName(resultList, myPin)
                stopWatch.lap { fromPrev, elapsed ->
                    "[$keyword] 向结果添加 VendorName 耗时：" + elapsed
                }

                // 向搜索结果中添加 realPin
                addRealPin(resultList, myPin)
                stopWatch.lap { fromPrev, elapsed ->
                    "[$keyword] 向结果添加 B 商城 realPin 信息耗时：" + elapsed
                }

                // 向搜索结果中添加违规 PIN 打码信息
                addViolationPinMask(resultList, myPin)
                stopWatch.lap { fromPrev, elapsed ->
                    "[$keyword] 向结果添加违规 PIN 打码信息耗时：" + elapsed
                }

                // The lambda both sends the monitor report and returns the log text. The reported
                // size is the final list size, taken after all three enrichment steps.
                stopWatch.complete { _, _, total ->
                    // 上报监控
                    KfBizMonitorHelper.monitorSearch(
                        subBiz = "contact",
                        event = "completed",
                        waiterPin = myPin,
                        keyword = keyword,
                        limit = limit,
                        elapsed = total,
                        size = CollectionUtils.size(resultList).toLong()
                    )
                    "[$keyword] 搜索联系人结束，结果数量：${resultList.size}，总耗时：$total"
                }
                // Exceptions from the enrichment steps land in the generic catch below, which logs
                // and then hands the callback an empty list.
                callback(resultList)
            } catch (e: CancellationException) {
                // 协程被取消，记录日志后继续抛出
                stopWatch.complete { _, _, total ->
                    // 上报监控
                    KfBizMonitorHelper.monitorSearch(
                        subBiz = "contact",
                        event = "canceled",
                        waiterPin = myPin,
                        keyword = keyword,
                        limit = limit,
                        elapsed = total
                    )
                    "搜索联系人[$keyword] 协程被取消，搜索终止"
                }
                // Rethrowing lets the cancellation propagate to the coroutine machinery. The
                // callback is never invoked on this path.
                throw e
            } catch (e: Exception) {
                // 发生异常，记录日志
                stopWatch.complete { _, _, total ->
                    // 上报监控
                    KfBizMonitorHelper.monitorSearch(
                        subBiz = "contact",
                        event = "error",
                        waiterPin = myPin,
                        keyword = keyword,
                        limit = limit,
                        elapsed = total
                    )
                    "搜索联系人[$keyword] 搜索失败：${e.message}"
                }
                // Any failure in the search or enrichment steps reaches this point, so the caller
                // still gets a callback, with an empty list.
                callback(emptyList())
            }
        }
    }

    /**
     * 向搜索结果中添加违规 PIN 打码信息
     */
    suspend fun addViolationPinMask(
        resultList: List<SearchResultPojo>,
        myPin: String
    ) {
        LogUtils.i(TAG, "向搜索结果中添加违规 PIN 打码信息")

        // 1. 筛选 im.customer 联系人
        val bshopContacts = resultList.filter {
            // Only contacts whose contactsApp matches AppId.ImCustomer are checked for violations.
            AppId.ImCustomer.match(it.contactsApp)
        }

        // 2. 提取待校验 pin
        val pinsToCheck = bshopContacts.mapNotNull {
            // Null and blank pins are dropped, and distinct removes duplicates, so each pin is
            // sent to the query once.
            it.contactsPin?.takeIf { pin -> pin.isNotBlank() }
        }.distinct()

        // This avoids calling ViolationPinRepo when there is nothing to check.
        if (pinsToCheck.isEmpty()) {
            LogUtils.d(TAG, "addViolationPinMask: 无 im.customer 联系人，跳过")
            return
        }

        // 3. 批量查询违规状态（使用 ViolationPinRepo）
        val violationStatusMap = ViolationPinRepo.queryViolationStatus(myPin, pinsToCheck)

        // 4. 标记违规 PIN
        bshopContacts.forEach {
            // Only an explicit true marks a contact. Pins that are false or absent from the map
            // leave the flag as it was, because it is never reset to false here.
            if(violationStatusMap[it.contactsPin] == true){
                // 标记：需要打码
                it.setPinNeedDesen(true)
                LogUtils.d(TAG, "addViolationPinMask: 标记违规 PIN pin=${it.contactsPin}")
            }
        }
    }

    /**
     * 向搜索结果中添加 VendorName
     */
    suspend fun addVendorName(
        resultList: List<SearchResultPojo>,
        myPin: String,
    ) {
        LogUtils.i(TAG, "向搜索结果中添加 vendorName")

        // 1. 提取 vendorId 列表
        val vendorIds = mutableListOf<String>()
        resultList.forEach {
            if (it.venderId.isNotNullOrEmpty()) {
                // Duplicate vendor ids are kept, so the list may repeat an id.
                vendorIds.add(it.venderId!!)
            }
        }

        // 2. 查询 VendorInfo 列表
        val vendorInfos = VendorInfoRepo.queryVendorName(myPin, vendorIds).getOrElse { emptyList() }

        // 3. 按 vendorId 匹配填充 vendorName，未匹配时使用 vendorId
        resultList.forEach {
            val vendorInfo = vendorInfos.find { it1 ->
                it1.vendorId == it.venderId
            }
            // For example, venderId "123" with no matching info gets vendorName "123". A null
            // venderId leaves vendorName null.
            it.vendorName = vendorInfo?.vendorName ?: it.venderId
        }
    }

    /**
     * 向搜索结果中添加 realPin
     */
    suspend fun addRealPin(
        resultList: List<SearchResultPojo>,
        myPin: String,
    ) {
        LogUtils.i(TAG, "向搜索结果中添加 realPin")

        // 1. 过滤出 B 商城数据
        val bContacts = resultList.filter { LogicUtils.isBshopCustomer(it.contactsApp) }

        // Null and empty pins are removed, and duplicates collapse, before the batch lookup.
        val uniquePins = bContacts.mapNotNull { it.contactsPin }.distinct().filter {
            StringUtils.isNotNullOrEmpty(it)
        }

        // 2. 查询 pinMappings
        val pinMappings = PinMappingRepo.queryPinMappings(myPin, uniquePins).getOrDefault(emptyList()).orEmpty()

        // 3. 按 uniquePin 匹配填充 realPin 和 realShopName
        resultList.forEach { pojo ->
            val realPin = pinMappings.find { it.uniquePin == pojo.contactsPin }?.realPin
            // Results with no mapping, including non-B-shop ones, get their own contactsPin. For
            // example, pin "u1" with no mapping ends up with realPin "u1".
            pojo.realPin = realPin ?: pojo.contactsPin
        }
        resultList.forEach { pojo ->
            val realShopName = pinMappings.find { it.uniquePin == pojo.contactsPin }?.realShopName ?: ""
            // An empty string replaces any earlier realShopName when no mapping matches.
            pojo.realShopName = realShopName
        }
    }
}
