/*
 * Binds rows of shop information into one of three layouts, chosen by the item type: a round logo
 * image, a key/value text row with an optional copy control, or a nested list of sub-entries.
 * convert sets the key text shared by every layout, then hands off to bindImageItem, bindValueItem
 * or the inline nested-list setup, each reading per-row flags such as arrowMark, copyable and
 * displayStyle. The logo fallback and the kind of copy control both depend on the current user
 * held in PinUserCache. A click in a nested list is forwarded through routeCallback, so nothing is
 * routed until a callback is set.
 */
package com.melredor.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.ui.util.DensityUtils
import com.obdanor.databinding.BindingAdapter
import com.obdanor.login.db.PinUserCache
import com.obdanor.web.view.HorizontalDividerItemDecoration
import com.meltatix.utils.FormatUtils
import com.melredor.MyEventReporter
import com.melredor.R
import com.melredor.entity.DataItem
import com.melredor.entity.ShopDataItem
import logging.Logger3
import java.util.Objects

/**
 * The base adapter starts with no data list; rows arrive later through the library's data-setting
 * calls.
 */
class ShopInfoChildAdapter : BaseMultiItemQuickAdapter<ShopDataItem, BaseViewHolder>(null) {

    /**
     * Receives api, param and mtaId from a clicked sub-entry; while it is null, nested clicks are
     * ignored.
     */
    private var routeCallback: ((api: String?, param: String?, mtaId: String?) -> Unit)? = null

    init {
        // The numbers registered here are the itemType values that convert switches on, so a new
        // type needs both a layout here and a branch there.
        addItemType(0, R.layout.me_item_shop_info_log)
        addItemType(1, R.layout.me_item_info_key_value)
        addItemType(2, R.layout.me_item_shop_info_suborder)
        // Registering both copy views lets the adapter's child-click listener fire for either one;
        // the text to copy is stored in the view's tag by bindValueItem.
        addChildClickViewIds(R.id.me_tv_item_info_copy)
        addChildClickViewIds(R.id.me_iv_item_info_key_copy)
    }

    /**
     * Shows the row logo as a circular bitmap sized keyTextSize by keyTextSize, falling back to a
     * role-dependent drawable.
     */
    private fun bindImageItem(holder: BaseViewHolder, item: ShopDataItem, keyTextSize: Int) {
        // The arrow shows only when arrowMark is exactly true; null and false both hide it.
        holder.setGone(
            R.id.me_iv_item_info_right,
            (null == item.arrowMark || false == item.arrowMark)
        )
        val imageView = holder.getView<ImageView>(R.id.me_iv_item_info_log)
        val pinRoleUserInfo = PinUserCache.getInstance().currentRoleUserInfo
        // A master role gets the group-buying logo as its fallback; any other role, or no cached
        // role, gets the enterprise-buyer logo.
        val fallbackResId = if (pinRoleUserInfo != null && pinRoleUserInfo.isMaster)
            R.drawable.me_shop_default_logo_pintuan
        else
            R.drawable.me_shop_default_logo_enterprise_buyer
        // Comparing with true treats a null isVc as false, so the row falls through to its own
        // value.
        if (item.isVc == true) {
            val pinUserInfo = PinUserCache.getInstance().currentUserInfo
            Glide.with(imageView.context)
                .asBitmap()
                .load(pinUserInfo?.ddPortrait)
                .placeholder(fallbackResId)
                .centerCrop()
                .override(keyTextSize)
                .into(object : BitmapImageViewTarget(imageView) {
                    // Wraps the loaded bitmap in a circular drawable before showing it; the non-VC
                    // branch below does the same.
                    override fun setResource(resource: Bitmap?) {
                        val circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(
                                context.resources,
                                resource
                            )
                        circularBitmapDrawable.isCircular = true
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }
                })
        } else if (!TextUtils.isEmpty(item.value)) {
            val imageValue = item.value
            Glide.with(imageView.context)
                .asBitmap()
                .load(imageValue)
                .placeholder(fallbackResId)
                .centerCrop()
                .override(keyTextSize)
                .into(object : BitmapImageViewTarget(imageView) {
                    override fun setResource(resource: Bitmap?) {
                        val circularBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(
                                context
                                    .resources,
                                resource
                            )
                        circularBitmapDrawable.isCircular = true
                        imageView.setImageDrawable(circularBitmapDrawable)
                    }
                })
        } else {
            // With no VC flag and an empty value, no load is started and the fallback is set
            // directly.
            imageView.setImageResource(fallbackResId)
        }
    }

