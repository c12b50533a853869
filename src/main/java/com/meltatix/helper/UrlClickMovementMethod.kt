/*
 * A LinkMovementMethod that finds the URLSpan under a finger lift. It gives that URL to the
 * callback if one is set, and otherwise logs it and routes it through MutualRouter.
 */
package com.meltatix.helper

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import com.obdanor.mutual.MutualRouter
import logging.Logger2

class UrlClickMovementMethod(
    val callback: ((url: String) -> Unit)? = null
) : LinkMovementMethod() {

    private fun findClickedUrl(view: TextView?, spannable: Spannable?, event: MotionEvent): String? {
        if (view == null || spannable == null) return null

        // Converts view coordinates to layout coordinates. For example, a touch at x=50 with left
        // padding 10 and scrollX 0 gives x=40.
        var x = event.x
        var y = event.y
        x -= view.totalPaddingLeft
        y -= view.totalPaddingTop
        x += view.scrollX
        y += view.scrollY

        val layout: Layout = view.layout
        val line: Int = layout.getLineForVertical(y.toInt())
        val off: Int = layout.getOffsetForHorizontal(line, x)

        val spans: Array<URLSpan> = spannable.getSpans(
            off,
            off,
            URLSpan::class.java
        )
        // Only the first span at the offset counts when spans overlap.
        if (spans.isNotEmpty()) return spans[0].url

        return null
    }

    private fun openUrl(context: Context?, url: String) {
        Logger2.logDebug("MARKSOWN", "Clicked URL: $url")

        // The URL is logged even with no context, but it is not routed.
        if (context != null) {
            MutualRouter.resolve(context, url, true, true)
        }
    }

    /**
     * The super method is never called, so the spans' own onClick does not run.
     */
    override fun onTouchEvent(view: TextView?, spannable: Spannable?, event: MotionEvent?): Boolean {
        event?.let {
            if (it.action == MotionEvent.ACTION_UP) {
                val url = findClickedUrl(view, spannable, it)
                url?.let {
                    if (callback != null) {
                        callback.invoke(url)
                    } else {
                        openUrl(view?.context, url)
                    }
                }
            }
        }

        // Returns true for every touch, even when no link was hit, so the TextView's other touch
        // handling gets nothing.
        return true
    }
}
