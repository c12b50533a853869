/*
 * Decides whether to show a rating prompt dialog, and builds it. showMarketScore passes three
 * gates in order: at least one of five AppUtils store checks must be true, the launch count stored
 * in MMKV must reach MIN_LAUNCH_COUNT, and more than 90 days must have passed since the stored
 * show time. When all three pass, it records the time, sends an exposure event and shows a Compose
 * dialog with three choices. Each choice dismisses the dialog and sends its own click event. The
 * companion reset removes both stored keys, so the launch gate blocks until the count reaches the
 * minimum again.
 */
package com.jd.jm.cbench.floor.presenter

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.jd.jm.cbench.R
import com.jd.nut.components.theme.NutColors
import com.jd.nut.components.theme.NutTypeScale
import com.jm.performance.analytics.JdmaTracker
import com.jm.ui.components.JmDialogWitCustomeView
import com.obdanor.mutual.MutualRouter
import com.meltatix.db.MmkvStore
import com.meltatix.utils.AppUtils

class MarketScoreViewModel {
    /**
     * Cached launch count, where 0 means not yet read. A stored value of 0 is therefore read again
     * from MMKV on every call.
     */
    private var launchCount = 0

    // 90 days
    private val showIntervalMillis = 90L * 24 * 60 * 60 * 1000
    /**
     * Returns 0 when the key is absent; this class only reads the key and removes it in reset, and
     * never increments it.
     */
    private fun getAppLaunchCount():Int{
        return MmkvStore.getMmkv().getInt(KEY_LAUNCH_COUNT,0)
    }
    fun showMarketScore(context: Activity){
        // Returns unless at least one of the five AppUtils store checks is true.
        if(!AppUtils.isFirstStoreRom()&& !AppUtils.isSecondStoreRom()&& !AppUtils.isThirdStoreRom()&& !AppUtils.isFourthStoreRom()&& !AppUtils.isFifthStoreRom()){
            return
        }
        // Once a non-zero count is cached, storage is not read again by this instance, so later
        // changes to the stored count go unseen here.
        if (launchCount == 0) {
            launchCount = getAppLaunchCount()
        }
        // With MIN_LAUNCH_COUNT at 10, a stored count of 9 returns here and a count of 10 goes on.
        if (launchCount < MIN_LAUNCH_COUNT) {
            return
        }
        val now = System.currentTimeMillis()
        // Defaults to 0 when the dialog has never been shown, so now minus 0 exceeds the interval
        // and the first eligible call shows it.
        val lastShowTime = MmkvStore.getMmkv().getLong(KEY_DIALOG_SHOW_TIME, 0L)
        // The interval is 90 × 86,400,000 = 7,776,000,000 ms, and the strict comparison means a
        // gap of exactly that length does not show the dialog.
        if (now - lastShowTime > showIntervalMillis) {

            // The time is stored before the dialog appears, so the 90-day wait restarts even if
            // the user cancels without choosing.
            MmkvStore.getMmkv().putLong(KEY_DIALOG_SHOW_TIME, now)

            JdmaTracker.sendExposure(context, "pingjiatanchuang_exposure", null)

            // The trailing lambda builds the dialog content with this bound to the dialog itself,
            // and show is called on the result.
            JmDialogWitCustomeView(mContext = context) {
                val dialogView = this
                // Allows cancelling the dialog, which sends no click event, unlike the three
                // choices below.
                dialogView.setCancelable(true)

                // Stacks the title, subtitle and three choices, centred horizontally on a
                // transparent rounded background with 16 dp padding.
                Column(

                    modifier = Modifier
                        .background(Color.Transparent, RoundedCornerShape(16.dp))
                        .padding(16.dp),

                    verticalArrangement = Arrangement.Center,

                    horizontalAlignment = Alignment.CenterHorizontally

                ) {
                    Text(

                        text = context.getString(R.string.marketscore_title),

                        modifier = Modifier.height(28.dp),

                        fontSize = NutTypeScale.headlineSize,

                        fontWeight = FontWeight.SemiBold,

                    )



                    Spacer(modifier = Modifier.height(4.dp))

                    Text(

                        text = context.getString(R.string.marketscore_second_title),

                        modifier = Modifier.height(22.dp),

                        fontSize = NutTypeScale.bodySmallSize,

                    )

                    Spacer(modifier = Modifier.height(15.dp))

                    //肯定评分
                    showIconItem(
                        context.getString(R.string.marketscore_comment),
                        NutColors.colorToken06,
                        R.string.jmcb_MarketScoreDialog_sure,
                    ){
                        // Each choice dismisses the dialog before its follow-up action and event.
                        dialogView.dismiss()
                        // The positive choice hands on to showConfirmDialog with the same
                        // activity.
                        showConfirmDialog(context)
                        JdmaTracker.sendEvent(context, "pingjiatanchuang_haoping_click")
                    }
                    // 吐槽
                    showIconItem(
                        context.getString(R.string.marketscore_second_feedback),
                        NutColors.colorToken33,
                        R.string.jmcb_marketaeve_dialog_toucao,
                    ){
                        dialogView.dismiss()
                        // The complaint choice routes to the mineFeedback page through
                        // MutualRouter.
                        MutualRouter.open(context, "mineFeedback")
                        JdmaTracker.sendEvent(context, "pingjiatanchuang_tucao_click")

                    }
                    // 放弃
                    showIconItem(
                        context.getString(R.string.marketscore_second_close),
                        NutColors.colorToken33,
                        R.string.jmcb_MarkeScore_close,
                    ){
                        // The give-up choice only closes the dialog and records the event, and the
                        // stored show time still holds the dialog back for 90 days.
                        dialogView.dismiss()
                        JdmaTracker.sendEvent(context, "pingjiatanchuang_fangqi_click")

                    }

                }
            }.show()

        } else if (now < lastShowTime) { // clock moved back: reset the stored time

            // Example: stored 1,000,000 and now 900,000 gives now below the stored time, so it is
            // reset to 900,000. Otherwise the dialog would stay hidden until the clock passed the
            // old time plus 90 days.
            MmkvStore.getMmkv().putLong(KEY_DIALOG_SHOW_TIME, now)

        }

    }

    companion object{
        /**
         * MMKV key holding the last show time in epoch milliseconds.
         */
        const val KEY_DIALOG_SHOW_TIME = "MarketScoreDialogShowTime"
        const val KEY_LAUNCH_COUNT = "appLaunchCount"
        /**
         * Minimum stored launch count before the dialog may appear.
         */
        const val MIN_LAUNCH_COUNT = 10

        /**
         * Called on the first launch after install: forgets the launch count and the last time
         * the prompt was shown, so a reinstall starts the wait afresh.
         */
        @JvmStatic
        fun reset() {
            // Live instances keep any non-zero launchCount they have cached, so only instances
            // that read storage afterwards see the cleared count.
            MmkvStore.getMmkv().remove(KEY_LAUNCH_COUNT).remove(KEY_DIALOG_SHOW_TIME)
        }
    }

}
