/*
 * Holds one read-only snapshot of the three-ring growth stage, with the current phase's id,
 * position and texts plus every phase, and tells whether the current phase is first.
 */
package com.jd.jm.workbench.entity

//三环养成阶段信息
data class StepDataViewBean   constructor(
    val curPhaseId: String, //当前阶段编号
    val curPhaseIndex: Int, //当前阶段位置
    val title: String, //当前阶段描述
    val taskDaysLeft: String, //当前阶段剩余时间
    val shopLevel: String, //当前店铺阶段标识
    val stepProcessEntityList: List<StepProcessEntity>, //所有阶段信息，比如共5个阶段，已完成1个，进行中1个，等待中3个
    val stageTargetDesc: String,
    val stageStatusDesc: String,
    val phaseTag: String,
    val hasPublishProduct: Boolean,
) {

    /**
     * The index is zero-based and is not checked against stepProcessEntityList, so only exactly 0
     * gives true.
     */
    fun isFirstPhase(): Boolean {
        return curPhaseIndex == 0
    }

}
