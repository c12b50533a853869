/*
 * Holds one account's display data and passes it between components as a hand-written Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order,
 * because the values are read back by position. CREATOR is exposed as a static field.
 */
package com.jm.message.viewmodel

import android.os.Parcel
import android.os.Parcelable

data class MultiAccountInfo(
		var pin: String = "",
		var userName: String = "",
		var shopName: String? = "",
		var defaultRoleTypeName: String? = "",
		var shopLogo: String? = "",
		var logoDefault: Int = -1,
		var isCurrentUser: Boolean = false,
		var hasLogin: Boolean = true,
		var belongType: String? = "",
		var dsmBelongType: String? = "",
) : Parcelable{

	companion object {
		@JvmField
		val CREATOR: MultiAccountInfoCreator = MultiAccountInfoCreator()
	}

	/**
	 * Reads in writeToParcel's order; any string written as null comes back as "", so a null
	 * shopName becomes "".
	 */
	constructor(parcel: Parcel) : this(
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readString() ?: "",
			parcel.readInt(),
			parcel.readByte() != 0.toByte(),
			parcel.readByte() != 0.toByte(),
			parcel.readString() ?: "",
			parcel.readString() ?: "") {
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(pin)
		parcel.writeString(userName)
		parcel.writeString(shopName)
		parcel.writeString(defaultRoleTypeName)
		parcel.writeString(shopLogo)
		parcel.writeInt(logoDefault)
		// Booleans are written as a byte of 1 or 0 and read back as true for any non-zero byte.
		parcel.writeByte(if (isCurrentUser) 1 else 0)
		parcel.writeByte(if (hasLogin) 1 else 0)
		parcel.writeString(belongType)
		parcel.writeString(dsmBelongType)
	}


	/**
	 * 手写CREATOR
	 */
	class MultiAccountInfoCreator : Parcelable.Creator<MultiAccountInfo> {
		override fun createFromParcel(p: Parcel): MultiAccountInfo {
			return MultiAccountInfo(p)
		}

		override fun newArray(size: Int): Array<MultiAccountInfo?> {
			return arrayOfNulls(size)
		}
	}
}
