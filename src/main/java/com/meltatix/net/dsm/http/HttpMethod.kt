/*
 * Lists the two HTTP methods a request can use; ApiRequest defaults to POST.
 */
package com.meltatix.net.dsm.http

enum class HttpMethod {
    GET,
    POST
}
