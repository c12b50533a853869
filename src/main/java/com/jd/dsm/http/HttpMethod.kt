/*
 * Lists the two request verbs, GET and POST, as enum constants.
 */
package com.jd.dsm.http

enum class HttpMethod {
    GET,
    POST
}
