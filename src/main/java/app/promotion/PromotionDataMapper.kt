/*
 * Maps a promotion data response in two stages. toPromotionItems flattens every non-null item of
 * every non-null module into a ShopDataInfoBean and copies the module's name, api and param into
 * it. toViewModel and toViewModels then turn those beans into FusionDataViewBean: they pick a
 * currency unit from moneySymbol and split todayValue at its first dot. No state is kept apart
 * from the placeholder constant.
 */
package app.promotion

import app.inspire.model.ShopDataInfoBean
import com.jd.jm.cbench.floor.view.FragmentType
import com.jd.jm.cbench.floor.viewmodel.FusionDataViewBean
import com.jd.jm.workbench.model.PromotionDataItemBean
import com.jd.jm.workbench.model.PromotionDataModuleBean
import com.jd.jm.workbench.model.PromotionDataResponse

/**
 * 将促销数据接口返回值映射为 [ShopDataInfoBean] 及 [FusionDataViewBean]
 */
object PromotionDataMapper {

    /**
     * Replaces a null or empty item value, so todayValue is never empty after buildPromotionItem;
     * toViewModel then gives integerValue "-" and decimalValue "".
     */
    private const val placeholder = "-"

    /**
     * 将组内全量 items 转换为 [ShopDataInfoBean] 列表
     *
     * @param response 促销数据接口返回值
     * @return [ShopDataInfoBean] 列表；display 不为 true 或 modules 为空时返回空列表
     */
    fun toPromotionItems(response: PromotionDataResponse): List<ShopDataInfoBean> {
        // A null display counts as not true, so a response without the flag maps to an empty list.
        if (response.display != true) return emptyList()
        val modules = response.modules
        if (modules.isNullOrEmpty()) return emptyList()
        val result = mutableListOf<ShopDataInfoBean>()
        modules.filterNotNull().forEach { module ->
            val items = module.items
            // A module with no items adds nothing, but the loop goes on to the later modules.
            if (items.isNullOrEmpty()) return@forEach
            items.filterNotNull().forEach { item ->
                result.add(buildPromotionItem(item, module))
            }
        }
        return result
    }

    /**
     * 将单个 [ShopDataInfoBean] 转换为 [FusionDataViewBean]
     *
     * 转换规则：
     * 1. 单位：moneySymbol 1 → ¥，2 → $，3 → £，其余均 → ""
     * 2. 数值拆分：按首个 '.' 拆分为 integerValue 和 decimalValue
     * 3. dataType：固定 SHOW_PROMOTION_DATA
     *
     * @param item 已转换的 [ShopDataInfoBean]
     * @return [FusionDataViewBean]
     */
    fun toViewModel(item: ShopDataInfoBean): FusionDataViewBean {
        val unit = when (item.moneySymbol) {
            1 -> "¥"
            // Escaped so the dollar sign is not read as a string template.
            2 -> "\$"
            3 -> "£"
            else -> ""
        }
        val today = item.todayValue
        // A null or empty value yields two empty parts rather than a placeholder.
        val (integerValue, decimalValue) = if (today.isNullOrEmpty()) {
            "" to ""
        } else {
            val index = today.indexOf('.')
            if (index != -1) {
                // The decimal part keeps its dot: "12.50" gives "12" and ".50", and ".5" gives ""
                // and ".5".
                today.substring(0, index) to today.substring(index)
            } else {
                today to ""
            }
        }
        return FusionDataViewBean(
            name = item.name ?: "",
            unit = unit,
            integerValue = integerValue,
            decimalValue = decimalValue,
            valueYest = "",
            dataType = FragmentType.SHOW_PROMOTION_DATA,
            moduleApi = item.api,
            moduleParam = item.param
        )
    }

    /**
     * 将 [ShopDataInfoBean] 列表转换为 [FusionDataViewBean] 列表
     *
     * @param items 已转换的 [ShopDataInfoBean] 列表
     * @return [FusionDataViewBean] 列表
     */
    fun toViewModels(items: List<ShopDataInfoBean>): List<FusionDataViewBean> {
        return items.map { toViewModel(it) }
    }

    private fun buildPromotionItem(
        item: PromotionDataItemBean,
        module: PromotionDataModuleBean
    ): ShopDataInfoBean {
        val todayValue = item.value?.takeIf { it.isNotEmpty() } ?: placeholder
        // 拼接格式：moduleName + 数据item名称（moduleName 可能为空时跳过）
        val moduleName = module.name
        val itemName = item.name ?: ""
        // No separator is added: module "Sales" and item "GMV" give "SalesGMV"; a null module name
        // leaves just "GMV", and both null give "".
        val displayName = buildString {
            if (!moduleName.isNullOrEmpty()) {
                append(moduleName)
            }
            append(itemName)
        }
        // display is always true here, and description holds the raw module name, which may be
        // null.
        return ShopDataInfoBean(
            name = displayName,
            display = true,
            description = module.name,
            todayValue = todayValue,
            api = module.api,
            param = module.param,
            moneySymbol = item.moneySymbol
        )
    }
}
