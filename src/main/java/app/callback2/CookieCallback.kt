/*
 * Receives cookies grouped by key along with a last-success time, or a failure code and message.
 */
package app.callback2

import okhttp3.Cookie

interface CookieCallback {
    fun onCookiesReceived(
        url: String,
        lastSuccessTime: Long,
        cookies: Map<String, MutableList<Cookie>>
    )

    fun onFail(code: Int, message: String? = "")
}
