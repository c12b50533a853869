/*
 * Holds an after-sale card as nested mutable models. AfterSaleCardData wraps one TplData, which
 * links its buttons, its product list and an ExtInfo whose afsApplyDetailInfo list holds per-item
 * detail. Every property is nullable and defaults to null, so each class can be built with no
 * arguments, and readers must null-check at each level.
 */
package jd.dd.network.tcp.protocol.bodybean

/**
 * This is a plain class rather than a data class, so two instances are equal only when they are
 * the same object.
 */
class AfterSaleCardData {
    var tplData: TplData? = null

    /**
     * equals, hashCode, toString and copy cover all twelve properties. copy is shallow, so the
     * btns and products lists are shared. pickwareType is a String here but an Int in ExtInfo.
     */
    data class TplData(
        var afsType: String? = null,
        var applyReason: String? = null,
        var btns: List<Btn>? = null,
        var createTime: Long? = null,
        var extInfo: ExtInfo? = null,
        var footnote: String? = null,
        var callTime: String? = null,
        var orderId: String? = null,
        var pickwareAddress: String? = null,
        var pickwareType: String? = null,
        var products: List<Product>? = null,
        var title: String? = null,

        )

    data class Btn(
        var btnText: String? = null,
        var jumpType: Int? = null,
        var url: String? = null
    )
    /**
     * createTime and orderId also exist on TplData and are stored separately, with nothing here
     * keeping them in step.
     */
    data class ExtInfo (
        var afsApplyDetailInfo: List<AfsApplyDetailInfo>? = null,
        var createTime: Long? = null,
        var customerContactName: String? = null,
        var customerExpect: Int? = null,
        var customerMobilePhone: String? = null,
        var customerName: String? = null,
        var customerPin: String? = null,
        var customerTel: String? = null,
        var orderId: String? = null,
        var orderType: Int? = null,
        var pickwareAddress: String? = null,
        var pickwareCity: Int? = null,
        var pickwareCounty: Int? = null,
        var pickwareProvince: Int? = null,
        var pickwareType: Int? = null,
        var pickwareTypeName: String? = null,
        var pickwareVillage: Int? = null,
        var questionDesc: String? = null,
        var questionType1Name: String? = null,
        var questionTypeCid1: Int? = null,
        var refundType: Int? = null,
        var requestId: String? = null,
        var returnwareAddress: String? = null,
        var returnwareCity: Int? = null,
        var returnwareCounty: Int? = null,
        var returnwareProvince: Int? = null,
        var returnwareVillage: Int? = null,
        var source: Int? = null,
        var venderId: String? = null,
        var waiterPin: String? = null)

    /**
     * This is one entry of ExtInfo.afsApplyDetailInfo. It stores wareNum and warePrice separately
     * and keeps no total.
     */
    data class AfsApplyDetailInfo (
        var afsDetailType: Int? = null,
        var skuUuid: String? = null,
        var wareId: String? = null,
        var wareImgUrl: String? = null,
        var wareName: String? = null,
        var wareNum: Int? = null,
        var warePrice: Double? = null
    )
    /**
     * This is an entry of TplData.products. It keys items by skuId, whereas AfsApplyDetailInfo
     * uses wareId.
     */
    data class Product(
        var skuId: String? = null,     //商品ID
        var skuImgUrl: String? = null, //商品主图
        var skuName: String? = null,   //商品名称
        var skuNum: Int? = null,       //商品数量
        var skuPrice: Double? = null   //商品单价
    )
}
