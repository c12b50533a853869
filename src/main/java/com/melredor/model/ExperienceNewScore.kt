package com.melredor.model

/**
 * Nullable form of the experience score; every field may be absent.
 */
data class ExperienceNewScore(
        val name:String?,//经验新值名称
        val value:String?,//经验新值
        val desc:String?,//经验新值描述
        val yestodayRate:String?,//经验新值前一天差值
        val rateFormat:String?,//对应显示到风向标时应取#拼接yestodayRate 格式支持“ <>={}”等
        val tabLimit:String?,//显示打bage的限制
        val url:String?,//页面跳转链接
)
