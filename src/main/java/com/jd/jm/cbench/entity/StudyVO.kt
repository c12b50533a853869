/*
 * Immutable serializable value that pairs a type string with its list of strategy pools.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class StudyVO(
    val type: String,
    val strategyPoolList: List<StrategyPool>
) : Serializable
