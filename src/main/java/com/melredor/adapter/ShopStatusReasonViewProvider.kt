/*
 * Binds the reason and influence texts of a shop status bean into one list row.
 */
package com.melredor.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melredor.R
import com.melredor.activity.JmShopStatusActivity

class ShopStatusReasonViewProvider : BaseItemProvider<JmShopStatusActivity.ShopStatusViewBean>() {

    /**
     * This value must differ from the title, content and promote-plan providers' types (0, 2 and
     * 3), or rows would be bound with the wrong layout.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_shop_status_reason_influence

    override fun convert(helper: BaseViewHolder, item: JmShopStatusActivity.ShopStatusViewBean) {

        with(item) {
            helper.setText(R.id.tvShopStatusReason, reason)
            helper.setText(R.id.tvShopStatusInfluence, influence)
        }
    }
}
