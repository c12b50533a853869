/*
 * Holds a method call by name, with an optional view id and optional named arguments.
 */
package app.bridge

data class JmFlutterWebViewMessageModel(
    var viewId: Int?,
    var method: String,
    var args: Map<String, Any?>?
)
