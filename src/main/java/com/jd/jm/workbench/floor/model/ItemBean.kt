/*
 * Immutable record of one list entry, five strings compared by value.
 */
package com.jd.jm.workbench.floor.model

data class ItemBean(
        val param: String,
        val name: String,
        val api: String,
        val tag: String,
        val ItemId: String
)
