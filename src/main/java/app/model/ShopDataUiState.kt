package app.model

/**
 * UI 状态数据类：用于封装“推广通”页面的整体状态（用于 UI 展示）
 *
 * 提供不可变字段：
 *  - isLoading: 是否处于加载状态
 *  - modules: 模块列表
 *  - error: 错误信息（如有）
 *
 * 默认构造函数：
 *  - isLoading 默认 false
 *  - modules 默认空列表
 *  - error 默认 null
 */
data class ShopDataUiState(
    val isLoading: Boolean = false,                  // 是否加载中
    val modules: List<ShopDataModuleViewBean> = emptyList(), // 模块列表
    val error: String? = null                        // 错误信息
)
