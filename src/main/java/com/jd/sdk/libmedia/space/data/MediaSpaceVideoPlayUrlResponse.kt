/*
 * Picks one playable URL from the JSON text in data.videoPlayUrl. parse reads that text's "data"
 * array of sources and prefers a "high" sharpness entry. Next it takes the first "low" or
 * "yuanhua" entry, then the first non-empty main_url. It returns an empty string when data or
 * videoPlayUrl is null or no entry qualifies. It throws JSONException when the text is not a JSON
 * object.
 */
package com.jd.sdk.libmedia.space.data

import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class MediaSpaceVideoPlayUrlResponse(
    var type: String? = "",//视频类型
    var data: MediaSpaceVideoPlayUrlData? = null
) : Serializable {

    @Throws(JSONException::class)
    fun parse(): String {
        var play = ""
        data?.videoPlayUrl?.let {
            val root = JSONObject(it)
            // first non-empty url, used when nothing better is found
            var defaultPlay = ""
            // first "low" or "yuanhua" url
            var fallbackPlay = ""
            val sourcesArray = root.optJSONArray("data")

            if (sourcesArray != null && sourcesArray.length() > 0) {
                var foundHigh = false
                for(i in 0 until sourcesArray.length()){
                    val json = sourcesArray.optJSONObject(i)
                    if (json != null) {
                        val sharpness = json.optString("sharpness", "")
                        // play is overwritten for each entry, so after the break it holds the high
                        // entry's main_url.
                        play = json.optString("main_url", "")
                        if (play.isNotEmpty() && defaultPlay.isEmpty()) {
                            defaultPlay = play
                        }
                        if (sharpness == "high") {//高清优先
                            foundHigh = true
                            break
                        }
                        if (sharpness == "low" && fallbackPlay.isEmpty()) {//取第一个低
                            fallbackPlay = play
                        } else if (sharpness == "yuanhua" && fallbackPlay.isEmpty()) {//取第一个原画
                            fallbackPlay = play
                        }
                    }
                }
                if (!foundHigh) {
                    play = fallbackPlay
                }
            }
            // For example, sources [medium:"m", high:""] break at high with play empty, so the
            // first non-empty url "m" is returned.
            if (play.isEmpty()) {
                play = defaultPlay
            }
        }
        return play
    }
}
