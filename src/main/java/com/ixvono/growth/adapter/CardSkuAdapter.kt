/*
 * Binds each BlueSeaWordExtData to a list row that shows the word's name at 1.3x text scale, a
 * heat label with an optional tag icon, and an image that Glide loads with 4-unit rounded corners
 * and a default image for both the placeholder and the error case.
 */
package com.ixvono.growth.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.obdanor.entity.BlueSeaWordExtData
import com.obdanor.util.TextScaler
import com.ixvono.R
import dimens.ContextDimens

class CardSkuAdapter :
    BaseQuickAdapter<BlueSeaWordExtData, BaseViewHolder>(R.layout.item_blue_sea_words_list) {
    override fun convert(helper: BaseViewHolder, item: BlueSeaWordExtData) {
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val rankTag = helper.getView<View>(R.id.iv_tag)
        // The tag is hidden when heatValue is null or empty, and also when blueSeaWordData itself
        // is null.
        if (item.blueSeaWordData?.heatValue.isNullOrEmpty()) {
            rankTag.visibility = View.GONE
        } else {
            rankTag.visibility = View.VISIBLE
        }
        // A missing value or unit becomes an empty string, so value 12 with unit 万 reads 热度12万,
        // and a row with neither reads just 热度.
        helper.setText(
            R.id.tv_heat,
            "热度${item.blueSeaWordData?.heatValue.orEmpty()}${item.blueSeaWordData?.heatUnit.orEmpty()}"
        )
        TextScaler.scale(tvName, 1.3f)
        tvName.text = item.blueSeaWordData?.name
        val ivPic = helper.getView<ImageView>(R.id.iv_pic)
        Glide.with(ivPic)
            .load(item.imageUrl)
            .placeholder(R.drawable.jmui_default_image)
            .transform(ContextDimens.roundedCorners(
                ivPic.context,
                4
            ))
            .error(R.drawable.jmui_default_image)
            .into(ivPic)
    }
}
