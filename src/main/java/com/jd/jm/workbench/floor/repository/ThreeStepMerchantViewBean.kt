/*
 * Gathers step, task and reward data for one view; any of them may be null.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.RewardViewBean
import com.jd.jm.workbench.entity.StepDataViewBean
import com.jd.jm.workbench.entity.TaskDataViewBean

/**
 * As a data class, equality and copy cover all three fields.
 */
data class ThreeStepMerchantViewBean(
    val stepBean: StepDataViewBean?,
    val taskBean: TaskDataViewBean?,
    val rewardBean: RewardViewBean?
)
