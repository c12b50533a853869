/*
 * Holds memory use, memory limit and thread count as one serializable value.
 */
package jd.dd.waiter.v3.zscript

import java.io.Serializable

data class MyRuntimeInfo(
    val useMemory: Int,
    val maxMemory: Int,
    val useThread: Int
) : Serializable {
}
