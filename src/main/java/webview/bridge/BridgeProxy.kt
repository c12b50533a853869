/*
 * Named object that registerBridge stores in bridgeMap and exposes under this name.
 */
package webview.bridge

interface BridgeProxy {
    val name: String
}
