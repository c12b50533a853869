/*
 * Models a price-comparison card as nested data classes whose @SerializedName keys fix the JSON
 * names Gson maps. TplData pairs an original Order with a new Order, and each Order carries a
 * status and a SKU list. Every field is nullable, so JSON keys that are absent come through as
 * null.
 */
package jd.dd.network.tcp.protocol.bodybean

import com.google.gson.annotations.SerializedName

data class PriceCompareCardData(
    @SerializedName("tplData")
    val tplData: TplData?
) {
    data class TplData(
        @SerializedName("title")
        val title: String?,
        @SerializedName("tip")
        val tip: String?,
        @SerializedName("originalOrder")
        val originalOrder: Order?,
        @SerializedName("newOrder")
        val newOrder: Order?,
        @SerializedName("applyButton")
        val applyButton: String?
    )

    data class Order(
        @SerializedName("orderId")
        val orderId: String?,
        @SerializedName("consumerId")
        val consumerId: String?,
        @SerializedName("orderTime")
        val orderTime: String?,
        @SerializedName("orderAmount")
        val orderAmount: String?,
        @SerializedName("orderStatus")
        val orderStatus: OrderStatus?,
        @SerializedName("skus")
        val skus: List<Sku?>?
    )

    data class OrderStatus(
        @SerializedName("statusName")
        val statusName: String?,
        @SerializedName("statusCode")
        val statusCode: String?
    )

    /**
     * Entries of an Order's skus list may themselves be null, because the list is typed
     * List<Sku?>.
     */
    data class Sku(
        @SerializedName("skuId")
        val skuId: String?,
        @SerializedName("skuImg")
        val skuImg: String?,
        @SerializedName("skuDesc")
        val skuDesc: String?
    )
}
