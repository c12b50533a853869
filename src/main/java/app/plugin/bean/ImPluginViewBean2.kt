/*
 * Immutable protocol and service type pair, compared by value; its toString label drops the
 * trailing 2.
 */
package app.plugin.bean

data class ImPluginViewBean2(
    val protocol: String,
    val serviceType: String
) {
    override fun toString(): String {
        return "ImPluginViewBean(protocol=$protocol, serviceType=$serviceType)"
    }
}
