package com.meltatix.utils

import org.json.JSONObject

/**
 * JSON helpers under the name the bridge handlers and uploaders use.
 */
object JsonUtils {
    @JvmStatic
    fun toMap(json: JSONObject): Map<String, String> = JsonUtils2.toMap(json)

    /** The boolean under [key] in the JSON text [contents], or [fallback]. */
    @JvmStatic
    fun getBoolean(contents: String?, key: String, fallback: Boolean): Boolean = try {
        JSONObject(contents ?: "").optBoolean(key, fallback)
    } catch (e: Exception) {
        fallback
    }
}
