/*
 * Measures how long a view takes to reach its next draw after a given start time and reports that
 * cost, with a data size, to a monitoring service. statDrawFrame registers a one-shot pre-draw
 * listener, and when it fires the elapsed time is logged and passed to stat, which queues the
 * report through ThreadUtils2.
 */
package jd.dd.waiter.util

import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import com.jd.sdk.libbase.utils.thread.ThreadUtils2
import java.util.HashMap
import jd.dd.monitor.KfBizMonitor

object DrawFrameUtils {

    private fun stat(eventName: String, params: HashMap<String, String>) {
        ThreadUtils2.execute {
            KfBizMonitor.report(
                "689",
                eventName,
                "【咚咚-会话列表加载耗时】",
                "chatList",
                params
            )
        }
    }

    /**
     * Reports the time from startTime until the view's next pre-draw.
     */
    fun statDrawFrame(view: View?, startTime: Long, actionName: String, size: Int) {
        view?.viewTreeObserver?.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removed first so that only the first pre-draw after registration is timed;
                // otherwise every later frame would report again.
                view?.viewTreeObserver?.removeOnPreDrawListener(this)
                val endTime = SystemClock.elapsedRealtime()
                // startTime must come from SystemClock.elapsedRealtime; for example, a start of
                // 1000 and a pre-draw at 1250 report a cost of 250.
                val spentTime = endTime - startTime
                LogUtils.d(
                    "DrawFrameUtils",
                    "statDrawFrame:  action: $actionName cost: $spentTime ms"
                )
                val params = HashMap<String, String>()
                params["cost"] = spentTime.toString()
                params["dataSize"] = size.toString()
                stat(actionName, params)
                // Returning true lets the frame draw as normal.
                return true
            }
        })
    }
}
