/*
 * Maps each reward item kind, by red envelope count, to an integer type code.
 */
package com.jd.jm.workbench.entity

enum class RewardItemType(val type: Int) {
    ONE_RED_ENVELOPE(0),    // 任务奖励-单个红包
    TWO_OR_MORE_RED_ENVELOPES(1) // 任务奖励-两个及以上红包
}
