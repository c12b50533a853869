/*
 * Holds one phase's title, id, image URL and status, which defaults to PENDING.
 */
package com.jd.jm.workbench.entity

data class NewThreeStepPhaseBean(
    val title: String = "",
    val phaseID: String = "",
    val stepStatus: NewThreeStepPhaseStatus = NewThreeStepPhaseStatus.PENDING,
    val stageImgUrl: String = ""
)
