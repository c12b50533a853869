/*
 * Immutable, Serializable holder of nullable growth advice values, including a list of
 * ThreeStepPhase entries.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class GrowthAdviceData(
    val newVenderBagUrl:String?,
    val newVenderAppTitle:String?,
    val level:Int?,
    val remainDays:Int?,
    val phaseList:List<ThreeStepPhase>?,
    val hasPublishProduct:Boolean?// 是否有上架商品
):Serializable
