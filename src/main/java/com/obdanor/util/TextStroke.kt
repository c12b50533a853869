/*
 * Makes a TextView's paint fill and stroke glyphs, thickening text by the given width.
 */
package com.obdanor.util

import android.graphics.Paint
import android.widget.TextView

/**
 * 为TextView添加描边效果
 */
fun TextView.setTextStroke(float: Float) {
    getPaint().style = Paint.Style.FILL_AND_STROKE // 描边并填充
    getPaint().strokeWidth = float // 描边宽度
}
