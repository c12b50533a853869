/*
 * Result of getProcessInfo: a TYPE_* flag, the package name and a nullable process name.
 */
package com.obdanor.process

data class ProcessInfo(
    val flag:Int,
    val pkgName:String,
    val processName:String?,
)
