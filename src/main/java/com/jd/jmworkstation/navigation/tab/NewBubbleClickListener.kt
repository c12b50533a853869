/*
 * Click handler for the new-style bubble image: it sends a click event with the tip and id, opens
 * the AI chat, then calls cancelBottomBarAnim(false). It matches BubbleClickListener apart from
 * the event name and the clicked view type.
 */
package com.jd.jmworkstation.navigation.tab

import android.content.Context
import android.widget.ImageView
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.aigc.AigcViewSwitchHelper

class NewBubbleClickListener(
    private val context: Context,
    private val tip: String,
    private val id: String,
    private val tabLayout: HomeTabLayout
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        JdmaTracker.sendEventWithParams(
            context,
            "JM_AIuser_newBubble_click",
            JdmaTracker.toParamArray(
                TrackParam.of("jm_ai_zhushou_qipao_text", tip),
                TrackParam.of("jm_ai_zhushou_qaid", id)
            )
        )
        AigcViewSwitchHelper.openChat(context)
        tabLayout.cancelBottomBarAnim(false)
    }
}
