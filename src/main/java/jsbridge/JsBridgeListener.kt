package jsbridge

/**
 * Hears the calls that web pages make to Flutter (the web bridge's callFlutter).
 */
interface JsBridgeListener {
    fun dispatchAction(name: String, actionParam: Map<String, Any>)
}
