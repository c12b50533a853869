/*
 * Shows a RewardBottomSheet for a reward response and style id, passing both in the arguments
 * under "style_id" and "key_data". It returns false without showing when a fragment tagged
 * "RewardWindow" is already present.
 */
package com.ixvono.growth.strategy

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.RewardResp

class RewardWindow(
    val data: RewardResp,
    private val styleId: String
) : AbsFragmentWindow<MerchantBottomSheet>() {
    private val tag = "RewardWindow"

    override fun show(activity: FragmentActivity): Boolean {
        val fm = activity.supportFragmentManager
        // 弹窗已显示，不重复显示
        if (fm.findFragmentByTag(tag) != null) {
            return false
        }
        val args = Bundle()
        args.putString("style_id", styleId)
        args.putSerializable("key_data", data)
        val dialog = RewardBottomSheet().apply {
            arguments = args
        }
        dialog.show(fm, tag)
        return true
    }
}
