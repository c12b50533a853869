/*
 * Immutable, serializable pair of a name and a pic, either of which may be null.
 */
package com.ixvono.entity

import java.io.Serializable

data class CommenterDTO(
    val name: String?,
    val pic: String?
) :Serializable
