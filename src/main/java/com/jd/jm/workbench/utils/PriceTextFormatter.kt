/*
 * Builds price text whose fractional part, and optionally the yen sign, is drawn at its own size
 * in dip through AbsoluteSizeSpan. formatPrice formats a BigDecimal to two decimals and hands the
 * result to formatDecimalSpan. formatYuanAndDecimal applies the same decimal span and also sizes
 * the yen sign.
 */
package com.jd.jm.workbench.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import java.math.BigDecimal
import java.text.DecimalFormat

object PriceTextFormatter {

    private const val DECIMAL_POINT = "."
    private const val YEN_SIGN = "¥"

    fun formatDecimalSpan(src: String,decimalTextSize: Int = 14): CharSequence {

        val spannable = SpannableString(src)
        if (src.contains(DECIMAL_POINT)) {
            // The span runs from the first '.' to the end, so "12.50" gets the decimal size on
            // ".50". Text without a point is returned unstyled.
            spannable.setSpan(
                AbsoluteSizeSpan(decimalTextSize, true),
                src.indexOf(DECIMAL_POINT),
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    fun formatPrice(decimal: BigDecimal?, decimalTextSize: Int = 14): CharSequence {
        val fmt = DecimalFormat("0.00")
        // Null yields an empty string, and 3.456 becomes "3.46".
        val rd = if(decimal == null) return "" else fmt.format(decimal)
        return formatDecimalSpan(rd, decimalTextSize)
    }

    fun formatYuanAndDecimal(
        src: String,
        yuanTextSize: Int = 14,
        decimalTextSize: Int = 14
    ): CharSequence {

        val spannable = SpannableString(src)
        if (src.contains(YEN_SIGN)) {
            // Only the first yen sign is sized, covering that one character.
            spannable.setSpan(
                AbsoluteSizeSpan(yuanTextSize, true),
                src.indexOf(YEN_SIGN),
                src.indexOf(YEN_SIGN) + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (src.contains(DECIMAL_POINT)) {
            spannable.setSpan(
                AbsoluteSizeSpan(decimalTextSize, true),
                src.indexOf(DECIMAL_POINT),
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }
}
