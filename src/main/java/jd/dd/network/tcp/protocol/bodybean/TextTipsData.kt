/*
 * Models a tips message whose template holds a list of segments, each typed as text or button and
 * carrying a jump mode and target addresses.
 */
package jd.dd.network.tcp.protocol.bodybean

import com.google.gson.annotations.SerializedName
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * 消息内容
 */
class TextTipsData {
    @SerializedName("tplData")
    var tplData: TplData? = null
        /**
         * Outside code can read tplData but not assign it; Gson fills the field by reflection.
         */
        private set

    data class TplData(
        @SerializedName("msgData")
        val msgData: List<MsgData>? = null
    )

    /**
     * jumpType defaults to 0, which matches neither TO_URL nor SEND_EVENT_MESSAGE.
     */
    data class MsgData(
      @SerializedName("content")
      val content: String? = null,
      @SerializedName("type")
      val type: String? = null,
      @SerializedName("jumpType")
      val jumpType: Int = 0,
      @SerializedName("url")
      val url: String? = null,
      @SerializedName("flutterUrl")
      val flutterUrl: String? = null
    )

    companion object {
        const val TEXT = "text" // 文本
        const val BUTTON = "button" // 按钮
        const val SEND_EVENT_MESSAGE = 2 // 发送事件消息
        const val TO_URL = 1  // 跳转到 URL

        /**
         * These marker annotations have no members and are dropped after compilation.
         */
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class JumpType {}


        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class MsgDataType {}
    }
}
