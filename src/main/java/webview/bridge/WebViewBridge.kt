/*
 * Extension functions on ButtonColorOverride that register named BridgeProxy objects in its
 * bridgeMap and route plugin and event calls through the proxy stored under "XWebView". Each
 * plugin or event helper first looks up that proxy via getXBridge and does nothing when it is
 * absent or not an XBridge.
 */
package webview.bridge

import com.jd.xbridge.UiThreadHelper
import com.jd.xbridge.XBridge
import com.jd.xbridge.XBridgeManager

fun ButtonColorOverride.registerBridge(proxy: BridgeProxy) {
    // Without a bridgeMap the proxy is neither stored nor added via addJavascriptInterface.
    val bridgeMap = this.bridgeMap ?: return
    bridgeMap[proxy.name] = proxy
    this.addJavascriptInterface(proxy, proxy.name)
}

fun ButtonColorOverride.findBridge(name: String): BridgeProxy? {
    return this.bridgeMap?.get(name)
}

fun ButtonColorOverride.getXBridge(): XBridge? {

    // A missing entry yields null, which fails the is-check and so also triggers onBridgeMissing.
    this.findBridge("XWebView").let {
        if (it is XBridge) {
            return it
        } else {
            XBridgeManager.onBridgeMissing()
        }
    }
    return null
}

/**
 * 注册插件
 */
fun ButtonColorOverride.addPlugin(plugin: BridgeHandler) {
    this.getXBridge()?.addPlugin(plugin)
}

/**
 * 注册插件
 */
fun ButtonColorOverride.registerPlugin(pluginName: String, plugin: BridgeHandler) {
    this.getXBridge()?.registerPlugin(pluginName, plugin)
}

/**
 * 移除插件
 */
fun ButtonColorOverride.removePlugin(pluginName: String) {
    this.getXBridge()?.removePlugin(pluginName)
}

/**
 * 向前端发送事件
 */
fun ButtonColorOverride.sendEvent(eventName: String, params: Any? = null) {
    this.getXBridge()?.sendEvent(eventName, params)
}

/**
 * 执行前端插件方法回调
 */
@JvmOverloads
fun ButtonColorOverride.callPlugin(pluginName: String? = null, params: Any? = null,
    callback: ResultCallback? = null) {
    this.getXBridge()?.callPlugin(pluginName, params, callback)
}

/**
 * 向UI线程发送...
 */
fun ButtonColorOverride.postToUiThread(r: Runnable) {
    // A null view passes a null handler to runOnUiThread.
    UiThreadHelper.runOnUiThread(this.view?.handler, r)
}
