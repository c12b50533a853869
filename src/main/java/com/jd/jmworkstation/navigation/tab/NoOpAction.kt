/*
 * A shared no-argument action that does nothing when invoked.
 */
package com.jd.jmworkstation.navigation.tab

object NoOpAction : () -> Unit {
    override fun invoke() {
        // 空实现
    }
}
