/*
 * Immutable serializable response holding identifiers, a template key and details.
 */
package com.obdanor.entity

import java.io.Serializable

/**
 * supportClose is a nullable Boolean, so null is distinct from false.
 */
data class InspireResp(
    val instanceId:String?,
    val finesseId:String?,
    val inspireId:String?,
    val templateKey:String?,
    val supportClose:Boolean?,
    val instanceDetail:List<InstanceDetail>?
) : Serializable
