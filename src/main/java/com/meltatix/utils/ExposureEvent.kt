package com.meltatix.utils

/**
 * 曝光事件
 *
 * @property eventId 事件标识
 * @property elementId 元素ID
 * @property itemType 元素类型
 * @property timestamp 事件时间戳
 * @property extraParams 额外参数
 */
data class ExposureEvent(
    val eventId: String,
    val elementId: String,
    val itemType: String = "DEFAULT",
    val timestamp: Long = System.currentTimeMillis(),
    val extraParams: Map<String, Any> = emptyMap()
) {
    
    /**
     * 获取事件唯一键
     */
    fun toKey(): String = "$eventId|$elementId|$itemType"
}
