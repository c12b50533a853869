/*
 * Holds a graphic-text message body: the outer object wraps tplData, whose data list carries the
 * individual entries. The SerializedName keys bind each JSON field, and every field is nullable,
 * so absent keys stay null.
 */
package jd.dd.network.tcp.protocol.bodybean

import com.google.gson.annotations.SerializedName

/**
 *图文消息
 */
data class GraphicsTextData(
    @SerializedName("tplData")
    val tplData: TplData?
) {
    data class TplData(
        @SerializedName("message")
        val message: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("data")
        val data: List<Data>?
    )

    /**
     * One entry of TplData.data, with its content, thumbnail, size and type as sent.
     */
    data class Data(
        @SerializedName("content")
        val content: String?,
        @SerializedName("height")
        val height: Int?,
        @SerializedName("width")
        val width: Int?,
        @SerializedName("thumbnail")
        val thumbnail: String?,
        @SerializedName("type")
        val type: Int?
    )
}
