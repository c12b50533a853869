/*
 * A list item that wraps a shop info bean and carries two separate boolean flags, selected and
 * checked, both readable as plain Java fields.
 */
package com.jd.jm.workbench.data.bean

import kotlin.jvm.JvmField
import base.BaseItem

class ShopInfoItem2 : BaseItem<ShopDataCacheInfo.ModulesBean.InfosBean> {
    @JvmField
    var selected = false

    @JvmField
    var checked = false

    constructor(name: String?, desc: String?) : super(name, desc)
    /**
     * Only this constructor sets checked; selected starts false in every case.
     */
    constructor(bean: ShopDataCacheInfo.ModulesBean.InfosBean?, checked: Boolean) : super(bean) {
        this.checked = checked
    }

    /**
     * Returns the base class's item type unchanged.
     */
    override val itemType: Int
        get() = super.itemType
}
