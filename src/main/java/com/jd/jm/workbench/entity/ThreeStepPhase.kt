/*
 * Holds one phase of a three-step flow as an immutable value, with display text, images, selection
 * and completion flags, deal and target figures, right details and an optional list of
 * ThreeStepBanner entries.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * Every property is nullable with no default, so callers must pass each one explicitly. Java
 * serialization of an instance also requires the ThreeStepBanner elements in bannerList to be
 * serializable.
 */
data class ThreeStepPhase(
    val phaseId:String?,
    val phaseAppName:String?,
    val phaseImgUrl:String?,
    val isSelected:Boolean?,
    val isPhaseCompleted:Boolean?,
    val statusText:String?,
    val growthProfitDesc:String?,
    val jmMessageIcon:String?,
    val openDays: Int?,
    val dealAmount: String?,
    val currentValue: String?,
    val stageTargetValue: String?,
    val targetValueDesc:String?,
    val stageDealTargetDesc:String?,
    val stageDealTargetAppDesc:String?,
    val stageReachStatusAppDesc:String?,
    val stageReachStatusDesc:String?,
    val rightId:String?,
    val rightStatus:Int?,
    val rightPcUrl:String?,
    val targetDifference:String?,
    val targetDifferenceUnit:String?,

    val phaseTag:String?,
    val rightIcon:String?,
    val rightDesc:String?,
    val newLogicFlag:Int?,
    val bannerList: List<ThreeStepBanner>?,
    val isLock: Boolean?,
    val phaseAppTag:String?,

) : Serializable
