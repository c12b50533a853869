package jd.dd.waiter.v2.recommend.invite

import jd.dd.network.http.entity.ProductRecommendEntity

/**
 * 功能: 稍后邀请订单数据观察者
 */
interface OnInviteOrderObserver {

    /**
     * 监听产品稍后邀请数量变化(用作更新商品列表或底部总价总数等)
     */
    fun onProductAdded(product: ProductRecommendEntity, addCount: Int)

    /**
     * 监听产品稍后邀请数量变化(用作更新商品列表或底部总价总数等)
     */
    fun onProductRemoved(removeAll: Boolean, product: ProductRecommendEntity?)

}
