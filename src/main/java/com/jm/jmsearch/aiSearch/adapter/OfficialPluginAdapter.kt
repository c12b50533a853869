/*
 * Binds official plugin tiles: each row gets a rounded background in color_F3F4F8 on view_bg, a
 * logo and the plugin name. A null imgUrl is turned into an empty string before
 * UrlNormalizer.normalize, and search_load_icon serves as the placeholder.
 */
package com.jm.jmsearch.aiSearch.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.OfficialPluginData
import com.obdanor.databinding.ViewBackgroundHelper
import com.obdanor.util.ExposureUtils
import com.meltatix.utils.UrlNormalizer

class OfficialPluginAdapter: BaseQuickAdapter<OfficialPluginData, BaseViewHolder>(R.layout.aisearch_official_plugin) {
    override fun convert(holder: BaseViewHolder, item: OfficialPluginData) {
        with(ViewBackgroundHelper) {
            holder.getView<View>(R.id.view_bg).applyBackground(
                cornerRadius = R.dimen.search_item_radius,
                solidColor = R.color.color_F3F4F8
            )
        }
        ExposureUtils.loadImage(UrlNormalizer.normalize(item.imgUrl ?:""), holder.getView(R.id.iv_logo), R.drawable.search_load_icon)
        holder.setText(R.id.tv_title, item.name)
    }
}
