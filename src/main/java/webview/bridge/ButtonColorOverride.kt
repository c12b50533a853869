package webview.bridge

import android.view.View

/**
 * The web view as the bridge helpers see it: its registry of bridge proxies, the JavaScript
 * interface it exposes them on, and its Android view.
 */
interface ButtonColorOverride {
    val bridgeMap: MutableMap<String, BridgeProxy>?

    val view: View?

    fun addJavascriptInterface(obj: Any, name: String)
}
