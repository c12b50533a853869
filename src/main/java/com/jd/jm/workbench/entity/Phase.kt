/*
 * Holds one phase's display and progress data: ids, names, image URLs, status texts, deal and
 * target values, a right's id, status and link, banners and a lock flag. It has no logic, and
 * every field is nullable.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * Every field is nullable, so a null Boolean must be handled apart from false. Amounts and targets
 * are Strings, not numbers. Serializing a phase with a non-empty bannerList fails at runtime
 * unless Banner is also Serializable.
 */
data class Phase(
    val phaseId: String?,
    val phaseAppName: String?,
    val phaseImgUrl: String?,
    val isSelected: Boolean?,
    val isPhaseCompleted: Boolean?,
    val statusText: String?,
    val growthProfitDesc: String?,
    val jmMessageIcon: String?,
    val openDays: Int?,
    val dealAmount: String?,
    val currentValue: String?,
    val stageTargetValue: String?,
    val targetValueDesc:String?,
    val stageDealTargetDesc: String?,
    val stageDealTargetAppDesc: String?,
    val stageReachStatusAppDesc: String?,
    val stageReachStatusDesc: String?,
    val rightId: String?,
    val rightStatus: Int?,
    val rightPcUrl: String?,
    val targetDifference: String?,
    val targetDifferenceUnit: String?,
    val phaseTag: String?,
    val rightIcon: String?,
    val rightDesc: String?,
    val newLogicFlag: Int?,
    val bannerList: List<Banner>?,
    /*** 阶段是否锁定 */
    val isLock: Boolean?,
): Serializable
