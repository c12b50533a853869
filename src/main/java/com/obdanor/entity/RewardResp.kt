/*
 * Reward response with a nullable AwardItem list; Java-serializing it requires serializable
 * AwardItem elements.
 */
package com.obdanor.entity

import java.io.Serializable

data class RewardResp(val availableAwardList: List<AwardItem>?) : Serializable
