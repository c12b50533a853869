/*
 * Describes one new-shop process step: text, identifiers, status, selected and unselected
 * background ids and image URL.
 */
package com.jd.jm.workbench.entity

/**
 * Every field has a default, so a bare constructor gives blank strings, zero ids, PENDING status
 * and not selected.
 */
data class NewShopProcessEntity(
    val stepCount : String = "",

    val title : String = "",

    val detail : String = "",

    val phaseID : String = "",

    val stageCode : String = "",

    val stepStatus : NewShopTaskStepsStatus = NewShopTaskStepsStatus.PENDING,

    val selectBGID : Int = 0,

    val unSelectBGID : Int = 0,

    val isSelected: Boolean = false,

    val stageImgUrl : String = "",
)
