/*
 * Shows PriceStrategyBottomSheet for one PriceStrategyDTO, and only while no sheet with the same
 * tag exists. The DTO reaches the sheet as Gson JSON in its arguments.
 */
package com.ixvono.growth.strategy

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jd.lib.Logger2
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.PriceStrategyDTO

class PriceStrategyWindow(private val data: PriceStrategyDTO) : AbsFragmentWindow<PriceStrategyBottomSheet>() {

    override fun show(activity: FragmentActivity): Boolean {
        val fm = activity.supportFragmentManager
        val fragment = fm.findFragmentByTag("PriceStrategyBottomSheet")
        // Returning false here keeps a second sheet from stacking on top of one already shown.
        if (fragment != null) {
            return false
        }
        val newFragment: PriceStrategyBottomSheet = PriceStrategyBottomSheet()
        val bundle = Bundle()
        val priceStrategyJson = Gson().toJson(data)
        bundle.putString("contentStyleId", priceStrategyJson)
        newFragment.arguments = bundle
        newFragment.show(fm, "PriceStrategyBottomSheet")
        Logger2.d { "requestPriceStrategyDialog: 跳转成长价格策略弹框" }
        return true
    }

    fun getPriceStrategy() = this.data
}
