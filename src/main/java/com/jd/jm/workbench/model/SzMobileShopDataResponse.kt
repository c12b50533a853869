/*
 * Serializable shop data payload whose module list may itself contain null entries, and whose
 * showHidden defaults to null when omitted.
 */
package com.jd.jm.workbench.model

import java.io.Serializable

data class SzMobileShopDataResponse(
    val displayRedPoint: Boolean?,
    val slide: Boolean?,
    val jumpAgreement: RuteMap?,
    val modules: List<SzShopDataModuleBean?>?,
    val updateTime: String?,
    val shopName: String?,
    val showHidden: Boolean? = null,
): Serializable
