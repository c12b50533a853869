/*
 * Nullable Gson-mapped data classes hold a card payload: a template with an order, item exchange
 * pairs, info rows and buttons whose callback data sits under a JSON key named default.
 */
package jd.dd.network.tcp.protocol.bodybean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor, and any field absent
 * from the JSON stays null.
 */
data class AssistedAfterSalesCardData(
    var tplData: TplData? = null
) {
    data class TplData(
        var expirationTime: String? = null,
        var title: String? = null,
        var content: String? = null,
        var orderId: String? = null,
        var orderTime: String? = null,
        var orderUrl: String? = null,
        var orderStatus: String? = null,
        var list: List<ExchangeItem>? = null,
        var infoList: List<InfoItem>? = null,
        var btns: List<Btn>? = null,
        var footer: String? = null
    )

    /**
     * Pairs the ordered SKU with a new SKU under one title.
     */
    data class ExchangeItem(
        var orderSku: SkuInfo? = null,
        var title: String? = null,
        var newSku: SkuInfo? = null
    )

    data class SkuInfo(
        var wareUrl: String? = null,
        var wareName: String? = null,
        var wareDesc: String? = null,
        var price: String? = null,
        var num: Int? = null
    )

    data class InfoItem(
        var title: String? = null,
        var content: String? = null
    )

    data class Btn(
        var btnText: String? = null,
        var btnType: Int? = null,
        var btnUrl: String? = null,
        var actionCode: String? = null,
        var cbData: CbData? = null
    )

    /**
     * SerializedName maps the JSON key default onto defaultData; typed as Any, it takes whatever
     * structure the JSON holds there.
     */
    data class CbData(
        @SerializedName("default")
        var defaultData: Any? = null,
        var keys: List<String>? = null
    )
}
