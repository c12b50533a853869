/*
 * Serializable pair of non-null guide entries for card binding and publishing goods; both are
 * reassignable.
 */
package com.jd.jm.cbench.entity

import java.io.Serializable

data class BindCardAndPublishGoodsEntity(
    var bindCard: FloorGuideEntity,//绑卡
    var publishGoods: FloorGuideEntity//发布商品
) : Serializable
