/*
 * Enum whose value field carries each request source's numeric code.
 */
package com.obdanor.entity

/**
 * 请求来源，1--首页,2--营销中心
 */
enum class RequestSource(val value: Int) {
    // 首页
    JINGMAI_HOME(1),
    /**
     * Use value for the code, since ordinal starts at zero instead.
     */
    MARKETING_CENTER(2),
}
