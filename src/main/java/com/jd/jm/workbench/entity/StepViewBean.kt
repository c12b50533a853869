/*
 * Holds the values for one step view as an immutable data class; every field is a non-null val, so
 * a change means a new instance, for example through copy().
 */
package com.jd.jm.workbench.entity

/**
 * Generated equals, hashCode and copy cover all fifteen constructor fields, including the list.
 */
data class StepViewBean(
    val title: String,
    val taskDaysLeft: String,
    val shopLevel: String,
    val stepProcessEntityList: List<NewShopProcessEntity>,
    val rewardTitle: String,
    val packetCountOrUrl: String,
    val packetType: String,
    val packetDesc: String,
    val packetIsShowUp: Boolean,
    val btnText: String,
    val operationLink: String,
    val rewardPacketUp: String,
    val rewardPacketUpDesc: String,
    val rewardPacketIsShowUp: Boolean,
    val curPhaseId: String //当前阶段id
)
