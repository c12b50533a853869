/*
 * Turns network order records into a serializable, mutable model for an order-list dialog, and
 * turns that model back into numeric order ids. Whole lists are converted from list records, and a
 * single entity comes from a detail record. Both converters start from the all-default entity and
 * overwrite only what the source supplies, so absent values stay as empty strings or -1. Each
 * entity carries nested ware entities for its items, and its selected flag holds the dialog's
 * choice.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

import java.io.Serializable
import jd.dd.network.http.entities.SendPayLabInfo
import jd.dd.network.http.entities.TOrderDetailColor
import jd.dd.network.http.entities.TOrderListColor
import jd.dd.utils.CollectionUtils

data class PluginOrderListEntity(
    var orderId: String = "",//orderId
    var time: String = "",//time
    var name: String = "",
    var shouldPay: String = "",//价格
    var allNum: String = "",//总件数
    var picUrl: String = "",//图片url
    var sendPayLabInfos: List<SendPayLabInfo>? = null,
    var wares: List<PluginOrderListWareEntity>? = null,
    var canMicroPay: Int = -1,

    var status: String = "", // 订单状态

    var statusCode: Int = -1, // 订单状态码
    var canUseSmallCharge: Boolean? = null,
    var selected: Boolean = false // 是否选择

) : Serializable {


    companion object {
        /**
         * Null source fields leave their defaults in place. The picture and name come only from
         * the first ware, while wares maps every item but copies just the image and count.
         */
        private fun convertOne(one: TOrderListColor.OrderBasicVO): PluginOrderListEntity {
            return PluginOrderListEntity().apply {
                one.orderId?.let { orderId = it }
                one.time?.let { time = it }
                one.shouldPay?.let { shouldPay = it.toString() }
                allNum = "${one.allNum}"

                one.status?.let { status = it }

                statusCode = one.statusCode

                // This guard ensures index 0 exists before it is read. Without it, an empty ware
                // list would throw.
                if (!CollectionUtils.isListEmpty(one.wareList)) {
                    picUrl = one.wareList[0].imgPath ?: ""
                    name = one.wareList[0].productName ?: ""
                }

                one.sendPayLabInfos?.let {
                    this.sendPayLabInfos = it
                }
                this.wares = one.wareList?.map {
                    PluginOrderListWareEntity().apply {
                        imgPath = it.imgPath
                        productNum = it.productNum
                    }
                }
            }
        }

        /**
         * Keeps a one-to-one mapping in input order, and an empty input gives an empty list.
         */
        fun convert(list: List<TOrderListColor.OrderBasicVO>): List<PluginOrderListEntity> {
            val result = ArrayList<PluginOrderListEntity>()
            list.forEach { result.add(convertOne(it)) }
            return result
        }

        fun fromTOrderDetailColor(tOrderDetailColor: TOrderDetailColor): PluginOrderListEntity {
            return PluginOrderListEntity().apply {
                orderId = tOrderDetailColor.orderId
                time = tOrderDetailColor.time
                tOrderDetailColor.orderProductDtos?.firstOrNull()?.let {
                    name = it.name
                    picUrl = it.imgurl
                }
                // Drops the first character of the price text, so "X12.50" becomes "12.50". An
                // empty price makes substring throw, which is caught and yields "".
                shouldPay = try {
                    tOrderDetailColor.orderPrice.substring(1)
                } catch (_: Throwable) {
                    ""
                }
                allNum = "${tOrderDetailColor.allNum}"
                sendPayLabInfos = tOrderDetailColor.sendPayLabInfos
                // 订单中的商品列表
                wares = tOrderDetailColor.orderProductDtos?.map { item ->
                    PluginOrderListWareEntity(
                        imgPath = item.imgurl ?: "",
                        productNum = try {
                            // A non-numeric item count becomes 0 instead of failing the whole
                            // conversion.
                            item.itemNum.toInt()
                        } catch (_: Throwable) {
                            0
                        },
                        skuId = item.skuId ?: item.pid ?: "",
                        name = item.name ?: "",
                        price = item.price3 ?: "",
                        microTransferShow = item.goodsMicroTransferVO?.show ?: -1,
                        notSupportMessage = item.goodsMicroTransferVO?.notSupportMessage ?: ""

                    )
                }
                status = tOrderDetailColor.status
                statusCode = tOrderDetailColor.statusCode
            }
        }


        /**
         * Builds twenty default entities, each with an empty orderId.
         */
        fun getMock(): List<PluginOrderListEntity> {
            val ret = ArrayList<PluginOrderListEntity>()
            repeat(20) {
                PluginOrderListEntity().apply {
                    ret.add(this@apply)
                }
            }
            return ret
        }

        /**
         * Ids that do not parse as Long, such as "" or "A1", are skipped silently. The result can
         * therefore be shorter than the input, though it keeps the input order.
         */
        fun getOrderIds(orders: List<PluginOrderListEntity>?): List<Long> {
            val result = ArrayList<Long>()
            if (CollectionUtils.isListEmpty(orders)) return result

            orders?.forEach {
                try {
                    result.add(it.orderId.toLong())
                } catch (e: Exception) {
                }
            }

            return result
        }
    }

    /**
     * Pairs each named state with an integer from 0 to 5, exposed through status.
     */
    enum class OrderStatus(val status: Int) {
        PENDING_PAYMENT(0),
        PENDING_SHIPMENT(1),
        PENDING_RECEIPT(2),
        PENDING_COMPLETED(3),
        PENDING_CANCELLED(4),
        PENDING_LOCKED(5);
    }

    /**
     * Fields the list converter does not set keep their defaults here, such as an empty skuId and
     * microTransferShow of -1.
     */
    data class PluginOrderListWareEntity(
        var imgPath: String = "",
        var productNum: Int = 0,
        var skuId: String = "",
        var name:String = "",
        var price:String="",
        // 微联退信息
        var microTransferShow : Int = -1 ,
        var notSupportMessage: String =""
    ) : Serializable
}
