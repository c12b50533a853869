/*
 * One named figure with its unit, with the integer and decimal parts kept as separate strings.
 */
package app.model

data class PromotionDataItemViewBean(
    val name: String,
    val unit: String,
    val integerValue: String,
    val decimalValue: String
)
