/*
 * Wraps a ProductRecommendEntity with selection state and a quantity for the specification list.
 * convert turns a list of entities into items, copying selected fields and dropping any item whose
 * sale attributes come out empty after ChatUIUtils.getSaleAttributes.
 */
package jd.dd.waiter.v2.recommend.specification

import android.text.TextUtils
import jd.dd.network.http.entity.ProductRecommendEntity
import jd.dd.waiter.v3.utils.ChatUIUtils

/**
 * Because this is a data class, equals and hashCode use only isSelected and quantity, so items for
 * different products can compare equal.
 */
data class SpecificationItem(var isSelected: Boolean = false, var quantity: Int = 0) : ProductRecommendEntity() {
    companion object {
        fun convert(list: List<ProductRecommendEntity>?): List<SpecificationItem> {
            val result = mutableListOf<SpecificationItem>()
            if (list.isNullOrEmpty()) {
                return result
            }
            list.forEach {
                val item = convertOne(it)
                if (!TextUtils.isEmpty(item.saleAttributes)) {
                    result.add(item)
                }
            }
            return result
        }

        fun convertOne(entity: ProductRecommendEntity): SpecificationItem {
            val item = SpecificationItem()
            item.saleAttributes = ChatUIUtils.getSaleAttributes(entity.saleAttributes)
            item.pid = entity.pid
            item.url = entity.url
            item.price3 = entity.price3
            item.imgurl = entity.imgurl
            return item
        }
    }

}
