/*
 * Wraps a lambda as a dialog click listener that runs the back action on click.
 */
package jd.dd.waiter.v3.welcome.page

import com.jd.sdk.libbase.dialog.DialogClickListener2
import com.jd.sdk.libbase.dialog.IMDialog

/**
 * 点击时执行 onBack 回调
 */
class DialogBridgeBackListener(
    private val onBack: () -> Unit
) : DialogClickListener2 {
    override fun onClick(dialog: IMDialog): Boolean {
        // The callback runs synchronously before true is returned.
        onBack()
        return true
    }
}
