/*
 * A dialog click listener with no side effects that returns true for every click.
 */
package jd.dd.waiter.v3.welcome.page

import com.jd.sdk.libbase.dialog.DialogClickListener2
import com.jd.sdk.libbase.dialog.IMDialog

/**
 * 点击时不做额外处理，直接返回 true
 */
class DialogBridgeDismissListener : DialogClickListener2 {
    override fun onClick(dialog: IMDialog): Boolean = true
}
