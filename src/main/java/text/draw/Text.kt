/*
 * Immutable description of one string to draw at integer x, y, with pixel font size, font name and
 * Paint.Align.
 */
package text.draw

import android.graphics.Paint

data class Text(
        val text: String,
        val x: Int,
        val y: Int,
        val fontSizePx: Int,
        val r: Int,
        val g: Int,
        val b: Int,
        val a: Int,
        val fontName: String,
        val textAlign: Paint.Align) {
}
