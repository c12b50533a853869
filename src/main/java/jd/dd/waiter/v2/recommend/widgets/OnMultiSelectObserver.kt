/*
 * Callbacks for mode switches and product selection changes.
 */
package jd.dd.waiter.v2.recommend.widgets

import jd.dd.network.http.entity.ProductRecommendEntity

interface  OnMultiSelectObserver {
    fun onMultiModeChanged(multiMode: Boolean)

    fun onProductSelectChanged(entity: ProductRecommendEntity)
}
