/*
 * Sends the message-box gray check on the IO dispatcher and reduces the response to a Boolean.
 */
package com.jm.message.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

suspend fun MessageOrderRepositoryNew.requestMessageBoxGray(bizRequest: String): Boolean {
    val request = GrayRequest(
        api = isGrayApi,
        version = "1.0",
        loginRequired = true,
        bizRequest = bizRequest
    )
    request.setConverter(null)
    val response = withContext(Dispatchers.IO) {
        awaitGrayResponse(request)
    }
    if (response.success()) {
        // Returns true only when the call succeeds and data is exactly true; null data gives
        // false.
        return response.data == true
    }
    Logger2.logDebug(
        "MessageOrderRepositoryNew",
        "fetchMessageBoxGray fail: code=${response.code}, msg=${response.msg}"
    )
    // Any failed response is logged with its code and message and treated as false.
    return false
}
