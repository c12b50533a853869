/*
 * Gives AppLifeHost implementations empty terminate, trim-memory and low-memory callbacks, so
 * subclasses override only what they need.
 */
package com.meltatix.application

import android.app.Application

/**
 * Description : 应用的生命周期实现类，通用实现
 */
abstract class AbsAppLife : AppLifeHost {
    override fun onTerminate(context: Application?) {

    }

    override fun onTrimMemory(level: Int) {

    }

    override fun onLowMemory() {

    }
}
