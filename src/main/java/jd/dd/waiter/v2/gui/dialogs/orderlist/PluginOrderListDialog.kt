package jd.dd.waiter.v2.gui.dialogs.orderlist

import jd.dd.network.http.entities.TOrderDetailColor

/**
 * 将 TOrderDetailColor 转换为插件订单列表实体列表，为空时返回空列表。
 */
fun transformOrderDetailToPluginOrderListEntities(
    color: TOrderDetailColor?,
): List<PluginOrderListEntity> {
    // A null input yields an empty list; otherwise the result always holds exactly one entity.
    val detail = color ?: return emptyList()
    return listOf(PluginOrderListEntity.fromTOrderDetailColor(detail))
}
