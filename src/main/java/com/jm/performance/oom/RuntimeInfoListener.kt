/*
 * Callback that receives each runtime snapshot gathered by RuntimeInfoMonitor.
 */
package com.jm.performance.oom

interface RuntimeInfoListener {
    fun onRuntimeInfo(info: MyRuntimeInfo)
}
