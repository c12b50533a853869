package com.jd.taronative.litho.beans

import android.graphics.Typeface

/**
 * A text node's measuring attributes: its text, box (dp), font and line limits; scaledTextSize is the size the
 * auto-size fit settles on (the declared textSize when it does not run).
 */
class TextAttrs {
    var text: CharSequence = ""
    var textSize: Float = 0f
    var minFontSize: Float = 0f
    var maxLines: Int = Int.MAX_VALUE
    var width: Float = 0f
    var height: Float = 0f
    var typeface: Typeface? = null
    var needAutoSize: Boolean = false
    var scaledTextSize: Float = 0f
}
