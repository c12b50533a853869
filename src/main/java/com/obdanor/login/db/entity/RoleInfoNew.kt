/*
 * Describes one account role of a pin, which can be passed through a Parcel or Java serialization
 * and compares by data-class equality.
 */
package com.obdanor.login.db.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class RoleInfoNew(
    /**
     * 账号身份类型
     */
    val belongType: String?,
    val belongTypeName: String?,
    /**  与归属类型对应的主键ID */
    val belongBizId: String?,
    val dsmBelongType: String?,
    val shopStatus: String?,
    val pin: String?,
    val belongBizName: String?,
    val accountBelongType: String?,
    val subPin: String?,
) : Parcelable, Serializable {

    /**
     * Reads nine strings in turn and passes them by position, so the n-th string read fills the
     * n-th declared property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Matches "1" exactly and case-sensitively, so null, "01" or " 1" give false.
     */
    fun isSubPin(): Boolean {
        return "1".equals(subPin, false)
    }

    /**
     * A parcel keeps no field names, so the order of these writes alone decides which property
     * each value lands in when it is read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(belongType)
        parcel.writeString(dsmBelongType)
        parcel.writeString(shopStatus)
        parcel.writeString(pin)
        parcel.writeString(belongBizId)
        parcel.writeString(belongTypeName)
        parcel.writeString(belongBizName)
        parcel.writeString(accountBelongType)
        parcel.writeString(subPin)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    /**
     * Reached through CREATOR, which Android looks up by name to rebuild instances from a Parcel.
     */
    class ParcelCreator : Parcelable.Creator<RoleInfoNew> {
        override fun createFromParcel(parcel: Parcel): RoleInfoNew {
            return RoleInfoNew(parcel)
        }

        override fun newArray(size: Int): Array<RoleInfoNew?> {
            return arrayOfNulls(size)
        }
    }


}
