/*
 * Holds two non-null strings and an integer result type, all immutable.
 */
package com.jd.jm.workbench.entity

data class RightsClaimViewBean6(val handleUrl: String,val failReason: String ,val resultType: Int)
