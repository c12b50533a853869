/*
 * Holds one product's sku, image address, name, quantity and price; every field is mutable and
 * defaults to null.
 */
package jd.dd.network.tcp.protocol.bodybean

data class SkuInfo(
    /**
     * 商品sku
     */
    var skuId: String? = null,

    /**
     * 商品图片地址
     */
    var skuImgUrl: String? = null,

    /**
     * 商品名称
     */
    var skuName: String? = null,

    /**
     * 商品数量
     */
    var skuNum: Int? = null,

    /**
     * 商品价格
     */
    var skuPrice: Double? = null)
