/*
 * Returns a constant string as the toolbar title.
 */
package com.jd.jm.cbench.activity

internal object FloorSettingPageToolBar2 : () -> String {
    override fun invoke(): String {
        return  "楼层管理"
    }
}
