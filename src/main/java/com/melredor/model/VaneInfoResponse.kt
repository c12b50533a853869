/*
 * A serializable holder for good-shop pass status and time, plus two nullable score sections.
 */
package com.melredor.model

import java.io.Serializable

data class VaneInfoResponse(val isPassGoodShop:String?,
                            val goodShopPassTime:String?,
                            val experienceNewScore: ExperienceNewScore?,
                            val windVaneNewInfo: ExperienceNewScore?) : Serializable
