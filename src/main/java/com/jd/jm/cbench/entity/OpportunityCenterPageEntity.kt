/*
 * Groups one page of opportunity cards with key-product operation SKUs and two labelled links.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * Each link is split into display text and url, and either half may be null independently.
 */
data class OpportunityCenterPageEntity(
    val opportunityStyleList: List<OpportunityCenterEntity>?,
    val appWareOperationSkuList: List<AppWareOperationSku>?,
    val wareOperationUrlName: String?,// 重点商品挖掘链接文案
    val wareOperationUrl: String?,// 重点商品挖掘链接url
    val blueSeaChanceUrlName: String?,// 蓝海机会挖掘链接文案
    val blueSeaChanceUrl: String?// 蓝海机会挖掘链接url
) : Serializable
