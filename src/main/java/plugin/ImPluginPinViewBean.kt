package plugin

/**
 * Wraps the key used for local storage by the IM plugin.
 */
data class ImPluginPinViewBean(
    /**本地存储 key 值*/
    val pin: String,
)
