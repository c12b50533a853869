package com.obdanor.entity

import java.io.Serializable

/**
 * @property heatValue 热度值
 * @property heatUnit 热度单位
 * @property heatCpYday 热度昨日环比
 * @property heatCpYdayUnit 热度昨日环比单位
 * @property heatCpYdayFlag 热度昨日环比标记
 * @property supplyDemandRatio 供需指数
 * @property supplyDemandRatioCpYday 供需昨日环比
 * @property supplyDemandRatioUnit 供需指数的单位
 * @property supplyDemandRatioCpYdayUnit 供需指数昨日环比单位
 * @property supplyDemandRatioCpYdayFlag 供需指数昨日环比标记 0平 1涨 -1跌
 * @property minPrice 价格最小值
 * @property maxPrice 价格最大值
 * @property saleSkuNumUnit 销售sku数(近180天)单位
 * @property supplyNum 供给指数
 * @property saleSkuNum 销售sku数(近180天)
 * @property saleSkuNumCpYday 销售sku数(近180天)昨日环比
 * @property saleSkuNumCpYdayUnit 销售sku数(近180天)昨日环比单位
 * @property saleSkuNumCpYdayFlag 销售sku数(近180天)昨日环比标记
 * @property saleShopNum 可售店铺数(近180天)
 * @property saleShopNumUnit 可售店铺数(近180天)单位
 * @property saleShopNumCpYday 可售店铺数(近180天)昨日环比
 * @property saleShopNumCpYdayUnit 可售店铺数(近180天)昨日环比单位
 * @property saleShopNumCpYdayFlag 可售店铺数(近180天)昨日环比标记
 * @property last7dSaleValue 近7天销售量
 * @property last7dSaleUnit 近7天销售量单位
 * @property last7dSaleCpYday 近7天销售量昨日环比
 * @property last7dSaleCpYdayFlag 近7天销售量昨日环比标记
 * @property last7dSaleCpYdayUnit 近7天销售量昨日环比单位
 * @property id 关键词或品类id
 * @property name 名称
 * @property type 0-三级类目 1-二级类目 2-一级类目 3-关键词
 * @property cate1Id 关键词或品类所在的级联一级类目的id。只有type=3时取值
 * @property cate1Name 关键词或品类所在的级联一级类目的名称。只有type=3时取值
 * @property cate2Id 关键词或品类所在的级联二级类目的id。只有type=3时取值
 * @property cate2Name 关键词或品类所在的级联二级类目的名称。只有type=3时取值
 * @property cate3Id 关键词或品类所在的级联三级类目的id。只有type=3时取值
 * @property cate3Name 关键词或品类所在的级联三级类目的名称。只有type=3时取值
 * @property cate3IsLast 是否末级类目，只有type=3时取值，true：是，false：否。
 * @property yn 词库是否有效 0 否 1 是
 * @property brandName 品牌名
 */
data class BlueSeaWordData(
    val heatValue: String?, //热度值
    val heatUnit: String?, //热度单位
    val heatCpYday: String?, //热度昨日环比
    val heatCpYdayUnit: String?, //热度昨日环比单位
    val heatCpYdayFlag: Int?,//热度昨日环比标记
    val supplyDemandRatio: String?, //供需指数
    val supplyDemandRatioCpYday: String?, //供需昨日环比
    val supplyDemandRatioUnit: String?, //供需指数的单位
    val supplyDemandRatioCpYdayUnit: String?, //供需指数昨日环比单位
    val supplyDemandRatioCpYdayFlag: Int?, //供需指数昨日环比标记 0平 1涨 -1跌
    val minPrice: String?,//价格最小值
    val maxPrice: String?,//价格最大值

    val supplyNum: String?, //供给指数
    val saleSkuNum: String?, //销售sku数(近180天)
    val saleSkuNumUnit: String?,//销售sku数(近180天)单位
    val saleSkuNumCpYday: String?, //销售sku数(近180天)昨日环比
    val saleSkuNumCpYdayUnit: String?,//销售sku数(近180天)昨日环比单位
    val saleSkuNumCpYdayFlag: Int?,//销售sku数(近180天)昨日环比标记
    val saleShopNum: String?, //可售店铺数(近180天)
    val saleShopNumUnit: String?,//可售店铺数(近180天)单位
    val saleShopNumCpYday: String?, //可售店铺数(近180天)昨日环比
    val saleShopNumCpYdayUnit: String?,//可售店铺数(近180天)昨日环比单位
    val saleShopNumCpYdayFlag: Int?,//可售店铺数(近180天)昨日环比标记

    val last7dSaleValue: String?, //近7天销售量
    val last7dSaleUnit: String?, //近7天销售量单位
    val last7dSaleCpYday: String?, //近7天销售量昨日环比
    val last7dSaleCpYdayUnit: String?,//近7天销售量昨日环比单位
    val last7dSaleCpYdayFlag: Int?, //近7天销售量昨日环比标记

    val id: String?, //关键词或品类id
    val name: String?, //名称
    val type: Int?, //0-三级类目 1-二级类目 2-一级类目 3-关键词
    val cate1Id: String?, //关键词或品类所在的级联一级类目的id。只有type=3时取值
    val cate1Name: String?, //关键词或品类所在的级联一级类目的名称。只有type=3时取值
    val cate2Id: String?, //关键词或品类所在的级联二级类目的id。只有type=3时取值
    val cate2Name: String?, //关键词或品类所在的级联二级类目的名称。只有type=3时取值
    val cate3Id: String?, //关键词或品类所在的级联三级类目的id。只有type=3时取值
    val cate3Name: String?, //关键词或品类所在的级联三级类目的名称。只有type=3时取值
    val cate3IsLast: Boolean?, //是否末级类目，只有type=3时取值，true：是，false：否。
    val yn: Int?, // 词库是否有效 0 否 1 是
    val brandName: String?
) : Serializable {

}
