/*
 * Wraps an Int code for a statistics time range as an inline value class, with named constants and
 * a Chinese display label for each.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.Immutable

@Immutable
@JvmInline
value class StatisticsPeriod(val value: Int) {
    /**
     * Codes run from 0 to 10 with no gaps; adding a constant also needs a matching branch in
     * toString().
     */
    companion object{
        val common = StatisticsPeriod(0)
        val daily = StatisticsPeriod( 1)
        val weekly = StatisticsPeriod( 2)
        val monthly = StatisticsPeriod( 3)
        val quarterly = StatisticsPeriod( 4)
        val custom = StatisticsPeriod( 5)
        val realtime = StatisticsPeriod( 6)
        val yesterday = StatisticsPeriod( 7)
        val last7Days = StatisticsPeriod( 8)
        val last30Days = StatisticsPeriod( 9)
        val thisMonth = StatisticsPeriod( 10)
    }
    /**
     * Matches by value equality against the constants, so any other code, such as
     * StatisticsPeriod(11), yields an empty string.
     */
    override fun toString(): String = when (this) {
        common -> "常用"
        daily -> "按天"
        weekly -> "按周"
        monthly -> "按月"
        quarterly -> "按季"
        custom -> "自定义"
        realtime -> "实时 / 较昨天"
        yesterday -> "昨日 / 较前一天"
        last7Days -> "近 7 天 / 7 天环比"
        last30Days -> "近 30 天 / 30 天环比"
        thisMonth -> "本月 / 月同比"
        else -> ""
    }
}
