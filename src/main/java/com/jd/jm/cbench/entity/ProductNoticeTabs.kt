/*
 * Describes one notice tab: its labels, position, plugin code, API call and parameter, and
 * optional shop and ISV publish entries, all Java-serializable. param, api, shopPublishWare and
 * isvPublishWare have no defaults, so every constructor call must pass them, and only param and
 * api must be non-null.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

class ProductNoticeTabs(
    val tabName: String? = null,
    val btnText: String? = null,
    val positionId: String? = null,
    val noticeInfo: String? = null,
    val tabCode: String? = null,
    val mark: String? = null,
    val infoList: List<InfoList>? = null,
    val pluginCode: String? = null,
    val content: String? = null,
    val param: String,
    val api: String,
    val shopPublishWare: PublishEntity?,
    val isvPublishWare: ArrayList<PublishEntity>?
) : Serializable
