/*
 * Opens the image inspire bottom sheet for one ImageInspireDialogViewBean and hands the bean to
 * the sheet as a serializable argument under the key contentStyleId.
 */
package com.jd.jm.cbench.inspiredialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.obdanor.arch.window.AbsFragmentWindow
import com.obdanor.entity.ImageInspireDialogViewBean

/**
 * @Description    dialog->图文的dialog(窗口)
 */
class ImageInspireWindow(val data:ImageInspireDialogViewBean)
    :AbsFragmentWindow<InspireImageBottomSheet>() {
    private val tag:String="InspireImageBottomSheet"
    override fun show(activity: FragmentActivity): Boolean {
        val fragmentManager = activity.supportFragmentManager
        // The tag works as a guard: if a sheet with this tag is already attached, nothing new is
        // shown and false is returned.
        if (fragmentManager.findFragmentByTag(tag)!=null){
            return false
        }
        val bundle = Bundle()
        bundle.putSerializable("contentStyleId", data)
        val dialog = InspireImageBottomSheet()
        dialog.arguments = bundle
        dialog.show(fragmentManager, tag)
        return true
    }

}
