/*
 * Holds an open-shop entry's nullable display fields; Serializable, so instances can be
 * serialized.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class OpenShopResult(
    val icon: String?,
    val url: String?,
    val title: String?,
    val content: String?,
    val tag: String?
): Serializable
