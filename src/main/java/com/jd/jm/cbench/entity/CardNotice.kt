/*
 * Serializable notice card settings where show defaults to false and every other field defaults to
 * null; as a plain class rather than a data class, it gets no generated equals or copy.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

class CardNotice (
    val show: Boolean = false,
    val imgUrl : String? = null,
    val btnText: String? = null,
    val param: String? = null,
    val noticeInfo: String? = null,
    val api: String? = null,
    val iconUrl: String? = null,
    val tips: String? = null,
    val guideLink: String? = null,
    val content: String? = null
): Serializable
