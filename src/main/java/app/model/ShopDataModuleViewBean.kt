package app.model

/**
 * ViewBean 类：推广通详情模块信息（用于 UI 展示）
 *
 * @param moduleId 模块 ID，用于唯一标识模块
 * @param moduleTitle 模块标题，用于 UI 展示模块名称
 * @param infosBean 模块内的数据项列表，每个数据项为 [ShopDataSetViewBean]
 */
data class ShopDataModuleViewBean(
    val moduleId: String,                  // 模块 ID
    val moduleTitle: String,               // 模块标题
    val infosBean: List<ShopDataSetViewBean>// 数据项列表
)
