/*
 * Groups the current phase's id and index with display texts and the phase entry list.
 */
package com.jd.jm.workbench.entity

data class NewThreeStepPhaseDataBean(
    val curPhaseId: String,
    val curPhaseIndex: Int,
    val title: String,
    val taskRemainDays: String,
    val phaseProcessEntityList: MutableList<NewThreeStepPhaseBean>,
    val phaseTargetDesc: String,
    val phaseStatusDesc: String,
    val phaseTag: String,
    val hasPublishProduct: Boolean
) {

    /**
     * Decides from the stored index alone, without looking at the list.
     */
    fun isFirstPhase(): Boolean {
        return curPhaseIndex == 0
    }
}
