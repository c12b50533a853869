/*
 * Sends SDK click events to DataTracker; any Exception from tracking is swallowed so it does not
 * reach the caller.
 */
package com.jm.dd.app

import android.content.Context
import com.jd.sdk.libbase.provider.ClickStatProvider
import tracking.DataTracker

class JMStatisticsProvider: ClickStatProvider {
    override fun sendClickData(context: Context, eventId: String, params: String, pageId: String) {
        try {
            DataTracker.trackEvent(context, eventId, params, pageId)
        } catch (e: Exception) {
        }
    }
}
