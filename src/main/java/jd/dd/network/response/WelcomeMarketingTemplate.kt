package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * <p>
 *   欢迎语营销模板
 * </p>
 */
data class WelcomeMarketingTemplate(

    /**
     * 主键
     */
    @Expose
    @SerializedName("id")
    val id: Long = 0,

    /**
     * 欢迎语id
     */
    @Expose
    @SerializedName("welcomeMessageId")
    var welcomeMessageId: Long = 0,

    /**
     * 商家编号
     */
    @Expose
    @SerializedName("venderId")
    val venderId: String = "",

    /**
     * 模板参数
     */
    @Expose
    @SerializedName("templateParam")
    var templateParam: String = "",

    /**
     * 启用标识
     */
    @Expose
    @SerializedName("enableFlag")
    var enableFlag: Int = 0,

    /**
     * 有效标识
     */
    @Expose
    @SerializedName("activeFlag")
    val activeFlag: Int = 0,

    /**
     * 创建者
     */
    @Expose
    @SerializedName("createPin")
    val createPin: String = "",

    /**
     * 修改者
     */
    @Expose
    @SerializedName("lastUpdatePin")
    val lastUpdatePin: String = "",

    /**
     * 创建时间
     */
    @Expose
    @SerializedName("createTime")
    val createTime: Long = 0,

    /**
     * 修改时间
     */
    @Expose
    @SerializedName("lastUpdateTime")
    val lastUpdateTime: Long = 0

) : Serializable
