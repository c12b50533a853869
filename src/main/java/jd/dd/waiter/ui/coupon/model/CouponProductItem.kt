/*
 * Describes one product row in coupon product selection as a Serializable data class with mutable
 * fields and an unselected default. The companion turns a product search response into items by
 * converting each entity, and mock builds a fixed list of rows.
 */
package jd.dd.waiter.ui.coupon.model

import java.io.Serializable

import jd.dd.network.http.color.response.ProductSearchResponse
import jd.dd.network.http.entity.ProductRecommendEntity

/**
 * 优惠券指定范围选品中的商品信息
 * @see ProductRecommendEntity
 */
data class CouponProductItem(
    var pid: String = "",
    var imgUrl: String = "",
    var name:String = "",
    var price: String = "",
    var selected: Boolean = false // 是否选中
) : Serializable {
    companion object {
        fun mock(): List<CouponProductItem> {
            return mutableListOf<CouponProductItem>().apply {
                // The range 1 until 10 yields nine items named with suffixes 1 through 9, all
                // sharing the same pid.
                for (i in 1 until 10) {
                    add(
                        CouponProductItem(
                            pid = "123",
                            imgUrl = "",
                            name = "商品" + "名称" + i
                        )
                    )
                }
            }
        }

        /**
         * @param response 搜索商品的返回响应
         */
        fun cast(response: ProductSearchResponse?): List<CouponProductItem> {
            val items = mutableListOf<CouponProductItem>()
            // A null response or empty data gives an empty list instead of null.
            if (response == null || response.data.isEmpty()) {
                return items
            }
            response.data.forEach {
                items.add(castOne(it))
            }
            return items
        }

        /**
         * 转换一个实体
         */
        fun castOne(entity: ProductRecommendEntity): CouponProductItem {
            // Null entity fields become empty strings, the price is taken from price3, and
            // selected stays false.
            val target = CouponProductItem()
            target.pid = entity.pid ?: ""
            target.imgUrl = entity.imgurl ?: ""
            target.name = entity.name ?: ""
            target.price = entity.price3 ?: ""
            return target
        }

    }
}
