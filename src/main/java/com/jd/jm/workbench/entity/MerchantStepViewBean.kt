/*
 * Bundles step, task and reward view beans, any of which may be null.
 */
package com.jd.jm.workbench.entity

data class MerchantStepViewBean(
    val stepBean: StepViewBean?,
    val taskBean : TaskViewBean?,
    val rewardBean : RewardViewBean?
)
