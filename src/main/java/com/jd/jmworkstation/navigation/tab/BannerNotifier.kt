/*
 * Waits DuccUtil.guidanceShowTime, then hands the banner view to the callback on the UI thread;
 * cancelling the coroutine during the wait skips the callback.
 */
package com.jd.jmworkstation.navigation.tab

import android.view.View
import com.jd.jmworkstation.jmview.utils.ThreadUtils2
import com.obdanor.util.DuccUtil
import kotlinx.coroutines.delay

suspend fun notifyBannerAdded(
    onBannerAdded: (View) -> Unit,
    bannerLayout: View
) {
    delay(DuccUtil.guidanceShowTime)
    ThreadUtils2.runOnUiThread { onBannerAdded(bannerLayout) }
}
