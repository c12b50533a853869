package com.jm.ui.view

import android.content.Context
import android.graphics.Typeface

/**
 * The typefaces of the fonts that the app ships in its assets, as [JDTextView] asks for them by
 * file name; each is loaded once.
 */
object DateUtils2 {
    private val typefaces = HashMap<String, Typeface>()

    fun getTypeface(fontName: String, context: Context): Typeface =
        typefaces.getOrPut(fontName) { Typeface.createFromAsset(context.assets, fontName) }
}
