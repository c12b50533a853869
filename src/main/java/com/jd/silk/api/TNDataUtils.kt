package com.jd.silk.api

import org.json.JSONObject

/** A card's data wrapped in the renderer's TNDataWrapper. */
class TNDataUtils {
    companion object {
        fun generateDataWrapper(data: JSONObject, raw: String): TNDataWrapper {
            val wrapper = TNDataWrapper()
            wrapper.updateData(data, raw)
            return wrapper
        }

        fun generateDataWrapper(raw: String): TNDataWrapper {
            val wrapper = TNDataWrapper()
            wrapper.updateData(raw)
            return wrapper
        }
    }
}
