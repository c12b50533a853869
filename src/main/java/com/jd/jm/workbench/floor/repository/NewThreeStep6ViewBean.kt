/*
 * Bundles the phase, task-list, reward and weekly-task results of the v6 requests into one
 * immutable value, and any part may be null.
 */
package com.jd.jm.workbench.floor.repository

import com.jd.jm.workbench.entity.NewThreeStepPhaseDataBean6
import com.jd.jm.workbench.entity.NodeTaskEntityBean6
import com.jd.jm.workbench.entity.RewardViewBean
import com.jd.jm.workbench.entity.WeeklyTaskData6

/**
 *
 * @Description: v6接口请求返回的bean封装
 */
data class NewThreeStep6ViewBean(
    private val phaseBean: NewThreeStepPhaseDataBean6?,
    private val taskBean: List<NodeTaskEntityBean6>?,
    private val rewardBean: RewardViewBean?,
    private val weeklyTaskBean: WeeklyTaskData6? = null
) {
    /**
     * The properties are private, so these getters are the only way to read them, while data-class
     * equality still compares all four.
     */
    fun getPhaseBeanValue(): NewThreeStepPhaseDataBean6? {
        return phaseBean
    }

    fun getTaskBeanValue(): List<NodeTaskEntityBean6>? {
        return taskBean
    }

    fun getRewardBeanValue(): RewardViewBean? {
        return rewardBean
    }

    /**
     * This stays null for callers that pass only the first three arguments.
     */
    fun getWeeklyTaskBeanValue(): WeeklyTaskData6? {
        return weeklyTaskBean
    }
}
