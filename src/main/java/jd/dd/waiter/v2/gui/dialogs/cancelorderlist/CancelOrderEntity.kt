/*
 * Flattens gateway order items into display rows for the batch-cancel order list. Every field is a
 * String that defaults to empty, so convertOne only overwrites the fields whose source value is
 * present, and convert maps each input item in order.
 */
package jd.dd.waiter.v2.gui.dialogs.cancelorderlist

import java.io.Serializable

import jd.dd.network.http.entities.TOrderListColor
import jd.dd.utils.CollectionUtils

/**
 * 批量取消订单列表
 */
data class CancelOrderEntity(
    // 订单号
    var orderId: String = "",
    // 下单时间
    var time: String = "",
    // 商品名
    var name: String = "",
    // 应付金额
    var shouldPay: String = "",
    // 商品数量
    var allNum: String = "",
    // 商品图片
    var picUrl: String = ""
) : Serializable {
    companion object {
        fun convert(list: List<TOrderListColor.OrderBasicVO>): List<CancelOrderEntity> {
            val result = ArrayList<CancelOrderEntity>()
            list.forEach {
                result.add(convertOne(it))
            }
            return result
        }

        /**
         * Null source fields keep the empty default, while allNum is always turned into a string.
         * The picture and name come only from the first ware: for example, wares [A, B] give A's
         * image and A's name.
         */
        fun convertOne(item: TOrderListColor.OrderBasicVO): CancelOrderEntity {
            return CancelOrderEntity().apply {
                if (null != item.orderId) {
                    orderId = item.orderId
                }
                if (null != item.time) {
                    time = item.time
                }
                if (null != item.shouldPay) {
                    shouldPay = item.shouldPay.toString()
                }
                allNum = "${item.allNum}"
                if (!CollectionUtils.isListEmpty(item.wareList)) {
                    picUrl = item.wareList[0].imgPath ?: ""
                    name = item.wareList[0].productName ?: ""
                }
            }
        }

        /**
         * Builds 20 rows with every field empty.
         */
        fun getMock(): List<CancelOrderEntity> {
            val list = ArrayList<CancelOrderEntity>()
            for (i in 0 until 20) {
                list.add(CancelOrderEntity())
            }
            return list
        }
    }
}
