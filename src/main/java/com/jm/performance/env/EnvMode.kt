/*
 * Describes an environment mode as an overridable integer plus capability flags. Its 0, 1 and 2
 * match EnvHelper's release, pre-release and test states.
 */
package com.jm.performance.env

/**
 * 环境模式描述
 */
open class EnvMode {
    companion object {
        /**
         * 默认
         */
        const val MODE_RELEASE = 0

        /**
         * 预发布
         */
        const val MODE_DEBUG = 1

        /**
         * 测试
         */
        const val MODE_BETA = 2

        /**
         * 其他未知模式
         */
        const val MODE_OTHER = 3
    }

    open val mode: Int = MODE_RELEASE

    /**
     * 当前模式是否支持
     */
    open fun isSupported() = true

    /**
     * 当前模式下是否有特殊功能
     */
    open fun isFeatureEnabled() = false
}
