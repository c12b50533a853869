package com.meltatix.utils

import android.content.Context
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam

/**
 * Traces which page an account opened: a page view of the page under its name, with the
 * account's pin and belong id (and any extra values) as page parameters.
 */
object PageTraceHelper {

    @JvmStatic
    fun reportPage(context: Context?, pageName: String, pin: String?, belongId: String?, extra: Map<String, String>?) {
        val params = ArrayList<TrackParam>()
        params.add(TrackParam.of("pin", pin ?: ""))
        params.add(TrackParam.of("belongId", belongId ?: ""))
        extra?.forEach { (key, value) -> params.add(TrackParam.of(key, value)) }
        JdmaTracker.sendPageViewWithParams(context, pageName, params.toTypedArray())
    }
}
