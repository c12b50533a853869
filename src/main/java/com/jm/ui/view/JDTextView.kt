/*
 * Gives a text view a custom typeface picked by font file name, read from layout attributes or set
 * to a bundled default. The init block sets fontName before calling applyFont, because applyFont
 * reads it.
 */
package com.jm.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.jd.jmworkstation.R

class JDTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Set by readAttributes, or to the bundled default font file when no attributes are given.
     */
    lateinit var fontName: String

    init {
        if (null != attrs) {
            readAttributes(attrs, context)
        } else {
            fontName = "JDLangZhengTi.ttf"
        }
        applyFont(context)
    }

    private fun applyFont(context: Context) {
        typeface = DateUtils2.getTypeface(fontName, context)
    }

    private fun readAttributes(attrs: AttributeSet, context: Context) {
        val typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.JDTextView)
        // When the attribute is missing, the same default file is used as when no attributes are
        // passed.
        fontName = typedArray.getString(2)?:"JDLangZhengTi.ttf"
        typedArray.recycle()
    }
}
