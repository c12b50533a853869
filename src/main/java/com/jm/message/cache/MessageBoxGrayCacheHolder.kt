/*
 * Holds one GrayFlagCache, built on first access from the current Application.
 */
package com.jm.message.cache

import android.app.Application
import com.meltatix.application.ApplicationHolder

object MessageBoxGrayCacheHolder {

    val cache: GrayFlagCache by lazy {
        GrayFlagCache(ApplicationHolder.currentApplication() as Application)
    }

}
