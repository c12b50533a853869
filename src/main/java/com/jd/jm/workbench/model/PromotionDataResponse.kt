/*
 * Serializable promotion data payload pairing an optional jump target with a nullable list of
 * PromotionDataModuleBean modules.
 */
package com.jd.jm.workbench.model

import com.jd.jm.cbench.entity.JumpAgreement
import java.io.Serializable

data class PromotionDataResponse(
    val jumpAgreement: JumpAgreement?,
    val moduleDesc: String?,
    val display: Boolean?,
    val name: String?,
    val value: String?,
    val modules: List<PromotionDataModuleBean>?
): Serializable
