package com.jd.silk.api

/** The answer of a card's or page's script function that the host ran. */
interface ITNExecuteJSResult {
    fun onSuccess(result: Any?)

    fun onError(code: Int, message: String)
}
