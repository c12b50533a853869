package com.meltatix.utils

/**
 * 曝光规则配置
 *
 * @property minVisiblePercent 最小可见比例 (0.0 - 1.0)
 * @property durationThreshold 停留时长阈值(毫秒)
 * @property isReportOnlyOnce 是否只上报一次
 * @property allowReReportAfterExit 退出后再次进入是否允许上报
 */
data class ExposureRule(
    val minVisiblePercent: Float = 0.5f,
    val durationThreshold: Long = 2000L,
    val isReportOnlyOnce: Boolean = false,
    val allowReReportAfterExit: Boolean = true
)
