/*
 * Result record holding a handle URL, a reason and a numeric type, each nullable.
 */
package com.jd.jm.workbench.entity

data class ActionResultDTO(
        val handleUrl: String?,
        val reason: String?,
        val resultType: Int?
)
