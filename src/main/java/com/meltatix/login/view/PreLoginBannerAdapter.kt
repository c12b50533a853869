package com.meltatix.login.view

import android.content.Context
import com.bumptech.glide.Glide
import com.meltatix.login.entity.PreLoginBannerEntity
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The pre-login page's banner pages: a bundled picture (imageRes) or one loaded from its address.
 */
class PreLoginBannerAdapter(
    private val context: Context,
    list: List<PreLoginBannerEntity>
) : BannerImageAdapter<PreLoginBannerEntity>(list) {

    override fun onBindView(holder: BannerImageHolder, data: PreLoginBannerEntity, position: Int, size: Int) {
        if (data.imageRes != -1) {
            holder.imageView.setImageResource(data.imageRes)
        } else {
            Glide.with(context).load(data.imageUrl).into(holder.imageView)
        }
    }
}
