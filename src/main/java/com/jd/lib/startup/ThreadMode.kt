/*
 * Chooses where StartupJob runs a module: on the main thread or on the executor.
 */
package com.jd.lib.startup

enum class ThreadMode {
    MAIN,
    BACKGROUND
}
