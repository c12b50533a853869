/*
 * Shows a PriceBottomSheet in an activity, hands it the whole PriceDialogResp as a serializable
 * argument, and reports whether a new sheet was shown.
 */
package com.ixvono.growth.strategy.priceCommonDialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.PriceDialogResp

class PriceDialogWindow(val data: PriceDialogResp) :
    AbsFragmentWindow<PriceBottomSheet>() {

    private val tag = "PriceBottomSheet"

    override fun show(activity: FragmentActivity): Boolean {
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(tag)

        // If a sheet with this tag is already attached, nothing new is shown and false is
        // returned.
        if (fragment != null) {
            return false
        }

        val fragmentBundle = Bundle()
        fragmentBundle.putSerializable("contentStyleId", data)
        val f = PriceBottomSheet()
        f.arguments = fragmentBundle
        f.show(manager, tag)
        return true
    }

}
