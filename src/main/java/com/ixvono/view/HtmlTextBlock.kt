package com.ixvono.view

import android.graphics.Color
import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

/**
 * An HTML text as the growth pop-ups lay it out (written from their calls): size in sp, a colour
 * string (a bad one keeps the default), bold, extra line spacing, the text view's gravity and
 * font padding.
 */
@Composable
fun htmlText(
    text: String,
    modifier: Modifier = Modifier,
    textSize: Float = 14f,
    textColor: String? = null,
    isBold: Boolean = false,
    lineSpacingExtra: Float = 0f,
    gravity: Int = 0,
    includeFontPadding: Boolean = false
) {
    AndroidView(
        modifier = modifier,
        factory = {
            HtmlTextView(it).apply {
                this.includeFontPadding = includeFontPadding
                this.textSize = textSize
                this.gravity = gravity
                setLineSpacing(lineSpacingExtra, 1f)
                if (isBold) typeface = Typeface.DEFAULT_BOLD
                textColor?.let { c -> runCatching { Color.parseColor(c) }.getOrNull()?.let(::setTextColor) }
            }
        },
        update = { it.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT) }
    )
}
