/*
 * Serializable show flag plus three notice objects, defaulting to false and null.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

class FloorWorkGuideEntity (
    val show: Boolean = false,
    val productNotice : ProductNotice? = null,
    val cardNotice : CardNotice? = null,
    val businessNotice : BusinessNotice? = null,
): Serializable
