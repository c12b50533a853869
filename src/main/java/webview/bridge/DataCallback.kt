/*
 * ResultCallback that can also receive arbitrary nullable data through receiveData.
 */
package webview.bridge

interface DataCallback : ResultCallback {
    fun receiveData(data: Any?)
}
