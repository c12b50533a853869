/*
 * Callback contract through which the selection widgets report selection, dismissal, scrolling and
 * click events to a host; implementers must supply every method.
 */
package jd.dd.waiter.v3.widgets.selection

import android.view.View

interface OnTextSelectedListener {
    fun onReset()

    fun onTextSelected(charSequence: CharSequence?)

    fun onSelectAllShowCustomPop()

    fun onDismissCustomPop()

    fun onDismiss()

    fun onScrolling()

    fun onClick(v: View?, clickableContent: CharSequence?)

    fun onClickUrl(url: String?)

    fun onLongClick(v: View?)
}
