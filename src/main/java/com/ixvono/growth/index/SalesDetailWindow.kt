/*
 * Opens the sales detail bottom sheet unless one is already attached under the same tag, and
 * returns whether it opened a new one. The popup DTO travels to the sheet as a JSON string in its
 * arguments bundle.
 */
package com.ixvono.growth.index

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.jd.lib.Logger2
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.IndexPopUpInfoDTO

class SalesDetailWindow(val data: IndexPopUpInfoDTO): AbsFragmentWindow<SalesDetailBottomSheet>() {

    companion object{
        private const val BOTTOM_SHEET_TAG = "SalesDetailBottomSheet"
    }
    override fun show(activity: FragmentActivity): Boolean {
        val fm = activity.supportFragmentManager
        // The tag lookup stops a second sheet from stacking on repeated calls. It returns false
        // without changing anything.
        return if (fm.findFragmentByTag(BOTTOM_SHEET_TAG) != null){
            false
        }else{
            val bundle = Bundle()
            val gson = Gson()
            // The whole DTO is stored as JSON under the key "indexDialogId". Code reading these
            // arguments must use that key and parse the JSON back into IndexPopUpInfoDTO.
            bundle.putString("indexDialogId", gson.toJson(data))
            val dialogSalesDetail = SalesDetailBottomSheet().apply {
                arguments = bundle
            }
            dialogSalesDetail.show(fm, BOTTOM_SHEET_TAG)
            Logger2.d { "requestSalesDetailDialog: 跳转指数销售详情弹窗" }
            true
        }

    }
}
