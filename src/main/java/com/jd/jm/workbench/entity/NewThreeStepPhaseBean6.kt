/*
 * Has the same fields as NewThreeStepPhaseBean, but its status is NewThreeStepPhaseStatus6,
 * defaulting to PENDING.
 */
package com.jd.jm.workbench.entity

data class NewThreeStepPhaseBean6(
    val title: String = "",
    val phaseID: String = "",
    val stepStatus: NewThreeStepPhaseStatus6 = NewThreeStepPhaseStatus6.PENDING,
    val stageImgUrl: String = ""
)
