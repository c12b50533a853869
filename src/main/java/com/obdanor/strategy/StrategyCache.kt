/*
 * Process-wide holder for the current strategy key, version and description, read lock-free
 * through volatile fields. Writes go only through clear or update, which set all three under one
 * lock.
 */
package com.obdanor.strategy

object StrategyCache {
    @Volatile
    var strategyKey: String? = null
        private set

    @Volatile
    var strategyVersion: String? = null
        private set

    @Volatile
    var strategyDesc: String? = null
        private set

    /**
     * Resets to empty strings rather than null, so after clear the fields read non-null, while
     * update may store nulls.
     */
    fun clear() {
        synchronized(this) {
            strategyKey = ""
            strategyVersion = ""
            strategyDesc = ""
        }
    }

    fun update(key: String?, version: String?, desc: String?) {
        synchronized(this) {
            strategyKey = key
            strategyVersion = version
            strategyDesc = desc
        }
    }
}
