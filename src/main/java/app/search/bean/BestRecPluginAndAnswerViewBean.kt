package app.search.bean

import com.jm.jmsearch.aiSearch.entity.RouterMessage

/**
 * 最佳匹配插件以及回答
 */
data class BestRecPluginAndAnswerViewBean(
    val imgUrl:String?,
    val title:String?,
    val subTitle:String?,
    val routerMessage: RouterMessage?,
    val btnText:String?
)
