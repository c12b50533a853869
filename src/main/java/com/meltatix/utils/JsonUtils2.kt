package com.meltatix.utils

import com.meltatix.net.dsm.ApiManager
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/** The array's entries as strings (a null entry as "null"). */
fun JSONArray.toStringList(): List<String> = (0 until length()).map { getString(it) }

/**
 * JSON helpers and the addresses of the app's gateway calls.
 */
object JsonUtils2 {
    private const val RATING_PAGE = "https://portal.example/mobile/rating.html?url="
    private const val HELP_CENTER_PAGE = "https://portal.example/mobile/help.html"

    @Volatile
    private var gatewayUrl: String? = null

    /** Takes the gateway's address from the API config (or the jm.api.host setting). */
    @JvmStatic
    fun init() {
        val host = System.getProperty("jm.api.host")?.takeIf { it.isNotEmpty() }
            ?: runCatching { ApiManager.getApiConfig()?.host }.getOrNull()
        if (!host.isNullOrEmpty()) {
            gatewayUrl = (if (host.endsWith("/")) host else "$host/") + "routerjson"
        }
    }

    /**
     * The URL that the gateway call of the command goes to. Every command goes to the one gateway,
     * which tells them apart by the method parameter of the request.
     */
    @JvmStatic
    fun getCmdName(cmd: Int): String {
        if (gatewayUrl == null) init()
        return gatewayUrl ?: ""
    }

    /** The page that rates the page at [linkUrl]. */
    @JvmStatic
    fun getRatingUrl(linkUrl: String?): String = RATING_PAGE + URLEncoder.encode(linkUrl ?: "", "UTF-8")

    /** The help center page (the workbench's data item descriptions). */
    @JvmStatic
    fun helpCenterUrl(): String = HELP_CENTER_PAGE

    @JvmStatic
    fun toList(array: JSONArray): List<String> = array.toStringList()

    /** The object's top-level entries, each value as text. */
    @JvmStatic
    fun toMap(json: JSONObject): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        for (key in json.keys()) {
            map[key] = json.optString(key)
        }
        return map
    }
}
