/*
 * Carries one request's URL and error; setSuccess sets result to success or failure.
 */
package com.meltatix.net.http

class RequestRecord(val url: String, val error: String) {
    var detail: String? = null
    var result: String? = null

    fun setSuccess(isSuccess: Boolean) {
        result = if (isSuccess) "success" else "failure"
    }
}
