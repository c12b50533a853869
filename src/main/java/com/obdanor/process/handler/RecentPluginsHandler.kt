package com.obdanor.process.handler

import com.alibaba.fastjson.JSON
import com.obdanor.process.ProcessCallback
import com.obdanor.process.ProcessHandler
import com.obdanor.repository.PluginRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * "getRecentPlugins" (ProcessLauncher.getRecentPlugins, the plugin page panel's recent row): the
 * account's recently used plugins from PluginRepository, answered as a JSON list of
 * {serviceCode, serviceName, iconUrl}; an empty list when the server gives none.
 */
class RecentPluginsHandler : ProcessHandler {
    private val repository = PluginRepository()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun handle(action: String?, data: String?, callback: ProcessCallback) {
        scope.launch {
            callback.onResult(true, JSON.toJSONString(repository.fetchRecentUsePluginsSuspend()))
        }
    }
}
