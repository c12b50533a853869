package com.obdanor.util

/**
 * 提供全局共享的ResourceHelper实例
 */
private val helper: ResourceHelper = ResourceHelper()
/**
 * The shared instance is created when this file's top-level properties are first initialised, so
 * the application must be available by then.
 */
fun getHelper() = helper
const val EMPTY = ""
