/*
 * Decorates another IMtaReporter so that most reporting calls are posted to an AsyncTaskExecutor
 * instead of running on the caller's thread. Each posted lambda captures its arguments by
 * reference. A caller that mutates extMap, reptAttr or the HashMaps after the call can therefore
 * change what the delegate later reads. dragon stamps the calling thread's name into the event
 * before handing it off. trafficMap is the one call forwarded synchronously.
 */
package com.jd.taronative.utils

import android.view.View

import com.jd.taronative.api.interfaces.AsyncTaskExecutor
import com.jd.taronative.api.interfaces.IMtaReporter

import taro.report.ReportEvent

import org.json.JSONObject

class AsyncMtaReporter(
    private val reporter: IMtaReporter,
    private val executor: AsyncTaskExecutor
) : IMtaReporter {

    override fun exposure(row: String?, col: String?, cen: String?, pageId: String?, devId: String?, ubt: String?, skuId: String?, extMap: JSONObject?) {
        executor.postRunnable {
            reporter.exposure(row, col, cen, pageId, devId, ubt, skuId, extMap)
        }
    }

    override fun exposure(devId: String?, extMap: JSONObject?) {
        executor.postRunnable {
            reporter.exposure(devId, extMap)
        }
    }

    override fun click(row: String?, col: String?, cen: String?, pageId: String?, devId: String?, ubt: String?, skuId: String?, extMap: JSONObject?) {
        executor.postRunnable {
            reporter.click(row, col, cen, pageId, devId, ubt, skuId, extMap)
        }
    }

    override fun trackSys(extMap: JSONObject?) {
        executor.postRunnable {
            reporter.trackSys(extMap)
        }
    }

    override fun trackOrder(extMap: JSONObject?) {
        executor.postRunnable {
            reporter.trackOrder(extMap)
        }
    }

    override fun system(stamp: String?, devId: String?, reptCode: String?, subOps: String?, ubt: String?, skuId: String?, subUbt: String?, xnamp: String?, reptAttr: String?, reptData: HashMap<String, String>?, extData: HashMap<String, String>?) {
        executor.postRunnable {
            reporter.system(stamp, devId, reptCode, subOps, ubt, skuId, subUbt, xnamp, reptAttr, reptData, extData)
        }
    }

    override fun pv(context: Any?, pageId: String?, pageName: String?, reptAttr: JSONObject?) {
        executor.postRunnable {
            reporter.pv(context, pageId, pageName, reptAttr)
        }
    }

    override fun dragon(reportEvent: ReportEvent) {
        // The name is read here, before posting, because inside the runnable currentThread would
        // be the executor's thread rather than the one that reported.
        val originThreadName = Thread.currentThread().name
        // extras is created when absent so the thread name can always be stored. A caller's
        // existing map is changed in place.
        if (reportEvent.extras == null) {
            reportEvent.extras = HashMap()
        }
        // An existing "originThreadName" entry in extras is overwritten.
        reportEvent.extras[ReportEvent.ORIGIN_THREAD_NAME_KEY] = originThreadName
        executor.postRunnable {
            reporter.dragon(reportEvent)
        }
    }

    override fun trafficMap(context: View?, reptCode: String?, reptAttr: JSONObject?) {
        // Runs on the caller's thread and in call order. The other overrides return before the
        // delegate runs.
        reporter.trafficMap(context, reptCode, reptAttr)
    }
}
