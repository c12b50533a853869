package com.ixvono.view

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * The links of an HTML text stay clickable while a drag does not scroll the text (written from
 * HtmlText's call, DisableScrollMovementMethod.getInstance()).
 */
class DisableScrollMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean =
        if (event.action == MotionEvent.ACTION_MOVE) false else super.onTouchEvent(widget, buffer, event)

    companion object {
        private val shared by lazy { DisableScrollMovementMethod() }

        @JvmStatic
        fun getInstance(): DisableScrollMovementMethod = shared
    }
}
