/*
 * Bundles a title, a more-text label and two RewardItemBean lists, rewardList and usedRewardList,
 * into one Serializable value.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class RewardViewBean(
    val title: String,
    val moreText: String,
    val rewardList: List<RewardItemBean>,
    val usedRewardList: List<RewardItemBean>
) : Serializable
