/*
 * Serializable milestone workbench data, shaped like NewVenderMilestoneInfo but holding
 * NewVenderMilestone6 entries.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

/**
 * Every field may be null.
 */
data class NewVenderMilestoneInfo6(
    val title: String?,
    val titleTips: String?,
    val hasPublishProduct: Boolean?,
    val remainDays: Int?,
    val milestoneList: List<NewVenderMilestone6>?
) : Serializable
