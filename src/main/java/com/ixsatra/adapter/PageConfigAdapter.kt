/*
 * Binds each config item to a list row, showing its resource name as text and its preview image
 * through Glide.
 */
package com.ixsatra.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixsatra.R
import com.ixsatra.entity.PageModuleConfig

class PageConfigAdapter(): BaseQuickAdapter<PageModuleConfig,BaseViewHolder>(R.layout.item_simple_read_config)  {
    override fun convert(holder: BaseViewHolder, item: PageModuleConfig) {
        holder.setText(R.id.tv_config_name,item.resourceName)
        val imageView=holder.getView<ImageView>(R.id.preview)
        // TextUtils.isEmpty is true for both null and "", so either case shows the placeholder
        // drawable and no load is started.
        if (TextUtils.isEmpty(item.preview)){
            imageView.setImageResource(R.mipmap.ft_none_refresh)
        }else{
            Glide.with(imageView).load(item.preview).into(imageView)
        }

    }
}
