/*
 * Binds a shop status bean's content text into its own list row, as the view type 2 provider of a
 * multi-type adapter.
 */
package com.melredor.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melredor.R
import com.melredor.activity.JmShopStatusActivity

class ShopStatusContentViewProvider : BaseItemProvider<JmShopStatusActivity.ShopStatusViewBean>() {

    /**
     * The adapter uses this provider for any item whose computed type is 2.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_shop_status_content

    override fun convert(helper: BaseViewHolder, item: JmShopStatusActivity.ShopStatusViewBean) {

        with(item) {
            helper.setText(R.id.tvShopStatusContent, content)
        }
    }
}
