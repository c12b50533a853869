/*
 * Receives plugin open results from the plugin service, ignoring both success and failure.
 */
package com.jd.jm.cbench.activity

import com.obdanor.entity.IPluginKitCallback
import com.obdanor.entity.JmPlugin

/**
 *
 * 插件回调
 */
class PluginKitCallback : IPluginKitCallback {
    override fun onSuccess(pluginParam: JmPlugin) {}
    override fun onFail(pluginParam: JmPlugin, code: Int) {}
}
