/*
 * Binds each account node to a row with a circular avatar, a shop name, the pin title, a delete
 * button, a current-account label and a background chosen by position. The avatar URL comes from
 * the role info reached through the cached user's pinKey, with ddPortrait as the fallback. Glide
 * loads it as a bitmap into CircularImageTarget, which rounds it. A delete tap passes the node's
 * pin to the callback the activity supplied. The label and the backgrounds depend only on adapter
 * position and item count.
 */
package com.meltatix.login.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.sdk.login.R
import com.obdanor.login.db.PinUserCache
import com.obdanor.login.helper.PinStatusHelper
import com.obdanor.view.JmShopNameAdapterTextView
import com.meltatix.login.entity.TreeEntityNode

class AccountDeleteAdapter : BaseQuickAdapter<TreeEntityNode, BaseViewHolder> {
    /**
     * 回调接口
     *
     */
    private val callback: StringCallback

    constructor(
        data: MutableList<TreeEntityNode>?,
        mCallBack: StringCallback
    ) : super(R.layout.login_account_delete_item, data) {
        // Shared by all rows; every delete button calls it.
        this.callback = mCallBack
    }

    override fun convert(
        holder: BaseViewHolder,
        userInfo: TreeEntityNode
    ) {
        // Used both as the pin to match in the loop and as the ddPortrait fallback.
        val info = PinUserCache.getInstance()
            .getUserInfoByPin(userInfo.pin)
        var remoteIconUrl: String? = ""
        // Scans every cached user; the last match with a non-null pinKey sets the URL. If there is
        // no match, the URL stays empty.
        for (userInfo in PinUserCache.getInstance().getAllUserInfos()) {
            if (userInfo.pin == info.pin) {
                val pinKey = userInfo.pinKey
                if (pinKey != null) {
                    remoteIconUrl =
                        PinUserCache.getInstance().getRoleUserInfo(pinKey).getAvatar()
                }
            }
        }
        // An empty or null role avatar falls back to the cached portrait.
        if (TextUtils.isEmpty(remoteIconUrl)) {
            remoteIconUrl = info.ddPortrait
        }
        val glideRequest: RequestBuilder<Bitmap> = Glide.with(
            holder.getView<View>(R.id.login_account_info_icon).getContext()
        )
            .asBitmap().load(remoteIconUrl).centerCrop()
        val imageView = holder.getView<ImageView>(R.id.login_account_info_icon)
        // Uses the custom target so the bitmap is shown as a circle and not set as-is.
        glideRequest.into(CircularImageTarget(holder, imageView))

        //设置商家名称
        val tvShopName = holder.getView<JmShopNameAdapterTextView>(R.id.account_shop_view)
        val userInfo1 =
            PinUserCache.getInstance().getUserInfoByPin(userInfo.pin)
        val currentRoleInfo =
            PinUserCache.getInstance().getRoleUserInfo(userInfo1.pinKey)
        // The shopId is converted to an int before isCodeC chooses between plain text and
        // setShopNameWithPin.
        val isCShop = PinStatusHelper.isCodeC(PinStatusHelper.parseIntOrZero(currentRoleInfo.shopId))
        if (isCShop) {
            tvShopName.setText(userInfo.displayName)
        } else {
            tvShopName.setShopNameWithPin(userInfo.displayName)
        }

        //设置账号
        holder.setText(R.id.account_pin_view, userInfo.title)

        // Hidden first; the position check below shows it again for row 0 only.
        holder.getView<View>(R.id.login_second_title).setVisibility(View.INVISIBLE)
        holder.setVisible(R.id.login_account_info_arrow, false)

        //设置删除账号按钮并添加点击事件
        val deleteOption = holder.getView<View>(R.id.login_account_info_delete)
        deleteOption.setVisibility(View.VISIBLE)
        // Only the pin is sent; the activity decides whether it is the current account.
        deleteOption.setOnClickListener { callback.onResult(userInfo.pin) }

        // 设置当前登录选项
        val currentLogin: TextView =
            holder.getView<TextView>(R.id.login_second_title)
        //当前登录的位置在索引0
        val curPos: Int = 0
        // Row 0 is labelled "当前账号" because the activity puts the user's own account first.
        if (holder.getAdapterPosition() == curPos) {
            holder.setText(R.id.login_second_title, "当前账号")
            currentLogin.setVisibility(View.VISIBLE)
        } else {
            currentLogin.setVisibility(View.INVISIBLE)
        }
        //根据位置设置背景
        if (getItemCount() == 1) {
            holder.itemView.setBackgroundResource(R.drawable.login_layer_account_all_margin_bg)
        } else if (holder.getAdapterPosition() == 0) {
            holder.itemView.setBackgroundResource(R.drawable.login_layer_account_top_margin_bg)
        } else if (holder
                .getAdapterPosition() == getItemCount() - 1
        ) {
            holder.itemView.setBackgroundResource(R.drawable.login_layer_account_bot_margin_bg)
        } else {
            holder.itemView.setBackgroundColor(
                holder.itemView.context.resources.getColor(R.color.login_color_FFFFFF)
            )
        }
    }

    /**
     * Keeps the holder so the icon view can be found again when the bitmap arrives.
     */
    class CircularImageTarget(
        holder: BaseViewHolder,
        view: ImageView
    ) :
        BitmapImageViewTarget(view) {
        private val holder: BaseViewHolder

        init {
            this.holder = holder
        }

        /**
         * The decoded bitmap is wrapped in a RoundedBitmapDrawable marked circular before it is
         * shown.
         */
        override fun setResource(resource: Bitmap?) {
            val imageView = holder.getView<View>(R.id.login_account_info_icon)
            val resources: Resources = holder.getView<View>(R.id.login_account_info_icon).getResources()
            val circularBitmapDrawable: RoundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(resources, resource)
            circularBitmapDrawable.setCircular(true)
            (imageView as ImageView).setImageDrawable(circularBitmapDrawable)
        }
    }
}
