/*
 * Closes the loading dialog it was given once opening a plugin reports either success or failure,
 * whatever the failure code.
 */
package com.jm.jmsearch.aiSearch.adapter

import com.jm.ui.components.JmDialogView
import com.obdanor.entity.IPluginKitCallback
import com.obdanor.entity.JmPlugin

/**
 * 插件打开结束后关闭加载框
 */
class PluginDismissCallback(private val view: JmDialogView) : IPluginKitCallback {
    override fun onSuccess(plugin: JmPlugin) {
        view.dismiss()
    }

    override fun onFail(plugin: JmPlugin, code: Int) {
        view.dismiss()
    }
}
