/*
 * Click callback that behaves like the non-nested variant, passing its dialog and publish entry to
 * RecommendServiceDialog.handleDirectClick.
 */
package com.jd.jm.cbench.floor.view.dialog

import com.jd.jm.cbench.entity.PublishEntity

internal class RecommendServiceShopPublishWareClickNested(
    private val dialog: RecommendServiceDialog,
    private val shopPublishWare: PublishEntity
) : () -> Unit {
    override fun invoke() = RecommendServiceDialog.handleDirectClick(dialog, shopPublishWare)
}
