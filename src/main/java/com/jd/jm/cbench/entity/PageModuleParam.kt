/*
 * Serializable group of show flags per resource code, tied to an owner type and business id.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class PageModuleParam(
    val belongType: String,
    val belongBizId: String,
    val items: List<PageModuleCustomConfigItem>
): Serializable
