/*
 * Immutable pair of an api string and its params string.
 */
package plugin

data class JMScanViewBean(
    val api: String,
    val params: String
)
