/*
 * Draws the title row, view type 0, of the shop status list: the status text plus its modification
 * time.
 */
package com.melredor.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melredor.R
import com.melredor.activity.JmShopStatusActivity

class ShopStatusTitleViewProvider : BaseItemProvider<JmShopStatusActivity.ShopStatusViewBean>() {

    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_shop_status_title

    override fun convert(helper: BaseViewHolder, item: JmShopStatusActivity.ShopStatusViewBean) {

        // The color is chosen by comparing the text with the localized normal-status string. An
        // exact match gets color_43A4FF; anything else, including null content, gets color_FF8282.
        helper
            .setTextColorRes(R.id.tvShopStatusTitle, if (item.content == context.getString(R.string.jm_shop_status_normal)) R.color.color_43A4FF else R.color.color_FF8282)
            .setText(R.id.tvShopStatusTitle, item.content)
            .setText(R.id.tvShopStatusTime, item.statusModifyTime)
    }
}
