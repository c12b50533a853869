package com.jm.performance.util

/**
 * Memory figures of this process.
 */
object MemoryUtil {

    /** The Java heap in use, in KB. */
    @JvmStatic
    fun getUsedMemory(): Long {
        val runtime = Runtime.getRuntime()
        return (runtime.totalMemory() - runtime.freeMemory()) / 1024
    }
}
