package jd.dd.network.response

import com.google.gson.annotations.Expose
import java.io.Serializable

/**
 * Every field is nullable, so callers must handle a reply that omits any of them; Serializable
 * lets it travel in a Bundle.
 */
data class CommonSendCardData(
    @Expose
    val result: Boolean?,//True or false
    @Expose
    val text: String?, //text description
    @Expose
    val textc: String?, // text description color
    @Expose
    val tips: String? //above location text
) : Serializable
