/*
 * Serializable trio of non-null integer codes, compared by value.
 */
package com.obdanor.entity

import java.io.Serializable

data class UserApplyInfo(
        val phase: Int,
        val shopStatus: Int,
        val tag: Int
) : Serializable
