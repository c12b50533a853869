/*
 * Opens the quote bottom sheet in the same way as the ranking sheet, but under its own tag, so
 * this check only looks for an existing quote sheet and not a ranking one.
 */
package com.ixvono.growth.index

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jd.lib.Logger2
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.IndexPopUpInfoDTO

class QuoteWindow(val data: IndexPopUpInfoDTO) : AbsFragmentWindow<QuoteBottomSheet>() {

    override fun show(activity: FragmentActivity): Boolean {
        val fragmentManager = activity.supportFragmentManager
        val tag = "QuoteBottomSheet"
        val fragment = fragmentManager.findFragmentByTag(tag)
        if (fragment != null) return false
        val bundle = Bundle()
        // Gson serializes the whole data object, and the sheet receives it as a string argument
        // under the key indexDialogId.
        bundle.putString("indexDialogId", Gson().toJson(data))
        val dialog = QuoteBottomSheet()
        dialog.arguments = bundle
        dialog.show(fragmentManager, tag)
        Logger2.d { "requestQuoteDialog: 跳转指数参与报价弹窗" }
        return true
    }

}
