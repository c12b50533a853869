/*
 * Holds a report's bizId and event name; only eventName can be reassigned.
 */
package app.config4

data class DragonReportConfig(
        val bizId: String,
        var eventName : String,
)
