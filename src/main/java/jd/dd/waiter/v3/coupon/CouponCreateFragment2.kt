package jd.dd.waiter.v3.coupon

import android.os.Bundle
import jd.dd.waiter.ui.coupon.CouponCreateFragment

/**
 * The coupon screen's create page when the coupon creation is not downgraded (CouponActivity):
 * the chat's create page, opened with the chat session's id beside the account and the customer.
 */
class CouponCreateFragment2 : CouponCreateFragment() {

    companion object {
        fun newInstance(myPin: String, customer: String, sid: String): CouponCreateFragment2 {
            val args = Bundle()
            args.putString("myPin", myPin)
            args.putString("customer", customer)
            args.putString("sid", sid)
            return CouponCreateFragment2().apply { arguments = args }
        }
    }
}
