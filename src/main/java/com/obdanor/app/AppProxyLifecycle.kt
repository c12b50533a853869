/*
 * Application lifecycle callbacks a proxy receives: only onBaseContextAttached, onCreate and
 * onTerminate must be implemented, and the memory and configuration hooks default to doing
 * nothing.
 */
package com.obdanor.app

import java.lang.reflect.InvocationTargetException

/**
 * 代理 application 的生命周期
 */
interface AppProxyLifecycle {
    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun onBaseContextAttached()

    fun onCreate()

    fun onTerminate()

    fun onTrimMemory(level:Int){}

    fun onTrimMemory(){}

    fun onLowMemory(){}

    fun onConfigurationChanged(){}
}
