package com.jd.jm.router

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to DorsaLia's initRouter that reads and writes it through DorsaLia's
 * static accessors on the bound receiver.
 */
internal class DorsaLiaInit1(dorsaLia: DorsaLia) : MutablePropertyReference0Impl(
        dorsaLia, DorsaLia::class.java, "initRouter", "getInitRouter()Ljava/lang/Class;", 0
) {
    override fun get(): Any? {
        return DorsaLia.getInitRouter(receiver as DorsaLia)
    }

    override fun set(value: Any?) {
        // A null value is passed through; any other non-Class value throws ClassCastException.
        DorsaLia.setInitRouter(receiver as DorsaLia, value as Class<*>?)
    }
}
