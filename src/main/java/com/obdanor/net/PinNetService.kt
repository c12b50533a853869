package com.obdanor.net

import com.obdanor.repository.EncryptUserPinRepository
import com.obdanor.repository.ImPluginPinRepository
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import plugin.EncryptViewBean
import plugin.ImPluginPinViewBean

/**
 * The pin queries of plugins as streams for Java callers (the mini programs' JS APIs): the pin that
 * a plugin's sub account works under, and a customer's encrypted pin. Each stream gives one answer
 * on the main thread, or an error when the server gives none.
 */
object PinNetService {

    @JvmStatic
    fun fetchPin(subPin: String?, pluginCode: String?): Observable<ImPluginPinViewBean> =
        fromQuery { ImPluginPinRepository().getCurrentPin(subPin, pluginCode) }

    @JvmStatic
    fun fetchCustomerPin(pin: String?): Observable<EncryptViewBean> =
        fromQuery { EncryptUserPinRepository().encryptCustomerPin(pin) }

    private fun <T : Any> fromQuery(query: suspend () -> T?): Observable<T> = Observable.create { emitter ->
        CoroutineScope(Dispatchers.Main).launch {
            val answer = query()
            if (answer != null) {
                emitter.onNext(answer)
                emitter.onComplete()
            } else {
                emitter.tryOnError(IllegalStateException("no answer"))
            }
        }
    }
}
