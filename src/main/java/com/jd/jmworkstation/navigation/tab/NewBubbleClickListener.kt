package com.jd.jmworkstation.navigation.tab

import android.content.Context
import android.widget.ImageView
import com.jm.performance.analytics.EventTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.arch.window.WindowLauncher

class NewBubbleClickListener(
    private val context: Context,
    private val tip: String,
    private val id: String,
    private val tabLayout: HomeTabLayout
) : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        // Same flow as the older bubble click, under the new bubble event name.
        EventTracker.trackEvent(
            context,
            "JM_AIuser_newBubble_click",
            EventTracker.buildParams(
                TrackParam.of("jm_ai_zhushou_qipao_text", tip),
                TrackParam.of("jm_ai_zhushou_qaid", id)
            )
        )
        // Opens the window, then stops the bottom bar animation.
        WindowLauncher.open(context)
        tabLayout.cancelBottomBarAnim(false)
    }
}
