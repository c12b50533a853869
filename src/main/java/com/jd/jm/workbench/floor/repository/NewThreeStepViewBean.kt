/*
 * Gathers phase data, a node task list and reward data for one view.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewThreeStepPhaseDataBean
import com.jd.jm.workbench.entity.NodeTaskEntityBean
import com.jd.jm.workbench.entity.RewardViewBean

/**
 * Every part is nullable, so any of them may be absent; equality compares all three.
 */
data class NewThreeStepViewBean(
    val phaseBean: NewThreeStepPhaseDataBean?,
    val taskBean: List<NodeTaskEntityBean>?,
    val rewardBean: RewardViewBean?
)
