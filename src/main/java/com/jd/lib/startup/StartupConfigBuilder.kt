/*
 * Collects modules, executor and process matcher through setters and passes them to StartupConfig
 * on build(); any setter that is not called leaves its value null.
 */
package com.jd.lib.startup

import java.util.concurrent.Executor

class StartupConfigBuilder {
    private var modules: List<StartupModule>? = null
    private var executor: Executor? = null
    private var processMatcher: StartupProcessMatcher? = null

    fun build(): StartupConfig{
        return StartupConfig(modules, executor, processMatcher)
    }
    fun setExecutor(executor: Executor) {
        this.executor = executor
    }

    /**
     * Copies the varargs into a new mutable list, so calling this again replaces the modules
     * instead of appending.
     */
    fun setModules(vararg modules: StartupModule) {
        val list:MutableList<StartupModule> = mutableListOf<StartupModule>()
        list.addAll(modules)
        this.modules = list
    }

    fun setProcessMatcher(processMatcher: StartupProcessMatcher) {
        this.processMatcher = processMatcher
    }
}
