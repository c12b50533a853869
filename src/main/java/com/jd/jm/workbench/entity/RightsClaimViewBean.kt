/*
 * Holds a claim result's handleUrl, failReason and resultType, all non-null, and is not
 * Serializable.
 */
package com.jd.jm.workbench.entity

data class RightsClaimViewBean(
    val handleUrl: String,
    val failReason: String,
    val resultType: Int
)
