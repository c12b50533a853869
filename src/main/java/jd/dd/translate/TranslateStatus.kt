/*
 * Holds a message id with its translation status code, result and system text.
 */
package jd.dd.translate

data class TranslateStatus(
    val msgId: String,
    val status: Int,
    val result: String = "",
    val system: String = ""
)
