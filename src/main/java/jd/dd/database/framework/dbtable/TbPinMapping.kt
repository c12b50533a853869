/*
 * Maps one row of the pin_mapping table and the matching backend JSON object, linking a unique pin
 * to a real pin, real bpin and shop name, with uniquePin as the key. The companion builds an
 * instance from a get-card protocol result.
 */
package jd.dd.database.framework.dbtable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import jd.dd.database.framework.annotation.Column
import jd.dd.database.framework.annotation.Id
import jd.dd.database.framework.annotation.Table
import jd.dd.network.tcp.protocol.down.down_get_card

@Table(name = "pin_mapping")
data class TbPinMapping(
        //SerializedName对应后台返回的字段，Column对应数据库字段
        @Expose
        @SerializedName("unique_pin")
        @Column(column = "unique_pin")
        @Id
        var uniquePin: String? = null,
        @Expose
        @SerializedName("real_pin")
        @Column(column = "real_pin")
        var realPin: String? = null,
        @Expose
        @SerializedName("real_bpin")
        @Column(column = "real_bpin")
        var realBPin: String? = null,
        @Expose
        @SerializedName("real_shop_name")
        @Column(column = "real_shop_name")
        var realShopName: String? = null
) : Serializable {
    companion object {

        /**
         * Returns null when either the result's pin or its bCustomerInfo is null; only these two
         * are checked, and the nested values are passed through as they are.
         */
        fun fromGetCardResult(getCardResult: down_get_card.GetCardResult): TbPinMapping? {
            return if (getCardResult.pin != null && getCardResult.bCustomerInfo != null) {
                // Arguments are positional: the outer pin becomes uniquePin, and the customer
                // info's pin, bPin and shopName fill realPin, realBPin and realShopName in that
                // order.
                TbPinMapping(
                        getCardResult.pin,
                        getCardResult.bCustomerInfo.pin,
                        getCardResult.bCustomerInfo.bPin,
                        getCardResult.bCustomerInfo.shopName
                )
            } else {
                null
            }
        }
    }
}
