/*
 * Shows an AdIncentiveBottomSheet for the given ad incentive response, passing the whole response
 * through the fragment arguments, and refuses a second show while a fragment with the same tag is
 * registered.
 */
package com.ixvono.growth.strategy

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.AdIncentivesResp

/**
 * 广告激励弹窗
 */
class AdIncentiveWindow(
    val data: AdIncentivesResp,
) : AbsFragmentWindow<AdIncentiveBottomSheet>() {
    private val tag = "AdIncentiveBottomSheet"

    /**
     * Returns false and does nothing when the tag is already taken; otherwise returns true once
     * the sheet has been handed to the fragment manager.
     */
    override fun show(activity: FragmentActivity): Boolean {
        val fm = activity.supportFragmentManager
        //弹窗已显示，不重复显示
        if (fm.findFragmentByTag(tag) != null) {
            return false
        }
        val args = Bundle()
        args.putSerializable("contentStyleId", data)
        val dialog = AdIncentiveBottomSheet().apply {
            arguments = args
        }
        dialog.show(fm, tag)
        return true
    }
}
