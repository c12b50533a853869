/*
 * Holds one volatile supplier; isEnabled stays false until setSupplier installs one returning
 * true.
 */
package com.meltatix.net.http

object DebugSdkVip {
    @Volatile
    private var supplier: (() -> Boolean)? = null

    @JvmStatic
    fun setSupplier(supplier: () -> Boolean) {
        this.supplier = supplier
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return supplier?.invoke() == true
    }
}
