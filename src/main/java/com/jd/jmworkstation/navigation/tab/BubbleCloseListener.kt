/*
 * Close handler for the bubble's image: it reports a close event with the tip text only, no id,
 * then calls cancelBottomBarAnim(false) on the tab layout without opening chat.
 */
package com.jd.jmworkstation.navigation.tab

import android.content.Context
import android.widget.ImageView
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam

class BubbleCloseListener(
    private val context: Context,
    private val tip: String,
    private val tabLayout: HomeTabLayout
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        JdmaTracker.sendEventWithParams(
            context,
            "JM_AIuser_Bubble_off",
            JdmaTracker.toParamArray(TrackParam.of("jm_ai_zhushou_qipao_text", tip))
        )
        tabLayout.cancelBottomBarAnim(false)
    }
}
