/*
 * Immutable serializable response with a nullable display flag, texts, a JztModuleInfo list and a
 * JumpAgreement.
 */
package com.jd.jm.workbench.floor.model

import java.io.Serializable

data class JztDataResponse(
    val display: Boolean?,
    val name: String?,
    val value: String?,
    val moduleDesc:String ?,
    val modules: List<JztModuleInfo> ?,
    val jumpAgreement: JumpAgreement ?
) : Serializable
