/*
 * Serializable holder of a change time, status code and reason list, each of which may be null.
 */
package com.melredor.shopManagement.viewModel

import java.io.Serializable

/**
 * ShopStatusReasonVo
 */
data class ShopStatusReasonVo(

    val changeTime: Long?, //状态变更时间

    val shopStatus: Int?, //店铺状态码

    val changeReasons: List<ShopStatusChangeReasonVo>?, //审核驳回原因列表

    ) : Serializable {

    /**
     * Prints all three properties; a non-null changeReasons list shows each element through its
     * own toString.
     */
    override fun toString(): String {
        return "ShopStatusReasonVo(changeTime=$changeTime, shopStatus=$shopStatus, changeReasons=$changeReasons)"
    }
}
