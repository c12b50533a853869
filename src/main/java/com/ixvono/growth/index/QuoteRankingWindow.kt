/*
 * Opens the quote ranking bottom sheet for one popup's data and passes that data to the sheet as
 * JSON. It refuses to open a second copy while a fragment is already registered under the same
 * tag.
 */
package com.ixvono.growth.index

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jd.lib.Logger2
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.IndexPopUpInfoDTO

class QuoteRankingWindow(val data: IndexPopUpInfoDTO) : AbsFragmentWindow<QuoteRankingBottomSheet>() {

    override fun show(activity: FragmentActivity): Boolean {
        val fragmentManager = activity.supportFragmentManager
        val tag = "QuoteRankingBottomSheet"
        val fragment = fragmentManager.findFragmentByTag(tag)
        // A false result tells the caller that nothing was shown.
        if (fragment != null) return false
        val bundle = Bundle()
        bundle.putString("indexDialogId", Gson().toJson(data))
        val dialog = QuoteRankingBottomSheet()
        dialog.arguments = bundle
        dialog.show(fragmentManager, tag)
        Logger2.d { "requestQuoteRankingDialog: 跳转指数报价排名弹窗" }
        return true
    }

}
