package com.jd.jm.cbench.floor.view

/**
 * What one cell of the data floor's operation grid shows (VCDirectMixGridAdapter.buildViewBean): the item's
 * name, currency sign, styled value, comparison label and value with its colour, whether it is the "more"
 * cell, and the link (api, param) a tap opens.
 */
data class GridCellViewBean(
    val title: String?,
    val priceTips: String?,
    val value: CharSequence?,
    val tips: String?,
    val tipsValue: String?,
    val isShowMore: Boolean?,
    val tipsColor: Int?,
    val api: String,
    val param: String
)
