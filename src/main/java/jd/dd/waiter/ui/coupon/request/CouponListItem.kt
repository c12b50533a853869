package jd.dd.waiter.ui.coupon.request

import java.io.Serializable

/**
 * Every field defaults to an empty string, empty list or false, so an instance can be built with
 * no arguments. It implements Serializable, so each field type must be serializable too;
 * couponStairs is an ArrayList for that reason.
 */
data class CouponListItem(
    var key:String = "",
    var keyEncryptKey:String = "", //encrypt

    var roleId:String = "",
    var roleIdEncryptKey:String = "",


    val id:String = "",//优惠券ID
    var type:String = "",//优惠券类别
    var typeName:String = "",//全品类券 品类券
    var style:String = "",//优惠券形式
    var discount:String = "",//优惠券面额
    var maxDiscount:String = "",///优惠最大面额
    var quota:String = "",//优惠券门槛
    var limitType:String = "",
    var beginTime:String = "",//优惠券开始时间
    var endTime:String = "",//优惠券结束时间
    var name:String = "",//优惠券名字
    var couponStairs:ArrayList<CouponItemStairs> = arrayListOf(),//阶梯系列

    var venderId:String = "",//商家ID
    var display:String = "",//UI上展示的优惠券名字
    var bindType:String = "",//优惠券业务类型 1:店铺优惠券 2:商品优惠券

    var grantType:String = "",//优惠券领取方式


    var pass:Boolean = false,

) : Serializable{
    companion object {
        /**
         * Compared against bindType, which holds the code as a string, so these are strings rather
         * than ints.
         */
        const val BIND_TYPE_SHOP = "1"//店铺券
        const val BIND_TYPE_GOODS = "2"//商品券
    }
}
