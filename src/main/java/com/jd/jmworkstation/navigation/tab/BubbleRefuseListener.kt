/*
 * Refuse handler for the bubble text: it reports a refuse event with the tip, runs the supplied
 * bannerNoTipsClick callback, then calls cancelBottomBarAnim(false), so the callback runs before
 * the animation is cancelled.
 */
package com.jd.jmworkstation.navigation.tab

import android.content.Context
import android.widget.TextView
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam

class BubbleRefuseListener(
    private val context: Context,
    private val tip: String,
    private val bannerNoTipsClick: () -> Unit,
    private val tabLayout: HomeTabLayout
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        JdmaTracker.sendEventWithParams(
            context,
            "JM_AIuser_newBubble_refuse_click",
            JdmaTracker.toParamArray(TrackParam.of("jm_ai_zhushou_qipao_text", tip))
        )
        bannerNoTipsClick()
        tabLayout.cancelBottomBarAnim(false)
    }
}
