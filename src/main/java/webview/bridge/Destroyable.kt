/*
 * Single-method contract exposing destroy() with no arguments or result.
 */
package webview.bridge

interface Destroyable {
    fun destroy()
}
