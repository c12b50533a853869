/*
 * Multi-type list for the shop status screen. It hands each ShopStatusViewBean to the item
 * provider registered for its itemType, and the base adapter inflates the layout that provider
 * declares.
 */
package com.melredor.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.melredor.activity.JmShopStatusActivity
import java.util.concurrent.ConcurrentHashMap

class ShopStatusAdapter constructor(mContext: Context) : BaseMultiItemQuickAdapter<JmShopStatusActivity.ShopStatusViewBean, BaseViewHolder>(null) {
    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_SECOND = 1
        const val TYPE_THIRD = 2
        const val TYPE_PROMOTE = 3
    }

    /**
     * Maps itemViewType to its provider. It is declared before init, so the map exists when init
     * registers the providers.
     */
    private val providers = ConcurrentHashMap<Int, BaseItemProvider<JmShopStatusActivity.ShopStatusViewBean>?>(
    )

    override fun convert(holder: BaseViewHolder, item: JmShopStatusActivity.ShopStatusViewBean) {
        // An itemType with no registered provider leaves the row unbound.
        val provider = providers[item.itemType]
        provider?.convert(holder, item)
    }

    /**
     * Four providers are registered, and only the title and promote-plan providers get the
     * constructor context.
     */
    init {
        registerProvider(ShopStatusTitleViewProvider().apply {
            context = mContext
        })
        registerProvider(ShopStatusReasonViewProvider())
        registerProvider(ShopStatusContentViewProvider())
        registerProvider(ShopStatusPromotePlanViewProvider().apply {
            context = mContext
        })
    }

    private fun registerProvider(provider: BaseItemProvider<JmShopStatusActivity.ShopStatusViewBean>) {
        // A later provider with the same itemViewType replaces the earlier one in the map.
        // addItemType ties the type to the provider's layout.
        providers[provider.itemViewType] = provider
        this.addItemType(provider.itemViewType, provider.layoutId)
    }

}
