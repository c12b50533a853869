/*
 * Serializable raw node record whose fields may all be null.
 */
package com.jm.dd.model

import java.io.Serializable

data class ImBizNode(
    val uniqueId: String?,
    val name: String?,
    val iconUrl: String?,
    val api: String?,
    val param: String?
) : Serializable
