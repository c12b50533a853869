/*
 * Lists four states, START, EVENT, CLOSE and FAILURE, for an SSE request.
 */
package com.meltatix.net.dsm

enum class SSERequestState {
    START,EVENT,CLOSE,FAILURE
}
