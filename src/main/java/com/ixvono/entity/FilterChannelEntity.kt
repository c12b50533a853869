/*
 * Immutable, serializable pair of non-null code and name strings, compared by value.
 */
package com.ixvono.entity

import java.io.Serializable

data class FilterChannelEntity(
    val code: String,
    val name: String
) :Serializable
