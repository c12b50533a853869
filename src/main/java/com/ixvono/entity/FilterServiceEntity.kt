/*
 * Immutable, serializable pair of a non-null servicenoId and its servicenoName.
 */
package com.ixvono.entity

import java.io.Serializable

data class FilterServiceEntity(
    val servicenoId: String,
    val servicenoName: String
) :Serializable
