/*
 * Serializable floor guide settings; every field has a default, with show false and each string
 * empty.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

class FloorGuideEntity (
    val show:Boolean = false,
    val api:String = "",
    val param:String = "",
    val content:String = "",
    val btnText:String = "",
    val iconUrl:String = "",
    val noticeInfo:String = "",
    val noticeType:String = "",
): Serializable
