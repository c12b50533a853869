package com.jd.lib.startup

/**
 * Decides from a module's process list whether its onCreate runs in this process.
 */
interface StartupProcessMatcher {

    /**
     * @param target 模块方法中获取的进程
     */
    fun matches(target: List<String>) : Boolean
}
