/*
 * Immutable value holder in which every field is nullable, so absent values are stored as null
 * instead of failing construction.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * Implements Serializable for Java serialization; openStatus is the only Int field, and every
 * other field is a String.
 */
data class FundLoanData(
    val productCode: String?,
    val mainTitle: String?,
    val quotaSymbol: String?,
    val quota: String?,
    val subTitle: String?,
    val yearRate: String?,
    val lineRate: String?,
    val bubbleBenefit: String?,
    val buttonText: String?,
    val h5JumpUrl: String?,
    val pcJumpUrl: String?,
    val openStatus: Int?,
    val quotaStatus: String?,
    val openFloatFlag: String?,
    val floatUrl: String?,
    val officialIcon: String?,
) : Serializable
