package com.jd.jmworkstation.performance

import android.app.Application
import appcontext.AppContextHolder
import performance.AppInfo

/**
 * The app's basic parameters for the performance SDK: the application, its name and version.
 */
class BasicParamProvider : AppInfo {

    override fun getApplication(): Application? = AppContextHolder.getContext()?.applicationContext as? Application

    override fun getAppName(): String = getApplication()?.packageName ?: ""

    override fun getVersionName(): String? = getApplication()?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }

    override fun getVersionCode(): Int = getApplication()?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionCode } ?: 0
}
