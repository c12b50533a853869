/*
 * Says whether product notices are shown and holds their tabs; by default they are hidden and
 * there are no tabs.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

class ProductNotice(
    val show: Boolean = false,
    val productNoticeTabs: List<ProductNoticeTabs>? = null
) : Serializable
