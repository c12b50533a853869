/*
 * Pairs a tab definition with its badge, error and availability state, and maps the tab code to an
 * item type for a multi-type list adapter.
 */
package com.obdanor.tab

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/**
  自定义TabView和按钮对应
 */
data class TabViewEntity(
    val tabEntity: TabEntity,
    var isShowError: Boolean = false,
    var isShowDot: Boolean = false,
    var unReadCount: Int = 0,
    var unavailable: Boolean = false
) : MultiItemEntity, Serializable {

    /**
     * Listed built-in tab codes map to type 0, the assistant tab to 3, and any other code to 2.
     */
    private fun getTypeById(tabId: String?) = when (tabId) {
        "jm_message",
        "jm_mine",
        "jm_order",
        "jm_ware",
        "jm_mtt",
        "jm_mine_old",
        "jm_growth",
        "jm_service",
        "jm_workstation",
        "jm_workstation_old" -> 0
        "jm_assistant" -> 3
        else -> 2
    }

    /**
     * Compares the same five properties; the javaClass check means objects of different runtime
     * classes are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TabViewEntity

        if (tabEntity != other.tabEntity) return false
        if (isShowError != other.isShowError) return false
        if (isShowDot != other.isShowDot) return false
        if (unReadCount != other.unReadCount) return false
        return unavailable == other.unavailable
    }

    /**
     * A null or empty code yields 2, the same as an unknown code; for example, jm_order gives 0
     * and jm_assistant gives 3.
     */
    override val itemType: Int
        get() {
            //无编码时为空白项，否则按 tab id 区分类型
            return if (TextUtils.isEmpty(tabEntity.code)) {
                2
            } else getTypeById(tabEntity.code)
        }
}
