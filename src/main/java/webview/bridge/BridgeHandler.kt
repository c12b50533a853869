/*
 * Plugin contract for addPlugin and registerPlugin, given a method, params and ResultCallback.
 */
package webview.bridge

interface BridgeHandler {
    fun handleCall(webView: ButtonColorOverride?, method: String?, params: String?, callback: ResultCallback?): Boolean
}
