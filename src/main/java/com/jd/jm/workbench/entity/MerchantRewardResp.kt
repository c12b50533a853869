/*
 * Holds two nullable reward lists, available and invalid, in a Serializable response.
 */
package com.jd.jm.workbench.entity

import java.io.Serializable

data class MerchantRewardResp(val availableAwardList : List<RewardItem>?,val invalidAwardList : List<RewardItem>?)
    : Serializable
