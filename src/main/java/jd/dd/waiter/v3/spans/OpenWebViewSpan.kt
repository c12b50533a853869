/*
 * Makes text clickable so that a tap opens url in a web view screen, passing myPin along. The span
 * is drawn without underline, in a fixed default color or one set later.
 */
package jd.dd.waiter.v3.spans

import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt
import jd.dd.waiter.ui.main.DDUIHelper

class OpenWebViewSpan(val myPin: String?, val url: String?) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A null or empty url makes the tap do nothing.
        if (!TextUtils.isEmpty(url)) {
            DDUIHelper.openSafeWebViewActivity(widget.context, "", url, myPin)
        }
    }

    /**
     * 链接的颜色
     */
    private var mUrlColor = Color.parseColor("#FF3877D8")

    fun setColor(@ColorInt color: Int) {
        mUrlColor = color
    }

    override fun updateDrawState(ds: TextPaint) {
        try {
            ds.color = mUrlColor
            ds.isUnderlineText = false
        } catch (e: Exception) {

        }
    }
}
