package jsbridge

import logging.Logger3
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands a web page's call to Flutter (its api and parameters) to the Flutter pages' bridge
 * channels that are attached; with none attached the call is logged and dropped.
 */
object JsBridge {
    private val listeners = CopyOnWriteArrayList<JsBridgeListener>()

    @JvmStatic
    fun register(listener: JsBridgeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    fun unregister(listener: JsBridgeListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun invoke(api: String, params: Map<String, Any>) {
        if (listeners.isEmpty()) Logger3.logDebug { "no Flutter page listens; $api not delivered" }
        listeners.forEach { it.dispatchAction(api, params) }
    }
}
