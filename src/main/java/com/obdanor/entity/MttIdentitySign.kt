/*
 * Immutable record of an account type and identity sign, with the display flag defaulting to 1.
 */
package com.obdanor.entity

data class MttIdentitySign(
        val accountType: Int,
        val identitySign: String,
        val showIdentity: Int = 1,
        val userPin :String= "",
)
/**
 * Account-type codes are plain Int constants, not an enum.
 */
const val MTT_IDENTIFY_CODE_OFFICIAL = 0 //0表示官方
const val MTT_IDENTIFY_CODE_ISV = 1
const val MTT_IDENTIFY_CODE_SHOP = 2
