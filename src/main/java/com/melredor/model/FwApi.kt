/*
 * Serializable pair of nullable api and param strings.
 */
package com.melredor.model

import java.io.Serializable

data class FwApi(
    val api: String?,
    val param: String?
) : Serializable
