package com.jd.jm.cbench.inspiredialog

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat
import com.obdanor.util.setTextStroke

@Composable
fun HtmlText(
    html: String,
    modifier: Modifier = Modifier,
    textSize: Float = 0f,
    textColor: String? = null,
    useLangZheng: Boolean? = null,
    bold: Float = 0f,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextUtils.TruncateAt? = TextUtils.TruncateAt.END,
    lineHeight: Float = 0f
) {
    AndroidView(
        factory = { ctx ->
            TextView(ctx).apply {
                setTextStroke(this, bold)
                setTextSize(textSize)
                movementMethod = LinkMovementMethod.getInstance()
                ellipsize = overflow
                if (textColor != null) {
                    setTextColor(Color.parseColor(textColor))
                }
                if (useLangZheng == true) {
                    val nameTypeface = Typeface.createFromAsset(ctx.assets, "JDLangZhengTi.ttf")
                    typeface = Typeface.create(nameTypeface, Typeface.NORMAL)
                }
                if (lineHeight > 0f) {
                    // Extra spacing is half the gap between line height and text size, e.g. 20 and
                    // 14 give 3.
                    setLineSpacing((lineHeight - textSize) * 0.5f, 1f)
                }
            }
        },
        modifier = modifier,
        update = { tv ->
                tv.let {
                    it.maxLines = maxLines
                    // With the default Int.MAX_VALUE the text is unbounded, so ellipsizing and
                    // single-line mode are cleared here.
                    if (maxLines != Int.MAX_VALUE) {
                        it.ellipsize = overflow
                        // Single-line mode is set only for exactly one line; it is cleared only in
                        // the unbounded branch, so it stays on if maxLines later becomes 2.
                        if (maxLines == 1) {
                            it.isSingleLine = true
                        }
                    }else{
                        it.ellipsize = null
                        it.isSingleLine = false
                    }
                    // Compact mode separates block elements with one line break instead of two.
                    val spannedText = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    it.text = spannedText
                    // Posting defers the relayout until after the new text is attached, so the
                    // measured size follows the new content.
                    it.post {
                        it.invalidate()
                        it.requestLayout()
                    }
                }
        }
    )
}
