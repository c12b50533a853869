/*
 * Reports a string result with a login URL, or a failure code.
 */
package app.callback2

interface ResultListener {
    fun onSuccess(result: String?, loginUrl: String?)

    fun onFail(code: Int, message: String? = "")
}
