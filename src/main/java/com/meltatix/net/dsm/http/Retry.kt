/*
 * A request tag value recording whether a request is already a resend.
 */
package com.meltatix.net.dsm.http

import java.io.Serializable

data class Retry(val hasRetry: Boolean): Serializable
