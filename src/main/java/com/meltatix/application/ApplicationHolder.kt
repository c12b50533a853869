package com.meltatix.application

import android.app.Application

object ApplicationHolder {
    /**
     * installApplication must run before currentApplication, otherwise reading mApp throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mApp: Application

    @JvmStatic
    fun installApplication(application: Application){
        mApp = application
    }

    @JvmStatic
    fun getApplication(): Application = mApp

    /** The application as a property, as Kotlin callers read it. */
    val application: Application
        @JvmName("application") get() = mApp

    @JvmStatic
    fun currentApplication(): Application {
        return mApp
    }
}
