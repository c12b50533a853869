/*
 * Shows a MerchantBottomSheet for a popup DTO and its style id, passing both through the fragment
 * arguments. A fixed fragment tag marks the sheet, so a second show call is refused while one is
 * present.
 */
package com.ixvono.growth.strategy

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.OpportunityStylePopupDTO

/**
 * 商家弹窗
 */
class MerchantWindow(
    val data: OpportunityStylePopupDTO,
    val styleId: String
) : AbsFragmentWindow<MerchantBottomSheet>() {
    private val tag = "MerchantBottomSheet"

    override fun show(activity: FragmentActivity): Boolean {
        val fm = activity.supportFragmentManager
        // 弹窗已显示，不重复显示
        if (fm.findFragmentByTag(tag) != null) {
            return false
        }
        val args = Bundle()
        // The keys "style_id" and "key_data" are the only link to the sheet's reading code, so
        // both sides must keep the same spelling.
        args.putString("style_id", styleId)
        args.putSerializable("key_data", data)
        val dialog = MerchantBottomSheet().apply {
            arguments = args
        }
        dialog.show(fm, tag)
        return true
    }
}
