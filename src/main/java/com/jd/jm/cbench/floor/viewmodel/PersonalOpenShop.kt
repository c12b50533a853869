package com.jd.jm.cbench.floor.viewmodel

import java.io.Serializable

/**
 * 我的开店自定义数据（下发的ducc数据）
 */
class PersonalOpenShop(
    val title: String,
    val mainText: String,
    val iconText: String,
    val btnText: String,
    val btnUrl: String
): Serializable
