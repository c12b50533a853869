/*
 * Clickable span that passes its stored index to a callback when clicked and draws its text in a
 * resource color without underline.
 */
package com.obdanor.databinding

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import com.obdanor.util.ResourceHelperHolder
import java.lang.ref.WeakReference

class IndexedClickSpan(
    private val position: Int,
    @ColorRes private val colorRes: Int,
    callback: ((Int) -> Unit)?
) : ClickableSpan() {

    /**
     * Held weakly, so a click does nothing once the callback has been garbage collected.
     */
    private val callbackRef = WeakReference(callback)

    override fun onClick(widget: View) {
        callbackRef.get()?.invoke(position)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = ResourceHelperHolder.helper.getColor(colorRes)
    }
}
