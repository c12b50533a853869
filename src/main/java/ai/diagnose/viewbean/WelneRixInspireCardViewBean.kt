/*
 * Holds immutable card data: display texts, button settings and identifier strings, with a
 * separate flag for whether profit text exists.
 */
package ai.diagnose.viewbean

data class WelneRixInspireCardViewBean(
    val title: String,
    val profitText: String,
    val hasProfitText: Boolean,
    val btnText: String,
    val executeType: String,
    val btnClickInfo: String,
    val inspireId: String,
    val instanceId: String,
    val bizId: String,
    val bizData: String,
    val strategyCode: String,
    val finesseId: String,
) {
    /**
     * Both constants are strings, not numbers, so compare them by string equality.
     */
    companion object {
        const val TYPE_ONE = "1"
        const val TYPE_TWO = "2"
    }
}
