/*
 * Keeps the invite-later cart in process memory as a map from pid to a list holding one entry per
 * unit, so a list's size is that product's quantity. orderProduct, orderProducts,
 * removeOrderedProduct and clearOrderProduct update the map and then tell each registered
 * OnInviteOrderObserver, in registration order. Counts and the total price are recomputed from the
 * map on every call. release empties both the map and the observer list without notifying anyone.
 */
package jd.dd.waiter.v2.recommend.invite

import java.math.BigDecimal
import java.text.DecimalFormat
import jd.dd.network.http.entity.ProductRecommendEntity

/**
 * 功能: 推荐商品稍后邀请购物车数据操作工具类(key为skuid, value为已选产品列表)
 */
object ProductRecommendInviter {

    //稍后邀请产品订单Map集合, key为skuid, value为已选产品列表.
    private val sOrderedMap = HashMap<String, ArrayList<ProductRecommendEntity>>()

    //邀请产品订单数据监听
    private val sInviteObservers = ArrayList<OnInviteOrderObserver>()

    private fun addToOrderedMap(product: ProductRecommendEntity) {
        val sku = product.pid
        // A missing pid gets a new list, which the put below stores; the put is harmless when the
        // list already existed.
        var ordered = sOrderedMap[sku]
        if (ordered == null) {
            ordered = ArrayList()
        }
        ordered.add(product)
        sOrderedMap[sku] = ordered
    }

    /**
     * Observers receive the number added by this call, not the resulting total for the pid.
     */
    private fun notifyOrdered(product: ProductRecommendEntity, num: Int) {
        if (sInviteObservers.isNotEmpty()) {
            for (observer in sInviteObservers) {
                observer.onProductAdded(product, num)
            }
        }
    }

    private fun notifyRemoved(removeAll: Boolean, product: ProductRecommendEntity?) {
        if (sInviteObservers.isNotEmpty()) {
            for (observer in sInviteObservers) {
                observer.onProductRemoved(removeAll, product)
            }
        }
    }

    /**
     * 清空稍后邀请订单产品
     */
    fun clearOrderProduct() {
        sOrderedMap.clear()
        this.notifyRemoved(true, null)
    }

    /**
     * 获得已选产品总数量
     */
    fun getOrderedAllCount(): Int {
        var count = 0
        for (sku in sOrderedMap.keys) {
            val ordered = sOrderedMap[sku]
            count += ordered?.size ?: 0
        }
        return count
    }

    /**
     * 获得已选某个产品数量
     */
    fun getOrderedCount(sku: String?): Int {
        if (sku.isNullOrEmpty()) {
            return 0
        }
        val ordered = sOrderedMap[sku] ?: return 0
        return ordered.size
    }

    /**
     * 获得稍后邀请订单产品
     */
    fun getOrderedMap(): Map<String, ArrayList<ProductRecommendEntity>> {
        // Returns the live map itself, so changes made through it reach no observer.
        return sOrderedMap
    }

    /**
     * 获得稍后邀请订单总价
     */
    fun getTotalPrice(): String? {
        val price = getTotalPriceBigDecimal()
        // The pattern keeps at least two and at most three decimals, e.g. 39.8 becomes 39.80.
        return DecimalFormat("0.00#").format(price)
    }

    /**
     * 获得稍后邀请订单总价
     */
    fun getTotalPriceBigDecimal(): BigDecimal {
        var price = BigDecimal(0.0)
        if (sOrderedMap.isEmpty()) {
            return price
        }
        val products = ArrayList<ProductRecommendEntity>()
        for (sku in sOrderedMap.keys) {
            // Each entry adds its own price, so a product ordered three times at 19.9 contributes
            // 59.7, while null or zero prices are skipped.
            products.addAll(sOrderedMap[sku] ?: continue)
        }
        for (product in products) {
            if (product.price == null || product.price == 0.0) {
                continue
            }
            try {
                // Going through toString builds the decimal from the printed double, so 19.9 is
                // added as 19.9 rather than its binary expansion.
                price = price.add(BigDecimal(product.price.toString()))
            } catch (ignored: Exception) {
            }
        }
        return price
    }

    /**
     * 根据SKU添加到稍后邀请订单
     */
    fun orderProduct(product: ProductRecommendEntity) {
        addToOrderedMap(product)
        notifyOrdered(product, 1)
    }

    /**
     * 根据已选产品, 修改产品数量
     */
    fun orderProducts(product: ProductRecommendEntity, num: Int) {
        // Replaces the pid's list rather than adding to it, filling it with num references to the
        // same object, so num 3 sets the count to 3 whatever it was before. Observers are told num
        // as the added count. A num of 0 or less changes nothing and notifies no one.
        if (num <= 0) {
            return
        }
        val skuId = product.pid
        val products = ArrayList<ProductRecommendEntity>(num)
        for (p in 0 until num) {
            products.add(product)
        }
        sOrderedMap[skuId] = products
        notifyOrdered(product, num)
    }

    /**
     * 注册观察者
     */
    fun register(observer: OnInviteOrderObserver) {
        // Registering the same observer twice keeps a single entry, so it is notified once per
        // change.
        if (!sInviteObservers.contains(observer)) {
            sInviteObservers.add(observer)
        }
    }

    fun release() {
        // Unlike clearOrderProduct, this clears without notifying and also drops every observer.
        sOrderedMap.clear()
        sInviteObservers.clear()
    }

    /**
     * 根据SKU从稍后邀请订单删除
     */
    fun removeOrderedProduct(product: ProductRecommendEntity) {
        val skuId = product.pid
        // Removes every unit of that pid at once; observers are notified even when the pid was not
        // in the cart.
        sOrderedMap.remove(skuId)
        notifyRemoved(false, product)
    }

    /**
     * 注销观察者
     */
    fun unregister(observer: OnInviteOrderObserver) {
        if (sInviteObservers.contains(observer)) {
            sInviteObservers.remove(observer)
        }
    }
}
