/*
 * Immutable key and value string pair within one configuration group's data list.
 */
package plugin

data class ConfigDataViewBean(
    val key: String,
    val value: String,
)
