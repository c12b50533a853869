/*
 * Holds one contact paired with vendor details, built from a database cursor row or from one of
 * two network search results. Every property defaults to an empty string, so each factory fills
 * only what its source supplies and the rest stay empty. Nullable network inputs become empty
 * strings through orEmpty. Instances order by datetime in reverse, so sorting puts the lexically
 * greatest datetime first.
 */
package jd.dd.model.dto

import com.tencent.wcdb.Cursor
import jd.dd.waiter.account.VenderUtils
import jd.dd.waiter.util.getString

@Deprecated("已弃用")
data class ContactUserWithVendorInfoDTO(
    val avatar: String = "",
    val contactAppId: String = "",
    val contactPin: String = "",
    val datetime: String = "",
    val ddAccount: String = "",
    val myPin: String = "",
    val nickname: String = "",
    val note: String = "",
    val vendorId: String = "",
    var vendorName: String = "",
) : Comparable<ContactUserWithVendorInfoDTO> {
    /**
     * Compares the other instance's datetime against this one, which reverses natural string
     * order: with datetimes "2" and "1", the "2" instance sorts first.
     */
    override fun compareTo(other: ContactUserWithVendorInfoDTO): Int {
        return other.datetime.compareTo(datetime)
    }

    companion object {

        /**
         * @deprecated Since 2025/9/8 B 商城名称优化
         */
        @Deprecated("Since 2025/9/8 B 商城名称优化")
        fun fromCursor(cursor: Cursor): ContactUserWithVendorInfoDTO {
            // Each property is read from the cursor column whose snake_case name matches it.
            return ContactUserWithVendorInfoDTO(
                avatar = getString(cursor, "avatar"),
                contactAppId = getString(cursor, "contact_app_id"),
                contactPin = getString(cursor, "contact_pin"),
                datetime = getString(cursor, "datetime"),
                ddAccount = getString(cursor, "dd_account"),
                myPin = getString(cursor, "my_pin"),
                nickname = getString(cursor, "nickname"),
                note = getString(cursor, "note"),
                vendorId = getString(cursor, "vendor_id").let {
                    // When the row's vendor_id column is empty, the vendor id is derived from the
                    // row's my_pin column through VenderUtils.
                    if (it.isEmpty()) {
                        VenderUtils.getVenderId(getString(cursor, "my_pin"))
                    } else {
                        it
                    }
                },
            )
        }

        fun fromNetworkSearchCustomerResult(
            myPin: String?,
            contactPin: String?,
            contactAppId: String?,
            vendorId: String?,
            vendorName: String?,
        ): ContactUserWithVendorInfoDTO {
            // Avatar, nickname, note, datetime and ddAccount keep their empty defaults on this
            // path.
            return ContactUserWithVendorInfoDTO(
                contactAppId = contactAppId.orEmpty(),
                contactPin = contactPin.orEmpty(),
                myPin = myPin.orEmpty(),
                vendorId = vendorId.orEmpty(),
                vendorName = vendorName.orEmpty(),
            )
        }

        fun fromNetworkSearchMateResult(
            myPin: String?,
            contactPin: String?,
            contactAppId: String?,
            nickname: String?,
            ddAccount: String?,
            avatar: String?,
            note: String?,
        ): ContactUserWithVendorInfoDTO {
            // vendorId, vendorName and datetime stay empty on this path.
            return ContactUserWithVendorInfoDTO(
                avatar = avatar.orEmpty(),
                contactAppId = contactAppId.orEmpty(),
                contactPin = contactPin.orEmpty(),
                ddAccount = ddAccount.orEmpty(),
                myPin = myPin.orEmpty(),
                nickname = nickname.orEmpty(),
                note = note.orEmpty(),
            )
        }
    }
}
