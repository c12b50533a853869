/*
 * Pairs a route api with its param, and either may be null.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class RouterMessage(
        val api: String?,
        val param: String?,
) : Serializable
