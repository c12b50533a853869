/*
 * Adapts the app to DsmConfigProvider: it hands out the application context, reads login values
 * from AccountHelper on each call without caching, and forwards events to VmpReporter. A missing
 * login helper yields null, or an empty A2.
 */
package com.obdanor.config

import android.app.Application
import android.content.Context

import com.jm.performance.buried.VmpReporter
import com.meltatix.account.AccountHelper
import com.meltatix.net.dsm.DsmConfigProvider

open class AppDsmProvider(context: Application) : DsmConfigProvider {
    var application: Application = context

    open fun getBelongType(): String? {
        return AccountHelper.getLoginHelper()?.belongType
    }

    override fun getContext(): Context {
        return application
    }

    /**
     * A fixed 1 is passed as the second argument.
     */
    override fun reportEvent(api: String, desc: String, message: String?) {
        VmpReporter.reportSysException(
            application,
            1,
            api,
            desc,
            message
        )
    }


    /**
     * 返回登录信息中的A2，没有时返回空字符串
     */
    override fun getA2(): String {
        return AccountHelper.getLoginHelper()?.loginSDKA2 ?: ""
    }

    /**
     * 登录信息中的DSM所属类型
     */
    override fun getDsmBelongType(): String? {
        return AccountHelper.getLoginHelper()?.dsmBelongType
    }

    /**
     * 是否支持Dsm
     */
    override fun  isDsmEnabled():Boolean{
        // Constant false; subclasses of this open class may override it.
        return false
    }



}
