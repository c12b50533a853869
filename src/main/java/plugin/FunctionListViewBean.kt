/*
 * Pairs a list of function components with the workbench role code they apply to.
 */
package plugin

data class FunctionListViewBean(
    /**功能列表*/
    val functionList: List<FunctionComponentViewBean>,
    /**工作台功能角色(全员角色:workbench_function_role_all) (上游小圆点逻辑:workbench_function_role_upstream 下游小圆点逻辑:workbench_function_role_downstream)*/
    val roleCode: String,
)
