/*
 * Decides whether to downgrade: true if the global fallback switch is on or any given check
 * returns true.
 */
package jd.dd.waiter.v3.tn

import jd.dd.v3.utils.FallbackSwitch

object TNDowngrade {

    @JvmStatic
    fun isDowngrade(templateCheck: () -> Boolean): Boolean {
        return isDowngrade(listOf(templateCheck))
    }

    @JvmStatic
    @JvmOverloads
    fun isDowngrade(templateChecks: List<() -> Boolean> = emptyList()): Boolean {
        if (FallbackSwitch.downgradeTNModule()) return true
        for (templateCheck in templateChecks) {
            // Stops at the first true check.
            if (templateCheck.invoke()) return true
        }
        return false
    }
}
