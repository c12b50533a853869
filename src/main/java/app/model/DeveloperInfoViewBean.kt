/*
 * Immutable record of nine display fields; equals, hashCode and copy() cover every one.
 */
package app.model

data class DeveloperInfoViewBean(
    val routing: String,
    val serviceSimpleName: String,
    val serviceCode: String,
    val pluginLabel: Int,
    val remainingDays: Int,
    val fwServiceCode: String,
    val expireStatus: Int,
    val iconUrl: String,
    val serviceName: String
)
