/*
 * Click callback that holds a dialog and one publish entry and passes both to
 * RecommendServiceDialog.handleDirectClick when invoked.
 */
package com.jd.jm.cbench.floor.view.dialog

import com.jd.jm.cbench.entity.PublishEntity

internal class RecommendServiceShopPublishWareClick(
    private val dialog: RecommendServiceDialog,
    private val shopPublishWare: PublishEntity
) : () -> Unit {
    override fun invoke() = RecommendServiceDialog.handleDirectClick(dialog, shopPublishWare)
}
