package com.obdanor.aigc

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.gson.reflect.TypeToken
import com.jd.jm.router.Router
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import java.lang.reflect.Type

/**
 * The switch of the AI assistant's float view (AiFloatView reads isViewVisible before it shows),
 * and the screen lifecycle hooks that ActivityLifecycleTracker forwards to it.
 */
object AigcViewSwitchHelper {

    @JvmStatic
    var isViewVisible: Boolean = false

    @JvmStatic
    fun updateVisibility(context: Context?, visible: Boolean) {
        isViewVisible = visible
    }

    /**
     * Asks the server whether the assistant is switched on for the signed-in user (after login and
     * after a role switch): status 1 shows the float view, any other status hides it; a failed
     * request leaves the switch as it is.
     */
    @JvmStatic
    fun refreshSwitch() {
        val request = object : ApiRequest<SwitchStatus>() {
            override fun getApi(): String = SWITCH_API

            override fun getBody(): String = "{\"pid\":\"2\",\"accessSystem\":\"2\"}"

            override fun getType(): Type = object : TypeToken<ApiResponse<SwitchStatus>>() {}.type
        }
        ApiManager.post(null, request) { response ->
            val status = response.data?.switchStatus
            if (response.success() && status != null) {
                isViewVisible = status == 1
            }
        }
    }

    /** Opens the assistant's chat page at [url] (the assistant's web page). */
    @JvmStatic
    fun openChat(context: Context, url: String? = null) {
        val bundle = Bundle()
        bundle.putString("webopenurl", url)
        bundle.putString("webtitleName", "智能助手")
        bundle.putBoolean("webneedShare", false)
        bundle.putBoolean("webneedlogin", true)
        Router.buildPostcard(context, "/JmWebview/AigcHelperActivity").withExtras(bundle).navigate()
    }

    private const val SWITCH_API = "dsm.support.superassist.SuperAssistantSwitchFacadeService.getSwitchStatus"

    @JvmStatic
    fun onActivityResumed(activity: Activity) {}

    @JvmStatic
    fun onActivityStopped(activity: Activity) {}

    @JvmStatic
    fun onActivityPostDestroyed(activity: Activity) {}

    /** The sentence that a web page asked the assistant to say (its mid_sentense), kept for the float view. */
    @JvmStatic
    var sentence: String? = null

    @JvmStatic
    fun showSentence(sentence: String) {
        this.sentence = sentence
    }

    /** The home screen page that the assistant is opened from (its accessPoint); null off the home screen. */
    enum class SenseType {
        HOME, SERVICES, CHAT, GROWTH, ME;

        fun valueCode(): String = name.lowercase()
    }

    @JvmStatic
    var senseType: SenseType? = null
        private set

    @JvmStatic
    fun switchSenseType(type: SenseType?) {
        senseType = type
    }

    /** Whether the assistant's banner over the home screen's bottom bar is showing or animating. */
    private var bannerActive = false

    @JvmStatic
    fun setBannerActive(active: Boolean) {
        bannerActive = active
    }
}
