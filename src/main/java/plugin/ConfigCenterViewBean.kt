/*
 * Immutable holder wrapping a list of typed configuration groups.
 */
package plugin

data class ConfigCenterViewBean(
    /**配置列表*/
    val configList: List<ConfigViewBean>,
)
