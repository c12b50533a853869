/*
 * Wraps a TNLoadInfo in an object that can only be built through createPreConfig, because the
 * constructor is private.
 */
package com.jd.taronative.prebuild

import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo

class TNPreBuildConfig private constructor(val loadInfo: TNLoadInfo){

    companion object {
        fun createPreConfig(loadInfo: TNLoadInfo): TNPreBuildConfig{
            return TNPreBuildConfig(loadInfo = loadInfo)
        }
    }
}
