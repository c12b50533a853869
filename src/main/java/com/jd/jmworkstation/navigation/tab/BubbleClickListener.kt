/*
 * Click handler for the bubble text: it reports a tracking event carrying the bubble tip and its
 * id, opens the AI chat, then calls cancelBottomBarAnim(false) on the tab layout.
 */
package com.jd.jmworkstation.navigation.tab

import android.content.Context
import android.widget.TextView
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.aigc.AigcViewSwitchHelper

class BubbleClickListener(
    private val context: Context,
    private val tip: String,
    private val id: String,
    private val tabLayout: HomeTabLayout
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        JdmaTracker.sendEventWithParams(
            context,
            "JM_AIuser_Bubble_click",
            JdmaTracker.toParamArray(
                TrackParam.of("jm_ai_zhushou_qipao_text", tip),
                TrackParam.of("jm_ai_zhushou_qaid", id)
            )
        )
        AigcViewSwitchHelper.openChat(context)
        tabLayout.cancelBottomBarAnim(false)
    }
}
