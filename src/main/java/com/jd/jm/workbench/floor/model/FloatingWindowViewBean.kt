/*
 * Only mutual is nullable, so readers must handle its absence; every other field is always
 * present.
 */
package com.jd.jm.workbench.floor.model

data class FloatingWindowViewBean(
    val code: Int,
    val desc: String,
    val show: Boolean,
    val purl:String,
    val protocol:String,
    val mutual: FloatingWindowMutualViewBean?
)
