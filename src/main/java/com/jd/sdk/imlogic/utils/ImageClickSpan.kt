/*
 * A clickable text span that hands each tap, with the tapped view, to the listener it was given.
 */
package com.jd.sdk.imlogic.utils

import android.text.style.ClickableSpan
import android.view.View

class ImageClickSpan(
    var listener: View.OnClickListener
) : ClickableSpan() {
    override fun onClick(widget: View) {
        listener.onClick(widget)
    }
}
