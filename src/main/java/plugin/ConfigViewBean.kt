/*
 * Groups key-value configuration entries under one numeric type code.
 */
package plugin

data class ConfigViewBean(
    /**1：IM配置*/
    val type: Int,
    /**具体配置数据列表*/
    val dataList: List<ConfigDataViewBean>,
)
