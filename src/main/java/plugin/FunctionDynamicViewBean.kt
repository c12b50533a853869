/*
 * Carries role-grouped function lists together with the server data version and update flag.
 */
package plugin

data class FunctionDynamicViewBean(
    val functionList: List<FunctionListViewBean>,
    /**服务器数据版本*/
    val serverDataVersion: Int,
    /**是否需要更新(服务器数据版本大于客户端数据版本) true:需要更新 false:不需要更新*/
    val needUpdate: Boolean,
)
