/*
 * Binds each account entry to one row layout that shows a round avatar, a display name and the
 * pin. The activity fills this adapter with entities built by its createShopEntity and
 * createAccountEntity methods, so convert reads the fields those methods set.
 */
package com.meltatix.login.view

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meltatix.login.entity.PhoneAccountListEntity

class LoginAccountSelectAdapter(dataList : MutableList<PhoneAccountListEntity>?):BaseMultiItemQuickAdapter<PhoneAccountListEntity, BaseViewHolder>(dataList) {

    init {
        // Only ACCOUNT_ITEM_TYPE is registered with a layout.
        addItemType(ACCOUNT_ITEM_TYPE, com.jm.sdk.login.R.layout.login_item_phone_account)
    }

    @SuppressLint("CheckResult")
    override fun convert(holder: BaseViewHolder, item: PhoneAccountListEntity) {

        // Shop accounts get the logo placeholder unless their unreadCount is 210. All other
        // accounts get the head icon.
        var defaultIcon = if (item.accountType == AccountType.Shop.code() && item.unreadCount!=210){
            com.jm.sdk.login.R.drawable.ic_jd_logo
        }else{
            com.jm.sdk.login.R.drawable.ic_head
        }
        // 加载头像
        val imageView: ImageView = holder.getView(com.jm.sdk.login.R.id.avatar_login)
        // The placeholder stays visible when avatarUrl is null, and the loaded image is cropped to
        // a circle.
        Glide.with(imageView)
            .load(item.avatarUrl)
            .placeholder(defaultIcon)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into((holder.getView(com.jm.sdk.login.R.id.avatar_login) as ImageView))

        // 设置昵称
        holder.setText(com.jm.sdk.login.R.id.tv_shop_name, if (item.nickName == "店铺待启用"){
            "${item.pin}的店铺"
        }else{
            // Only the exact nickname "店铺待启用" is replaced by the pin plus "的店铺"; any other
            // nickname is shown as it is.
            item.nickName
        }
        )
        // 设置pin
        holder.setText(com.jm.sdk.login.R.id.account_txt, item.pin)
    }

    companion object {
        // 账号项的类型
        const val ACCOUNT_ITEM_TYPE = 0
    }
}
