/*
 * Sends click statistics events that carry the user pin, through an externally registered
 * click-stat provider. clickEvent builds a one-entry JSON object from the pin and hands it to
 * send. send quietly drops the event when no provider is registered, no application is available
 * or the event id is empty.
 */
package com.jd.sdk.libmedia.monitor

import android.app.Application
import android.text.TextUtils
import com.google.gson.Gson
import com.jd.sdk.libbase.provider.ClickStatProvider
import com.jd.sdk.libbase.provider.ExtProviders
import com.jd.sdk.libbase.utils.GsonUtils
import app.context.AppContext

object MsBizStatics {

    const val EVENT_MEDIA_SPACE_ENTRY_CLICK = "Dongdong_imgVidSpace_Click" // 图片视频空间入口点击
    const val EVENT_IMAGE_SPACE_SEND_CLICK = "Dongdong_imgSpace_Send" // 图片空间的发送按钮点击
    const val EVENT_IMAGE_SPACE_SEARCH_CLICK = "Dongdong_imgSpace_Search" // 图片空间的搜索点击
    const val EVENT_VIDEO_SPACE_SEND_CLICK = "Dongdong_vidSpace_Send" // 视频空间的发送按钮点击
    const val EVENT_VIDEO_SPACE_SEARCH_CLICK = "Dongdong_vidSpace_Search" // 视频空间的搜索点击

    /**
     * 埋点json 处理工具
     */
    private val gson: Gson = GsonUtils
        .getInstance()
        .plainGson

    /**
     * 埋点
     *
     * @param event 事件 id
     * @param pin   pin
     */
    @JvmStatic
    fun clickEvent(event: String, pin: String?) {
        // Any Exception raised while building or sending is caught and dropped here, so it does
        // not reach the caller.
        try {
            // A null or empty pin sends nothing.
            if (TextUtils.isEmpty(pin)) {
                return
            }
            val params = HashMap<String, String>()
            params["pin"] = pin!!
            // For pin "abc" this produces {"pin":"abc"}.
            val json = gson.toJson(params)
            send(event, json)
        } catch (ignore: Exception) {
        }
    }

    private fun send(event: String, json: String) {
        val provider = ExtProviders.instance
            .getProvider<ClickStatProvider>(ClickStatProvider::class.java)
        if (provider == null) {
            return
        }
        val application: Application = AppContext.getApplication() ?: return
        if (TextUtils.isEmpty(event)) {
            return
        }
        provider.sendClickData(application, event, json, "")
    }
}
