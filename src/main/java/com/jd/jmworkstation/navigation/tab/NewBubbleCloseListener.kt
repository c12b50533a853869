/*
 * Close handler for the new-style bubble: it sends a close event carrying only the tip, then calls
 * cancelBottomBarAnim(false) on the tab layout, without opening chat.
 */
package com.jd.jmworkstation.navigation.tab

import android.content.Context
import android.widget.ImageView
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam

class NewBubbleCloseListener(
    private val context: Context,
    private val tip: String,
    private val tabLayout: HomeTabLayout
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        JdmaTracker.sendEventWithParams(
            context,
            "JM_AIuser_newBubble_off",
            JdmaTracker.toParamArray(TrackParam.of("jm_ai_zhushou_qipao_text", tip))
        )
        tabLayout.cancelBottomBarAnim(false)
    }
}
