/*
 * Serializable milestone record whose fields are all nullable, so readers must handle missing
 * values.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class NewVenderMilestone(
    val milestoneId: String?,
    val milestoneName: String?,
    val imageUrl: String?,
    val progressDesc: String?,
    val benefitDesc: String?,
    val selected: Boolean?
) : Serializable
