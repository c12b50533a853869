/*
 * Reports a nullable result; onError has an empty default, so implementing it is optional.
 */
package webview.bridge

interface ResultCallback {
    fun onSuccess(result: Any?)
    fun onError(errMsg: String?) {}
}
