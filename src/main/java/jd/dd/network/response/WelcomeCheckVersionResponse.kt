package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 欢迎页-版本检测响应
 */
class WelcomeCheckVersionResponse(

    @Expose
    @SerializedName("version")
    val version: Int = 0,

    @Expose
    @SerializedName("switchEnable")
    val switchEnable: Boolean = false,

    @Expose
    @SerializedName("readGuide")
    val readGuide: Boolean = false,

    /** 标示用户是否完成问卷调查 */
    @Expose
    @SerializedName("fillQuestionnaire")
    val fillQuestionnaire: Boolean = false,
) : Serializable
