/*
 * Looks up, searches and saves pin mapping rows in a per-account database, which is chosen by the
 * formatted myPin. The two read paths run their query on the IO dispatcher, time it with a
 * stopwatch, drop null rows, and turn any failure except coroutine cancellation into a logged
 * empty list. Saving has no such catch, so its errors reach the caller.
 */
package jd.dd.waiter.db

import java.util.concurrent.CancellationException

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.DbHandler
import jd.dd.database.framework.dbtable.TbPinMapping
import jd.dd.database.framework.sqlite.Selector
import jd.dd.database.framework.sqlite.WhereBuilder
import jd.dd.utils.PerformanceStopWatch
import jd.dd.waiter.util.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PinMappingDbHelper {
    /**
     * Each call asks DbHandler for the handler keyed by the formatted pin, so every helper method
     * targets that account's database.
     */
    internal fun db(myPin: String): DbHandler = DbHandler.getInstance(LogicUtils.getFormattedMyPin(myPin))

    suspend fun getPinMappingByUniquePin(myPin: String, uniquePin: String): TbPinMapping? {
        // Reuses the list query, so getOrNull(0) gives null when nothing matches; if several rows
        // share a unique_pin, whichever the query returns first is taken.
        return getPinMappingsByUniquePins(myPin, listOf(uniquePin)).getOrNull(0)
    }

    suspend fun getPinMappingsByUniquePins(
        myPin: String,
        uniquePins: List<String>
    ): List<TbPinMapping> {
        return try {
            val tag = runCatching { PinMappingDbHelper::class.java.simpleName }
                .getOrNull() ?: "UNKNOWN CLASS"
            // Returning here means no query is built with an empty IN list, and the stopwatch is
            // never started.
            if (uniquePins.isEmpty()) {
                LogUtils.w(tag, "getPinMappingsByUniquePins - uniquePins 为空")
                return emptyList()
            }

            val stopWatch = PerformanceStopWatch(tag)
            stopWatch.start {
                "获取所有 pin_mapping"
            }

            // 切换到 IO 线程执行数据库操作
            val dbResults = withContext(Dispatchers.IO) {
                db(myPin).findAllNoCache<TbPinMapping>(
                    Selector.from(TbPinMapping::class.java)
                        .where("unique_pin", "IN", uniquePins)
                )
            }
            stopWatch.complete { _, _, duration ->
                "getPinMappingsByUniquePins end: ${dbResults?.size} cost: $duration"
            }
            // A null result from findAllNoCache becomes an empty list, and null entries are
            // removed, so callers never see null.
            val filterList = dbResults?.filterNotNull() ?: emptyList<TbPinMapping>()
            filterList
        } catch (e: Throwable) {
            // Cancellation is rethrown so a cancelled caller stops rather than continuing with an
            // empty list as if the query had failed.
            if (e is CancellationException) throw e
            val tag = runCatching { PinMappingDbHelper::class.java.simpleName }
                .getOrNull() ?: "UNKNOWN CLASS"
            LogUtils.e(tag, "getPinMappingsByUniquePins 失败：${e.message}")
            emptyList()
        }
    }

    suspend fun saveOrUpdatePinMappings(myPin: String, pinMapping: List<TbPinMapping>) {
        withContext(Dispatchers.IO) {
            // The list goes to saveOrUpdateAll unchanged, and any database exception propagates to
            // the caller.
            db(myPin).saveOrUpdateAll(pinMapping)
        }
    }

    suspend fun searchPinMapping(myPin: String, keyword: String): List<TbPinMapping> {
        return try {
            val tag = runCatching { PinMappingDbHelper::class.java.simpleName }
                .getOrNull() ?: "UNKNOWN CLASS"

            // For example, keyword "abc" becomes "%abc%" and matches rows where any of the four
            // columns contains "abc". A % or _ inside the keyword also acts as a wildcard, and an
            // empty keyword gives "%%".
            val formatKeyword = "%$keyword%"
            val stopWatch = PerformanceStopWatch(tag)
            stopWatch.start {
                "搜索 pin_mapping - keyword: $keyword"
            }

            // 切换到 IO 线程执行数据库操作
            val dbResults = withContext(Dispatchers.IO) {
                db(myPin).findAllNoCache<TbPinMapping>(
                    Selector.from(TbPinMapping::class.java)
                        .where(
                            WhereBuilder
                                .b("unique_pin", "LIKE", formatKeyword)
                                .or("real_pin", "LIKE", formatKeyword)
                                .or("real_shop_name", "LIKE", formatKeyword)
                                .or("real_bpin", "LIKE", formatKeyword)
                        )
                )
            }
            stopWatch.complete { _, _, duration ->
                "searchPinMapping end: ${dbResults?.size} cost: $duration"
            }
            val filterList = dbResults?.filterNotNull() ?: emptyList<TbPinMapping>()
            filterList
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val tag = runCatching { PinMappingDbHelper::class.java.simpleName }
                .getOrNull() ?: "UNKNOWN CLASS"
            LogUtils.e(tag, "searchPinMapping 失败：${e.message}")
            emptyList()
        }
    }
}
