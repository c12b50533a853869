/*
 * Matches a module's process list against the current process name, which is read once, lazily; an
 * empty list matches every process, and a failed lookup leaves the name empty.
 */
package com.jd.lib.startup

import com.jd.lib.ProcessUtils

class DefaultProcessMatcher : StartupProcessMatcher {
    private val currentProcess: String by lazy {
        var process = ""
        try {
            process = ProcessUtils.processName ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return@lazy process
    }

    override fun matches(target: List<String>): Boolean {
        return target.isEmpty() || target.contains(currentProcess)
    }
}