    /**
     * Fills a key/value row: which copy control shows, which of the two value views is visible,
     * its colour and its line limit.
     */
    private fun bindValueItem(
        holder: BaseViewHolder,
        item: ShopDataItem,
        keyTextColor: Int,
        valueTextColor: Int
    ) {
        holder.setGone(
            R.id.me_iv_item_info_right,
            (null == item.arrowMark || false == item.arrowMark)
        )
        val currentRoleUserInfo = PinUserCache.getInstance().currentRoleUserInfo
        // With no cached role user info, shopId is null and the copy text is shown.
        val shopId = currentRoleUserInfo?.shopId
        val copyImg = holder.getView<ImageView>(R.id.me_iv_item_info_key_copy)
        val valueText = holder.getView<TextView>(R.id.me_tv_item_info_copy)
        // Shop ids 02, 03 and 32 get the icon copy control; every other id, null included, gets
        // the text copy control.
        if (Objects.equals(shopId, "02") || Objects.equals(
                shopId,
                "03"
            ) || Objects.equals(
                shopId,
                "32"
            )
        ) {
            // The control is first made visible and then hidden again unless copyable is exactly
            // true, so this order lets copyable have the final say.
            BindingAdapter.setVisible(copyImg, true)
            copyImg.setTag(R.id.bindingAdapter_viewTag, item.value)
            holder.setGone(
                R.id.me_iv_item_info_key_copy,
                (null == item.copyable || false == item.copyable)
            )
            // The text control is hidden so that only one of the two copy controls shows at a
            // time.
            BindingAdapter.setVisible(valueText, false)
        } else {
            BindingAdapter.setVisible(valueText, true)
            valueText.setTag(R.id.bindingAdapter_viewTag, item.value)
            holder.setGone(
                R.id.me_tv_item_info_copy,
                (null == item.copyable || false == item.copyable)
            )
            BindingAdapter.setVisible(copyImg, false)
        }
        val value = holder.getView<TextView>(R.id.me_tv_item_info_key_value)
        val valueTag = holder.getView<TextView>(R.id.me_tv_item_info_key_value_tag)
        // Both value views get the same text; displayStyle then decides which of them is visible.
        holder.setText(R.id.me_tv_item_info_key_value, item.value)
        holder.setText(R.id.me_tv_item_info_key_value_tag, item.value)
        val tipsText = holder.getView<TextView>(R.id.me_tv_item_info_key_value_tips)
        // The tips line shows only when the label is not blank.
        BindingAdapter.setVisible(tipsText, !FormatUtils.isNullOrBlank(item.label))
        tipsText.setText(item.label)
        value.getMaxLines()
        // Style 1 shows the tag view, 2 the plain value in the key colour, and 5 the tag in the
        // key colour on the general background; any other style, null included, shows the plain
        // value in the value colour.
        when (item.displayStyle) {
            1 -> {
                value.setVisibility(View.GONE)
                valueTag.setVisibility(View.VISIBLE)
            }
            2 -> {
                value.setTextColor(keyTextColor)
                value.setVisibility(View.VISIBLE)
                valueTag.setVisibility(View.GONE)
            }
            5 -> {
                valueTag.setTextColor(keyTextColor)
                valueTag.setBackgroundResource(R.drawable.me_bg_item_info_key_value_tag_general)
                value.setVisibility(View.GONE)
                valueTag.setVisibility(View.VISIBLE)
            }
            else -> {
                value.setTextColor(valueTextColor)
                value.setVisibility(View.VISIBLE)
                valueTag.setVisibility(View.GONE)
            }
        }
        // The main category may wrap to five lines; any other code, a null one included, is cut to
        // one line.
        if (item.code.equals("mainCategory")) {
            value.setMaxLines(5)
        } else {
            value.setMaxLines(1)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ShopDataItem) {
        val adapter = this
        // 36dp converted to pixels, used as the logo's load size.
        val keyTextSize = DensityUtils.dpToPx(
            adapter.context,
            36f
        )
        val keyTextColor = adapter.context.resources.getColor(R.color.me_color333333)
        val valueTextColor = adapter.context.resources.getColor(R.color.me_color666666)
        // The key text is set for every item type, so each registered layout needs this view.
        holder.getView<TextView>(R.id.me_tv_item_info_key).text = item.key
        when (item.itemType) {
            0 -> bindImageItem(holder, item, keyTextSize)
            1 -> bindValueItem(holder, item, keyTextColor, valueTextColor)
            2 -> {
                val itemRecyclerview = holder.getView<RecyclerView>(R.id.me_rv_item_suborder)
                itemRecyclerview.setHasFixedSize(true)
                itemRecyclerview.setNestedScrollingEnabled(false)
                // A fresh sub-adapter is created on each bind and replaces whatever the nested
                // list showed before.
                val itemAdapter = ShopInfoSubAdapter()
                // Here adapter is the sub-adapter passed in by the listener, not this outer
                // adapter.
                itemAdapter.setOnItemClickListener { adapter, _, position ->
                    try {
                        val dataItem = adapter.getItem(position) as DataItem
                        // An entry with an empty or null api is not routed; a null param or mtaId
                        // is passed as an empty string.
                        if (!dataItem.api.isNullOrEmpty()) {
                            routeCallback?.invoke(dataItem.api, dataItem.param ?: "", dataItem.mtaId ?: "")
                        }
                    } catch (e: Exception) {
                        // A failed cast or a failing callback is reported and logged instead of
                        // crashing the click.
                        MyEventReporter.reportEventWithCode(
                            "open_child_view_fail",
                            "ShopInfoChildAdapter",
                            "-1",
                            e.message
                        )
                        Logger3.logError { Log.getStackTraceString(e) }
                    }
                }
                // The nested RecyclerView is reused with its holder, so without this check each
                // rebind would add another 8dp divider.
                if (itemRecyclerview.itemDecorationCount == 0) {
                    itemRecyclerview.addItemDecoration(
                        HorizontalDividerItemDecoration.HorizontalDividerItemDecorationBuilder(
                            adapter.context
                        ).size(DensityUtils.dpToPx(adapter.context, 8f))
                            .color(-0x1).build()
                    )
                }
                // Null entries are dropped before the list is handed to the sub-adapter.
                val items = item.values?.filterNotNull()?.toMutableList()
                itemAdapter.setNewInstance(items)
                itemRecyclerview.setAdapter(itemAdapter)
            }
            else -> {}
        }
    }

    fun getRouteCallback(): ((api: String?, param: String?, mtaId: String?) -> Unit)? {
        return this.routeCallback
    }

    /**
     * The click lambda reads the field only when a click happens, so a new callback also applies
     * to nested lists that are already bound.
     */
    fun setRouteCallback(value: ((api: String?, param: String?, mtaId: String?) -> Unit)?) {
        this.routeCallback = value
    }
}
