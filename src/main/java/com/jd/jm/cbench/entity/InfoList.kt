/*
 * Carries one entry's text, icon, link, plugin and API fields.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

/**
 * Every field defaults to null, and as a plain class its instances compare by identity.
 */
class InfoList(
    val btnText: String? = null,
    val param: String? = null,
    val noticeInfo: String? = null,
    val pluginCode: String? = null,
    val api: String? = null,
    val iconUrl: String? = null,
    val guideLink: String? = null,
    val content: String? = null,
) : Serializable
