package jd.dd.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jd.dd.network.http.entity.RelationQuestionEntity

/**
 * 接待规则 迎宾语
 */
data class WelcomeQueryResponse(
    @Expose
    @SerializedName("id")
    var  id: Long = 0L,
    @Expose
    @SerializedName("venderId")
    val venderId: String = "",
    /**
     * 迎宾标题
     */
    @Expose
    @SerializedName("welcomeTitle")
    val welcomeTitle: String? = null,
    /**
     * 迎宾语内容
     */
    @Expose
    @SerializedName("content")
    val content: String = "",
    /**
     * 迎宾语使能标志
     */
    @Expose
    @SerializedName("enableFlag")
    val enableFlag: Int = 0,
    /**
     * 迎宾语类型
     */
    @Expose
    @SerializedName("welcomeType")
    val welcomeType: String = "",

    @Expose
    @SerializedName("faqIds")
    var faqIds: String = "",

    @Expose
    @SerializedName("faqs")
    var faqs: List<RelationQuestionEntity>  = emptyList(),

    @Expose
    @SerializedName("messageType")
    val messageType: Int = -1,

    @Expose
    @SerializedName("marketingTemplate")
    var marketingTemplate: WelcomeMarketingTemplate? = null,
) : Serializable {
}
