/*
 * Holds immutable display values: title, icon and link, plus a polling interval in milliseconds.
 */
package ai.diagnose.viewbean

data class WelneRixProgressViewBean(
    val title: String,
    val titleIcon: String,
    val jumpLink: String,
    val pollIntervalMs: Long,
)
