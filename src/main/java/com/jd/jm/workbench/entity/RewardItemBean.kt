package com.jd.jm.workbench.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
 *  奖励弹框
 */
data class RewardItemBean(
        val img :String,
        val badge :String,
        val title :String,
        val content :String,
        val buttonText :String,
        val jumpUrl :String,
        val bonusType :Int,
        val awardStatus: Int?,
        val newStatus: Int?,
        override val itemType: Int = 1
) : MultiItemEntity,
    Serializable{
}
