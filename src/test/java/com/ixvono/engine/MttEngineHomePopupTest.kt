package com.ixvono.engine

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.ixvono.growth.strategy.RewardBottomSheet
import com.ixvono.growth.strategy.RewardWindow
import com.obdanor.entity.AwardItem
import com.obdanor.entity.RewardResp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home's reward pop-up window (MttEngine.getRewardWindow): it shows its sheet with the awards, and a second
 * window of the same kind does not show while that sheet is up.
 */
@RunWith(RobolectricTestRunner::class)
class MttEngineHomePopupTest {

    @Test
    fun aRewardWindowShowsOnceWhileItsSheetIsUp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val resp = RewardResp(listOf(AwardItem("新商广告红包 50元", "满100元可用", "去使用", "", 1, 1, 1)))
        assertTrue(MttEngine().getRewardWindow(resp, "ad_red_common").show(activity))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RewardWindow") is RewardBottomSheet)
        assertFalse(RewardWindow(resp, "ad_red_common").show(activity))
    }
}
