package com.jd.lib.startup

import java.util.concurrent.Executor

/**
 * What StartupConfigBuilder collects: the modules to run, the executor for those that leave the
 * main thread, and the matcher that picks the processes a module runs in.
 */
class StartupConfig(
    val modules: List<StartupModule>?,
    val executor: Executor?,
    val processMatcher: StartupProcessMatcher?
)
