/*
 * Holds the shop pass status and pass time as strings, plus two ExperienceNewScoreViewBean
 * entries.
 */
package com.melredor.model

data class VaneInfoViewBean(
    val isPassGoodShop: String,
    val goodShopPassTime: String,
    val experienceNewScore: ExperienceNewScoreViewBean,//经验新值
    val windVaneNewInfo: ExperienceNewScoreViewBean,//风向标
)
