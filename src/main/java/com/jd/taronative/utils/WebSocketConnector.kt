/*
 * Opens an OkHttp WebSocket to a URL through a pluggable implementation, and the result is
 * nullable.
 */
package com.jd.taronative.utils

import okhttp3.WebSocket

interface WebSocketConnector {
    fun webSocketConnect(urlStr: String, listener: PreviewSocketListener): WebSocket?
}
