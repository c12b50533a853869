/*
 * Contract for a popup placed over a TextView selection, which callers can show, query and
 * dismiss.
 */
package jd.dd.waiter.v3.widgets.selection

import android.widget.TextView

internal interface IOperateWindow {
    fun dismiss()

    fun isShowing(): Boolean

    fun show(textView: TextView, textSelectionInfo: TextSelectionInfo)
}
