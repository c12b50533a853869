/*
 * Carries a request's parameters as one immutable, Serializable value.
 */
package com.obdanor.mutual.model

import java.io.Serializable

/**
 * Omitted fields default to empty strings, except callback, which defaults to "callback"; explicit
 * nulls are still accepted.
 */
data class MutualLinkReq(
    val api: String? = "",
    val callback: String? = "callback",
    val param: String? = "",
    val caller: String? = "",
    val subPin: String? = ""
) : Serializable
