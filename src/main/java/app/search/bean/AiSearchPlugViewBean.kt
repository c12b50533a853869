package app.search.bean

import com.jm.jmsearch.aiSearch.entity.RouterMessage

/**
 * 插件列表view数据
 */
data class AiSearchPlugViewBean(
    val icon: String?,
    val title: String?,
    val avgScore: String,
    val useCount: String,
    val supportSense: MutableList<String>?,
    val routerMessage: RouterMessage?
)
