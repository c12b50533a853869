package com.obdanor.util

/**
 * 提供全局共享的ResourceHelper实例
 */
object ResourceHelperHolder {
    private val helperInstance: ResourceHelper = ResourceHelper()

    /**
     * The shared instance is created when this holder is first used, so the application must be
     * available by then.
     */
    val helper: ResourceHelper
        @JvmName("helperValue") get() = helperInstance

    @JvmStatic
    fun getHelper() = helperInstance

    @JvmStatic
    fun getInstance() = helperInstance

    const val EMPTY = ""
}
