package com.obdanor.process.handler

import android.content.Context
import com.alibaba.fastjson.JSON
import com.obdanor.entity.DDParam
import com.obdanor.mutual.MutualRouter
import com.obdanor.process.ProcessCallback
import com.obdanor.process.ProcessHandler
import com.obdanor.repository.EncryptUserPinRepository
import com.obdanor.repository.ImPluginPinRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The chat page bridge's calls into the main process (DongdongHandler through ProcessLauncher):
 * "queryCurrentPin" {waiterPin, pluginCode} answers the plugin's pin of the waiter account
 * (ImPluginPinRepository), "queryCustomerPin" (the customer's pin) its encrypted pin
 * (EncryptUserPinRepository); either fails when the server gives none. "sendDDMsg" hands the
 * page's message, with its waiter pin, to the chat's mutual processor.
 */
class DDPinHandler : ProcessHandler {
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    override fun handleWithContext(context: Context, action: String, data: String?, callback: ProcessCallback) {
        when (action) {
            "queryCurrentPin" -> scope.launch {
                val param = JSON.parseObject(data)
                val bean = ImPluginPinRepository().getCurrentPin(param.getString("waiterPin"), param.getString("pluginCode"))
                callback.onResult(bean != null, bean?.pin)
            }
            "queryCustomerPin" -> scope.launch {
                val bean = EncryptUserPinRepository().encryptCustomerPin(data)
                callback.onResult(bean != null, bean?.encryptPin)
            }
            "sendDDMsg" -> {
                val ddParam = DDParam()
                ddParam.waiterPin = JSON.parseObject(data).getString("waiterPin")
                MutualRouter.openWithDDParam(context, action, data, ddParam)
                callback.onResult(true, null)
            }
        }
    }
}
