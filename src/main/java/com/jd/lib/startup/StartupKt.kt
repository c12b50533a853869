/*
 * DSL entry point: applies init to a fresh StartupConfigBuilder and builds the config.
 */
package com.jd.lib.startup

fun buildStartupConfig(init: StartupConfigBuilder.() -> Unit): StartupConfig {
    val builder = StartupConfigBuilder().apply(init)
    return builder.build()
}
