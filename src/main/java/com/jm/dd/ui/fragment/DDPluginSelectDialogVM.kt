/*
 * Asks the repository to make a plugin the default for a waiter's category and exposes the outcome
 * through setDefaultResult. The call runs through a CoroutineManager, and its callback posts true
 * or false. Only on success does it also record the new default locally in DDRepository, so the
 * local copy changes only after the repository reports success.
 */
package com.jm.dd.ui.fragment

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.jm.dd.model.DDRepository
import com.jm.dd.repository.SetImDefaultPluginRepository
import com.obdanor.app.JmAppProxy
import com.obdanor.login.db.PinUserCache
import com.obdanor.protocol.buf.ImPluginBuf
import com.meltatix.utils.CoroutineManager

class DDPluginSelectDialogVM(val app: Application) : AndroidViewModel(app) {
    private val pluginRepo = SetImDefaultPluginRepository()

    /**
     * Observers receive false for a null or false repository result and true only on success.
     */
    val setDefaultResult = MutableLiveData<Boolean>()
    fun setImDefaultPlugin(waiterPin: String, category: String, serviceCode: String) {
        // Resolves the sub-pin from the cache; it is the third argument passed to the repository.
        val subPin = PinUserCache.getPinOf(waiterPin)
        val req = ImPluginBuf.SetDefaultImPluginReq.newBuilder()
        req.categoryCode = category
        req.pluginCode = serviceCode
        req.subPin = subPin
        val coroutineManager = CoroutineManager()
        // Passes category, serviceCode and subPin in as p1, p2 and p3 for the repository call,
        // then hands its result to the callback.
        coroutineManager.executeWithParams3(category, serviceCode, subPin, { p1, p2, p3 ->
            pluginRepo.getImDefaultPluginData(p1, p2, p3)
        }, object : CoroutineManager.ResultCallback<Boolean?> {
            override fun onResult(t: Boolean?) {
                // A null result is treated the same as an explicit false.
                if (t == null || !t) {
                    setDefaultResult.postValue(false)
                } else {
                    setDefaultResult.postValue(true)
                    // The DDRepository lookup may return null, in which case the local update is
                    // skipped while true is still posted.
                    val repository = JmAppProxy.getRepository(DDRepository::class.java)
                    repository?.setDefaultLocal(waiterPin, category, serviceCode)
                }
            }
        }, true)
    }
}
