/*
 * Holds one named, indexed category of PluginCateType entries; as a MultiItemEntity its item type
 * is 1 whenever the list has entries.
 */
package app.inspire.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class PluginCategory(
    val categoryCode: String,
    val categoryName: String,
    val categoryIndex: Int,
    val appList: List<PluginCateType>
): MultiItemEntity {
    // 空分类的 view type 为 0
    override val itemType: Int
        get() = if (appList.isNotEmpty()) 1 else 0
}
