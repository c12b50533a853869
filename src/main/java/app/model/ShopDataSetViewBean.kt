package app.model

import androidx.compose.runtime.Immutable
import com.jd.nut.components.ui.data.Type

/**
 * ViewBean 类：推广通详情项配置信息（用于 UI 展示）
 *
 * @param name 数据项名称，用于 UI 显示
 * @param bizCode 业务编码，用于业务逻辑标识
 * @param isDisplay 是否在 UI 显示
 * @param buttonText 按钮文本，用于 UI 按钮显示
 * @param buttonType 按钮类型，用于 UI 按钮样式
 * @param sort 排序权重
 * @param isFake 是否为假数据
 * @param displayNewLogo 是否展示新 logo 标识
 */
@Immutable
data class ShopDataSetViewBean(
    val name: String,            // 数据项名称
    val bizCode: String,         // 业务编码
    val isDisplay: Boolean,      // 是否在 UI 显示
    val buttonText: String,      // 按钮文本
    val buttonType: Type,        // 按钮类型
    val isFake: Boolean,         // 是否为假数据
    var sort: Int,               // 排序权重
    var displayNewLogo: Boolean  // 是否展示新 logo
)
