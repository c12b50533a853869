/*
 * Serializable pair of a link's display name and its URL.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class Link (
    val urlName: String?,
    val url: String?
) :Serializable
