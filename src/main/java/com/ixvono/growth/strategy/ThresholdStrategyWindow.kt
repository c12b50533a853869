/*
 * Shows a ThresholdStrategyBottomSheet for a ware strategy response. The whole response goes into
 * the arguments under "contentStyleId". If a fragment with the same tag is already registered, it
 * returns false and shows nothing; otherwise it shows the sheet and returns true.
 */
package com.ixvono.growth.strategy

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.WareStrategyRes

/**
 * 门槛策略弹窗
 */
class ThresholdStrategyWindow(
    val data: WareStrategyRes,
) : AbsFragmentWindow<ThresholdStrategyBottomSheet>() {
    private val tag = "ThresholdStrategyBottomSheet"

    override fun show(activity: FragmentActivity): Boolean {
        val fm = activity.supportFragmentManager
        //弹窗已显示，不重复显示
        if (fm.findFragmentByTag(tag) != null) {
            return false
        }
        val args = Bundle()
        args.putSerializable("contentStyleId", data)
        val dialog = ThresholdStrategyBottomSheet().apply {
            arguments = args
        }
        dialog.show(fm, tag)
        return true
    }
}
