/*
 * Describes one quick-entry button: its id, display name, sort key and drawable resource. The
 * companion defines seven name and id pairs, and a factory for each one. Every factory sets sort
 * equal to id, so the bar shows the entries in id order, from 1 to 7, whatever order they are
 * added in. The fields are mutable. Changing sort after an item has been added has no effect until
 * the next addItem sorts the list again.
 */
package jd.dd.waiter.v3.chatting.quickentry

import java.io.Serializable
import jd.dd.waiter.R

/**
 * The defaults are an id of -1 and a sort of 0. A default-built item therefore sorts before every
 * factory item, because 0 is less than 1.
 */
data class QuickEntryPojo(
    var id: Int = -1,
    var name: String = "",
    var sort: Int = 0,
    var drawableRes: Int = 0
) : Serializable {

    companion object {
        /**
         * 差评挽回
         */
        const val ENTRY_NEGATIVE_REVIEW_RETRACTION = "差评挽回"

        /**
         * Each id is unique among the seven entries, and the factories reuse it as the sort key.
         */
        const val ENTRY_NEGATIVE_REVIEW_RETRACTION_ID = 1

        /**
         * 未解决挽回
         */
        const val ENTRY_UNRESOLVED_RECOVER = "未解决挽回"

        const val ENTRY_UNRESOLVED_RECOVER_ID = 2

        /**
         * 邀请下单
         */
        const val ENTRY_INVITE_PLACE_ORDER = "邀请下单"

        const val ENTRY_INVITE_PLACE_ORDER_ID = 3

        /**
         * 优惠券
         */
        const val ENTRY_COUPON = "优惠券"

        const val ENTRY_COUPON_ID = 4

        /**
         * 小额打款
         */
        const val ENTRY_MICRO_PAY = "小额打款"

        const val ENTRY_MICRO_PAY_ID = 5

        /**
         * 小额收款
         */
        const val ENTRY_SMALL_CHARGE = "小额收款"

        const val ENTRY_SMALL_CHARGE_ID = 6

        /**
         * 服务卡片
         */
        const val ENTRY_SERVICE_CARD = "服务卡片"

        const val ENTRY_SERVICE_CARD_ID = 7

        /**
         * 创建差评挽回
         */
        fun createNegativeReviewRetraction(): QuickEntryPojo {
            val pojo = QuickEntryPojo()
            pojo.id = ENTRY_NEGATIVE_REVIEW_RETRACTION_ID
            pojo.name = ENTRY_NEGATIVE_REVIEW_RETRACTION
            // Sorting by id puts this entry first, with a sort value of 1.
            pojo.sort = pojo.id
            pojo.drawableRes = R.drawable.btn_plugin_negative_review_retraction
            return pojo
        }

        /**
         * 创建未解决挽回
         */
        fun createUnresolvedRecover(): QuickEntryPojo {
            val pojo = QuickEntryPojo()
            pojo.id = ENTRY_UNRESOLVED_RECOVER_ID
            pojo.name = ENTRY_UNRESOLVED_RECOVER
            pojo.sort = pojo.id
            pojo.drawableRes = R.drawable.btn_plugin_negative_review_retraction
            return pojo
        }

        /**
         * 创建邀请下单
         */
        fun createInvitePlaceOrder(): QuickEntryPojo {
            val pojo = QuickEntryPojo()
            pojo.id = ENTRY_INVITE_PLACE_ORDER_ID
            pojo.name = ENTRY_INVITE_PLACE_ORDER
            pojo.sort = pojo.id
            pojo.drawableRes = R.drawable.btn_plugin_invite_place_order
            return pojo
        }

        /**
         * 创建优惠券
         */
        fun createCoupon(): QuickEntryPojo {
            val pojo = QuickEntryPojo()
            pojo.id = ENTRY_COUPON_ID
            pojo.name = ENTRY_COUPON
            pojo.sort = pojo.id
            // The coupon entry gets sort value 4, so it appears after invite-place-order (3) and
            // before micro-pay (5).
            pojo.drawableRes = R.drawable.btn_plugin_coupon
            return pojo
        }

        /**
         * 创建小额打款
         */
        fun createMicroPay(): QuickEntryPojo {
            val pojo = QuickEntryPojo()
            pojo.id = ENTRY_MICRO_PAY_ID
            pojo.name = ENTRY_MICRO_PAY
            pojo.sort = pojo.id
            pojo.drawableRes = R.drawable.btn_plugin_micro_payment
            return pojo
        }

        /**
         * 创建小额收款
         */
        fun createSmallCharge(): QuickEntryPojo {
            val pojo = QuickEntryPojo()
            pojo.id = ENTRY_SMALL_CHARGE_ID
            pojo.name = ENTRY_SMALL_CHARGE
            pojo.sort = pojo.id
            pojo.drawableRes = R.drawable.btn_plugin_small_charge
            return pojo
        }

        /**
         * 创建服务卡片
         */
        fun createServiceCard(): QuickEntryPojo {
            val pojo = QuickEntryPojo()
            pojo.id = ENTRY_SERVICE_CARD_ID
            pojo.name = ENTRY_SERVICE_CARD
            // With the highest id, 7, the service card always sorts after the other six factory
            // entries.
            pojo.sort = pojo.id
            pojo.drawableRes = R.drawable.btn_plugin_service_card
            return pojo
        }
    }
}
