/*
 * Serializable value holding one promotion data module, in which api is the only property that
 * cannot be null.
 */
package com.jd.jm.workbench.model

import java.io.Serializable

data class PromotionDataModuleBean(
    val param: String?,
    val display: Boolean?,
    val name: String?,
    val helpUrl: String?,
    val api: String,
    val sort: String?,
    val describe: String?,
    val businessType: String?,
    val items: List<PromotionDataItemBean>?
): Serializable
