package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 欢迎语营销模板参数
 */
data class WelcomeMarketingTemplateParam(
    /**
     * 背景图片地址
     */
    @Expose
    @SerializedName("bgUrl")
    var bgUrl: String = "",

    /**
     * 背景图片标题颜色
     */
    @Expose
    @SerializedName("titleColor")
    val titleColor: String = "",

    /**
     * 背景图片副标题颜色
     */
    @Expose
    @SerializedName("secondTitleColor")
    val secondTitleColor: String = "",

    /**
     * 背景按钮颜色
     */
    @Expose
    @SerializedName("btnBgColor")
    val btnBgColor: String = "",

    /**
     * 背景按钮文字颜色
     */
    @Expose
    @SerializedName("btnTextColor")
    val btnTextColor: String = "",

    /**
     * 是否使用统一样式
     */
    @Expose
    @SerializedName("useUnifiedStyle")
    var useUnifiedStyle: Boolean = false,

    /**
     * 欢迎语1标题
     */
    @Expose
    @SerializedName("title")
    var title: String = "",

    /**
     * 欢迎语1副标题
     */
    @Expose
    @SerializedName("secondTitle")
    var secondTitle: String = "",

    /**
     * 欢迎语1按钮
     */
    @Expose
    @SerializedName("btnText")
    val btnText: String = "",

    /**
     * 跳转外链
     */
    @Expose
    @SerializedName("jumpUrl")
    var jumpUrl: String = ""
) : Serializable {
}
