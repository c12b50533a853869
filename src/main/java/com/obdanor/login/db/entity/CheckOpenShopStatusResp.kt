/*
 * Holds a shop-opening status response and lets it travel in a Parcel. The status arrives as text,
 * and getStatusCode turns it into a number.
 */
package com.obdanor.login.db.entity

import android.os.Parcel
import android.os.Parcelable

class CheckOpenShopStatusResp() : Parcelable {
    var status: String? = ""
    var message: String? = ""
    var updateTime: Long = 0
    /**
     * Returns 0 for a null, empty or non-numeric status. For example, "12" gives 12, while "abc"
     * or " 12" throws NumberFormatException and gives 0.
     */
    fun getStatusCode(): Long {
        try {
            status?.takeIf {
                it.isNotEmpty()
            }?.let {
                return it.toLong()
            }
        } catch (e: NumberFormatException) {
            return 0
        }

        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status)
        dest.writeString(message)
        dest.writeLong(updateTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in the same order that writeToParcel writes. A null string becomes "", so a null
     * status comes back empty.
     */
    constructor (parcel: Parcel) : this() {
        status = parcel.readString() ?: ""
        message = parcel.readString() ?: ""
        updateTime = parcel.readLong()
    }


    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<CheckOpenShopStatusResp> {
        override fun createFromParcel(parcel: Parcel): CheckOpenShopStatusResp {
            return CheckOpenShopStatusResp(parcel)
        }

        override fun newArray(size: Int): Array<CheckOpenShopStatusResp?> {
            return arrayOfNulls(size)
        }
    }


}
