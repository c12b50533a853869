/*
 * Sends client click statistics through a ClickStatProvider looked up from ExtProviders. The short
 * clickEvent overloads fill in a fixed page name and delegate to the five-argument form. That form
 * validates its input, builds a string map of pin, session, click time and extra params,
 * serializes it with the shared Gson and passes it to send. Failures end in an early return or a
 * swallowed exception.
 */
package jd.dd.monitor

import android.text.TextUtils

import app.context.AppContext

import com.google.gson.Gson
import com.jd.sdk.libbase.provider.ClickStatProvider
import com.jd.sdk.libbase.provider.ExtProviders
import com.jd.sdk.libbase.utils.GsonUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.ReplaceWith
import kotlin.jvm.JvmStatic

/**
 * 用于采集一些客户端的操作行为数据
 */
@Deprecated("京麦注入的实现已经 Deprecated，这里同步 Deprecated", ReplaceWith("jd.dd.waiter.util.StaticUtil"))
object KfBizStatistic {
    private val gson: Gson = GsonUtils.getInstance().plainGson

    /**
     * 点击事件
     */
    @Deprecated("京麦注入的实现已经 Deprecated，这里同步 Deprecated", ReplaceWith("statClick(eventId, pin, sessionId)", "jd.dd.waiter.util.StaticUtil.statClick"))
    @JvmStatic
    fun clickEvent(eventId: String?, pin: String?, sessionId: String?) {
        // Both short overloads report under this fixed page name with no extra params; this one
        // also passes the session id.
        val pageName = "DDStrongNotice_View"
        clickEvent(eventId, pageName, pin, sessionId, null)
    }

    private fun send(eventId: String?, json: String, pageName: String) {
        val clickStatProvider =
            ExtProviders.instance.getProvider(ClickStatProvider::class.java) as ClickStatProvider?
        clickStatProvider ?: return

        // Nothing is sent when no provider is registered, no application is available or eventId
        // is empty; eventId!! is only reached after that emptiness check.
        val application = AppContext.getApplication() ?: return
        if (TextUtils.isEmpty(eventId)) return
        clickStatProvider.sendClickData(application, eventId!!, json, pageName)
    }

    /**
     * 点击事件
     */
    @Deprecated("京麦注入的实现已经 Deprecated，这里同步 Deprecated", ReplaceWith("statClick(eventId, pin)", "jd.dd.waiter.util.StaticUtil.statClick"))
    @JvmStatic
    fun clickEvent(eventId: String?, pin: String?) {
        val pageName = "DDStrongNotice_View"
        clickEvent(eventId, pageName, pin, null, null)
    }

    @JvmStatic
    fun clickEvent(
        eventId: String?, pageName: String?, pin: String?,
        sessionId: String?,
        params: Map<String, Any?>?
    ) {
        try {
            if (TextUtils.isEmpty(eventId)) {
                return
            }
            // A missing or empty pin drops the event entirely, even when a session id and params
            // are present.
            if (TextUtils.isEmpty(pin)) {
                return
            }
            val infoData: MutableMap<String, String> = mutableMapOf()
            if (pin != null) {
                infoData["pin"] = pin
            }
            if (sessionId != null) {
                infoData["session_id"] = sessionId
            }
            // click_time is taken at call time, with second precision and the device's default
            // locale.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            infoData["click_time"] = sdf.format(Date())
            if (params != null) {
                // Extra params are written after the fixed keys, so a param named pin, session_id
                // or click_time overwrites them; null values become the text null.
                for (entry in params.entries) {
                    infoData[entry.key] = entry.value?.toString() ?: "null"
                }
            }
            val json = gson.toJson(infoData)
            // A null pageName is passed on as an empty string.
            send(eventId, json, pageName ?: "")
        } catch (e: Exception) {
        }
    }
}
