package com.ixvono.utils

import java.text.DecimalFormat

/**
 * The growth pages' money text: an amount in fen shown in yuan with [pattern], after ¥ when
 * [withSymbol].
 */
object ViewUtils {
    @JvmStatic
    fun formatMoney(fen: Long, withSymbol: Boolean, pattern: String): String =
        (if (withSymbol) "¥" else "") + DecimalFormat(pattern).format(fen / 100.0)
}
