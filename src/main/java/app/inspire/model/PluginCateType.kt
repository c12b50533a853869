/*
 * Pairs a BizNodeBean with an integer state and a mutable new-logo flag that defaults to false.
 */
package app.inspire.model

import com.jd.jm.workbench.floor.model.BizNodeBean

data class PluginCateType(
    var stateType: Int,
    var bizNode: BizNodeBean,
    var lastDisplayNewLogo: Boolean = false
)
