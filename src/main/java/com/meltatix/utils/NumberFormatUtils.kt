package com.meltatix.utils

object NumberFormatUtils {

    /**
     * 用指定的 DecimalFormat 格式化数字
     *
     * @param raw 可能是 Number、String 等
     * @param pattern 格式字符串, 如 "#,###" 或 "0.00"
     * @return Pair(success, result) - success 表示是否成功格式化，result 是格式化后的字符串或空串
     */
    @JvmStatic
    fun formatNumber(raw: Any?, pattern: String): Pair<Boolean, String> {
        // An invalid pattern makes DecimalFormat throw, which maps to (false, "").
        return try {
            when (raw) {
                is Number -> {
                    val df = java.text.DecimalFormat(pattern)
                    Pair(true, df.format(raw))
                }
                is String -> {
                    // A non-numeric String is not formatted and maps to (false, ""), e.g.
                    // "abc" with "0.00" gives (false, "").
                    val num = raw.toDoubleOrNull() ?: return Pair(false, "")
                    val df = java.text.DecimalFormat(pattern)
                    Pair(true, df.format(num))
                }
                else -> Pair(false, "")
            }
        } catch (e: Exception) {
            Pair(false, "")
        }
    }
}
