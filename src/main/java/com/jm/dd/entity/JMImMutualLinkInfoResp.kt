/*
 * Serializable response holding an api, param and id, each of which may be null.
 */
package com.jm.dd.entity

import java.io.Serializable

data class JMImMutualLinkInfoResp(
    val api: String?,
    val param: String?,
    val id: String?
): Serializable
