/*
 * No-op implementation of every OnTextSelectedListener callback, so subclasses override only the
 * events they need.
 */
package jd.dd.waiter.v3.widgets.selection

import android.view.View

open class TextSelectedListenerImpl : OnTextSelectedListener {
    override fun onReset() {}
    override fun onTextSelected(textContent: CharSequence?) {}
    override fun onSelectAllShowCustomPop() {}
    override fun onDismissCustomPop() {}
    override fun onDismiss() {}
    override fun onScrolling() {}
    override fun onClickUrl(url: String?) {}
    override fun onClick(v: View?, clickableContent: CharSequence?) {}
    override fun onLongClick(v: View?) {}
}
