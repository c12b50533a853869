/*
 * Opens the products inspire bottom sheet for one ProductsInspireViewBean and hands the bean to
 * the sheet as a serializable argument under the key contentStyleId.
 */
package com.jd.jm.cbench.inspiredialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.ProductsInspireViewBean

/**
 * @Description    dialog->商品的dialog(窗口)
 */
class ProductsInspireWindow(val data:ProductsInspireViewBean)
    :AbsFragmentWindow<InspireProductsBottomSheet>() {
    private val tag:String="InspireProductsBottomSheet"
    override fun show(activity: FragmentActivity): Boolean {
        val fragmentManager = activity.supportFragmentManager
        // The tag works as a guard: if a sheet with this tag is already attached, nothing new is
        // shown and false is returned.
        if (fragmentManager.findFragmentByTag(tag)!=null){
            return false
        }
        val bundle = Bundle()
        bundle.putSerializable("contentStyleId", data)
        val dialog = InspireProductsBottomSheet()
        dialog.arguments = bundle
        dialog.show(fragmentManager, tag)
        return true
    }
}
