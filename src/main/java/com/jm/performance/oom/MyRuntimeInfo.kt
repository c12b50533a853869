package com.jm.performance.oom

import java.io.Serializable

/**
 * runtime info 存储类
 * @param useMemory 当前进程已用内存大小
 * @param maxMemory 当前进程可用总内存大小
 * @param useThread 当前进程运行的线程数
 */
data class MyRuntimeInfo(
    val useMemory: Int,
    val maxMemory: Int,
    val useThread: Int,
    val javaMemory: Int,
) : Serializable
