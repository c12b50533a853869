/*
 * Assembles product-related requests for a customer conversation: a paged all-products query, a
 * sale-attribute lookup and an invite-to-cart card. The attribute lookup and the cart invite start
 * themselves and report to the listener through a pooled Message. The attribute lookup puts its
 * data in obj, while the cart invite sends a Message with nothing attached. For the cart invite,
 * each map entry becomes one ware shown to the customer and one sku/count pair in the cart link.
 */
package jd.dd.waiter.v3.remote

import android.os.Message
import android.text.TextUtils

import com.google.gson.Gson

import jd.dd.network.http.HttpTaskRunner
import jd.dd.network.http.color.params.ProductAllListParamIn
import jd.dd.network.http.color.request.InviteCartRequest
import jd.dd.network.http.color.request.ProductAllListRequest
import jd.dd.network.http.color.request.ProductAttrListRequest
import jd.dd.network.http.entity.ProductRecommendEntity

object ProductRequest {

    //  所有商品列表
      public fun getAllShopProductList(
        myPin: String, customer: String, page: Int, size: Int,
        orderFiled: String?, orderType: String?, isPop: Boolean
    ): ProductAllListRequest {
        // This method only builds the request and does not execute it, unlike the other two here,
        // so the caller must run it.
        val request = ProductAllListRequest(myPin)
        val paramIn = ProductAllListParamIn()
        paramIn.customer = customer
        paramIn.page = page
        paramIn.size = size
        // A null or empty sort field is left unset, so ProductAllListParamIn keeps whatever value
        // it starts with.
        if (!TextUtils.isEmpty(orderFiled)) {
            paramIn.orderFiled = orderFiled
        }
        if (!TextUtils.isEmpty(orderType)) {
            paramIn.orderType = orderType
        }
        paramIn.isPop = isPop
        request.setParams(paramIn)
        return request
    }

    /**
     * 查询商品的销售属性
     */
    public fun getSaleAttrList(
        myPin: String,
        customer: String,
        spuId: String,
        listener: HttpTaskRunner.IEventListener?
    ): ProductAttrListRequest {
        val request = ProductAttrListRequest(myPin)
        request.setParams(customer, spuId)
        request.setOnEventListener { iMessage ->
            val msg = Message.obtain()
            msg.obj = request.data
            listener?.onFinished(msg)
        }
        request.execute()
        return request
    }

    /**
     * 邀请加购：推荐商品并附带购物车链接
     */
    fun inviteCart(
        myPin: String, customer: String, count: Int, map: Map<String, List<ProductRecommendEntity>>,
        coupon: InviteCartRequest.Coupon?, listener: HttpTaskRunner.IEventListener
    ): InviteCartRequest {
        val request = InviteCartRequest(myPin)
        val wareList: MutableList<InviteCartRequest.Ware> = ArrayList()
        var cartUrl = ""
        if (!map.isEmpty()) { //key为id，value为商品集合
            val cartWareList: MutableList<InviteCartRequest.CartWare> = ArrayList()
            for ((key, value) in map) {
                val proList: List<ProductRecommendEntity> = value
                // Only the first entity of each group supplies the display fields, so an empty
                // list here would throw IndexOutOfBoundsException. The group size becomes the
                // quantity; for example, three entities under one key give num = 3 in both the
                // ware and the cart ware.
                val entity = proList[0]
                val ware = InviteCartRequest.Ware()
                ware.title = entity.name
                ware.imgUrl = entity.imgurl
                ware.price = entity.price3
                ware.sku = entity.pid
                ware.wareUrl = entity.url
                ware.num = proList.size
                wareList.add(ware)
                val cartWare = InviteCartRequest.CartWare()
                cartWare.num = proList.size
                // The cart link uses the map key as the sku, while the displayed ware uses the
                // entity's pid.
                cartWare.sku = key
                cartWareList.add(cartWare)
            }
            // The cart ware list is serialized with Gson into the wareList field of the link's
            // JSON params. With an empty map, cartUrl stays an empty string.
            cartUrl =
                "openapp.jdmobile://virtual?params={\"category\":\"jump\",\"des\":\"cartB\",\"sourceValue\":\"sourceValue_test\",\"sourceType\":\"sourceType_test\"" +
                        ",\"wareList\":" + Gson().toJson(cartWareList) + "}"
        }
        // The symbol and image fields are set only when a coupon is passed; a null coupon leaves
        // params.coupon null.
        coupon?.symbol = "￥"
        coupon?.imgUrl = "http://img.shop.example/jfs/coupon_image.png"
        coupon?.iconUrl =
            "http://img.shop.example/jfs/coupon_icon.png"
        val params = InviteCartRequest.Params()
        params.customer = customer
        params.message = "客服已为您精选好商品，欢迎选购!"
        // count comes from the caller and is not compared with the number of wares built above.
        params.title = "推荐以下" + count + "个商品"
        params.leftText = "查看详情"
        params.rightText = "去加购"
        params.wares = wareList
        params.cartUrl = cartUrl
        params.coupon = coupon
        request.setParams(params)
        request.setOnEventListener { iMessage ->
            val msg = Message.obtain()
            // The listener gets a Message with no response data attached.
            listener.onFinished(msg)
        }
        request.execute()
        return request
    }
}
