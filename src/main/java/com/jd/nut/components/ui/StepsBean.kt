package com.jd.nut.components.ui

/**
 * Every field is nullable and defaults to null.
 */
data class StepsBean(
    /** 标题 */
    var title: String? = null,
    /** 描述 */
    var description: String? = null,
    /** 步骤状态，对应 [StepsState] */
    var state: StepsState? = null,
    /** 自定义步骤图标 */
    var icon: Int? = null,
)
