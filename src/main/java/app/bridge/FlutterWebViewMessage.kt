package app.bridge

/**
 * A call from Dart to one of the page's embedded web views: the view's id, the method and its
 * arguments.
 */
data class FlutterWebViewMessage(
    val webViewId: Int,
    val methodText: String,
    val argsMap: Map<String, Any?>?
)
