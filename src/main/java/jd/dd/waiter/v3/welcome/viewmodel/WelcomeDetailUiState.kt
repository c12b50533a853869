/*
 * Holds the welcome detail state in one Serializable data class, so a changed state can be made
 * with copy and written through Java serialization.
 */
package jd.dd.waiter.v3.welcome.viewmodel

import java.io.Serializable
import jd.dd.network.response.WelcomeMarketingTemplate

/**
 * Mixes var and val fields: a var changes in place on the same instance, while a val changes only
 * through copy. Serialization throws if the stored marketingTemplate isn't itself Serializable.
 */
data class WelcomeDetailUiState(
    var type: Int = 0,
    /** 卡片标题 */
    var titleText: String = "",
    /** 卡片提示 */
    var tips: String = "",
    /** 是否可编辑卡片标题 */
    val isEditable: Boolean = false,
    /** 卡片标题输入框文字 */
    val titleInputText: String? = null,
    /** 卡片内容输入框文字 */
    val contentInputText: String = "",
    /** 前端是否进入接待 */
    val isOpen: Boolean = false,

    /** 营销话术进入的时候是否展示 */
    var isMarketingShow:Boolean = false,
    val isMarketingOpen: Boolean = false,


    /** 常见问题列表数量 */
    val issuesCount: Int = 0,
    /** 营销话术-营销素材相关 */
    val marketingTemplate: WelcomeMarketingTemplate? = null,

    /** 常见问题数量 */
    val faqCount: String = ""
): Serializable
