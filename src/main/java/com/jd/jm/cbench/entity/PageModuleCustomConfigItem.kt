/*
 * Serializable pair holding a resource code and whether that resource is shown.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class PageModuleCustomConfigItem(
    val show: Boolean,
    val resourceCode: String,
): Serializable
