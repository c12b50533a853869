package com.obdanor.ability.multimessage

import android.os.Handler
import android.os.Looper
import com.google.gson.reflect.TypeToken
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import com.obdanor.login.db.PinUserCache
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Asks the server which of the other accounts signed in on this device have unread messages, and
 * tells the listeners on the main thread (never from within the call). Nothing is asked when no
 * other account is signed in: the listeners then hear that there is nothing unread.
 */
object GetMultiStoreDsmHelper {
    const val API = "dsm.jm.message.MultiStoreProvider.getUnreadStatus"

    private val listeners = CopyOnWriteArrayList<StatusChangeListener>()

    fun addListener(listener: StatusChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: StatusChangeListener) {
        listeners.remove(listener)
    }

    /** Asks again and tells every listener. */
    fun refreshUnreadStatus() {
        request { hasUnread, list -> listeners.forEach { it.onStatusChanged(hasUnread, list) } }
    }

    /** Asks again and tells only [listener]. */
    fun requestStatus(listener: StatusChangeListener) {
        request { hasUnread, list -> listener.onStatusChanged(hasUnread, list) }
    }

    private fun request(answer: (Boolean, MutableList<MultiStoreUnread>?) -> Unit) {
        val cache = PinUserCache.getInstance5()
        val current = cache.currentUserPin
        val pins = cache.allUserInfos.orEmpty().mapNotNull { it.pin }
            .filter { !it.equals(current, ignoreCase = true) }
        val main = Handler(Looper.getMainLooper())
        if (pins.isEmpty()) {
            // answered later, as the server's answer would be: a listener may still be in its constructor
            main.post { answer(false, mutableListOf()) }
            return
        }
        ApiManager.enqueue(null, UnreadRequest(pins)) { response ->
            val list = if (response?.success() == true) response.data?.toMutableList() else null
            // the listeners update views and read the account cache as it is when they hear it
            main.post { answer(list?.any { it.unreadMark == true } ?: false, list) }
        }
    }

    private class UnreadType : TypeToken<ApiResponse<List<MultiStoreUnread>>>()

    private class UnreadRequest(private val pins: List<String>) : ApiRequest<List<MultiStoreUnread>>() {
        override fun getType(): Type = UnreadType().type

        override fun getApi(): String = API

        override fun getBody(): String = JSONObject().put("pins", JSONArray(pins)).toString()
    }
}
