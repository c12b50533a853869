package com.jm.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text view in the app's number font (JD ZhengHei regular, `assets/JDZhengHei-01-Regular.ttf`),
 * used for amounts and counts. The font is read once and shared by every such view.
 */
open class JDZhengHeiRegularTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        font(context)?.let { typeface = it }
    }

    companion object {
        private const val FONT = "JDZhengHei-01-Regular.ttf"
        private var typeface: Typeface? = null

        @Synchronized
        private fun font(context: Context): Typeface? {
            if (typeface == null) {
                typeface = runCatching { Typeface.createFromAsset(context.applicationContext.assets, FONT) }.getOrNull()
            }
            return typeface
        }
    }
}
