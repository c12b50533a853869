package com.obdanor.process

/**
 * Told by ProcessHelper.handleProcessType which kind of process runs: the main one, or another
 * (type is one of the ProcessHelper TYPE_ constants).
 */
interface ProcessTypeCallback {

    fun onMainProcess() {}

    fun onProcessType(type: Int, packageName: String?, processName: String?) {}
}
