/*
 * Shows a SearchReduceBottomSheet unless one with the same tag is already attached, and passes the
 * DTO to it as JSON in its arguments.
 */
package com.ixvono.growth.strategy

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jd.lib.Logger2
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.PriceStrategyDTO

class SearchReduceWindow(val data: PriceStrategyDTO) : AbsFragmentWindow<SearchReduceBottomSheet>() {
    private val tag = "SearchReduceBottomSheet"

    override fun show(activity: FragmentActivity): Boolean {
        val fragmentManager = activity.supportFragmentManager
        val findFragmentByTag =
            fragmentManager.findFragmentByTag(tag)
        // If a sheet already exists under this tag, nothing is shown and false is returned.
        if (findFragmentByTag != null) {
            return false
        }
        val args = Bundle()
        // The whole DTO goes in as Gson JSON under the contentStyleId key.
        args.putString("contentStyleId", Gson().toJson(data))
        val bottomSheet = SearchReduceBottomSheet()
        bottomSheet.arguments = args
        bottomSheet.show(fragmentManager, tag)
        Logger2.d { "searchReduceBottomSheet: 跳转搜索降价弹框" }
        return true
    }
}
