package jd.dd.network.tcp.protocol.bodybean

import com.google.gson.annotations.SerializedName

/**
 * 价保卡片数据实体
 */
data class PriceProtectCardData(
    @SerializedName("tplData")
    val tplData: TplData?
) {
    /**
     * 模板数据实体
     */
    data class TplData(
        @SerializedName("title")
        val title: String?, // 卡片标题
        @SerializedName("tip")
        val tip: String?, // 卡片提示
        @SerializedName("orderId")
        val orderId: String?, // 订单号
        @SerializedName("consumerId")
        val consumerId: String?, // 会员号
        @SerializedName("orderTime")
        val orderTime: String?, // 下单时间
        @SerializedName("orderAmount")
        val orderAmount: String?, // 订单金额
        @SerializedName("skus")
        val skus: List<Sku>?, // 商品列表
        @SerializedName("applyButton")
        val applyButton: String? // 申请按钮文案
    )

    /**
     * 商品实体
     */
    data class Sku(
        @SerializedName("skuId")
        val skuId: String?, // 商品ID
        @SerializedName("skuImg")
        val skuImg: String?, // 商品图片
        @SerializedName("skuDesc")
        val skuDesc: String? // 商品描述
    )
}
