/*
 * Holds the text, API, parameter, icon and plugin fields of one publish entry, and can travel
 * through Java serialization or an Android Parcel. CREATOR and the parcel constructor rebuild an
 * instance from exactly what writeToParcel wrote.
 */
package com.jd.jm.cbench.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class PublishEntity(
    val btnText: String?,
    val content: String?,
    val noticeInfo: String?,
    val api: String?,
    val param: String?,
    val iconUrl: String?,
    val fwPositionId: String?,
    val pluginCode: String?,
    val bottomTag: String? = null,
    val isDirect: Boolean = false,
): Serializable, Parcelable {
    /**
     * Reads nine strings, then one int. Adding, removing or reordering a field here without the
     * same change in writeToParcel moves values into the wrong properties.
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
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }

    /**
     * This writes the fields in declaration order (strings null allowed, isDirect as an int), and the parcel constructor
     * reads them back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(btnText)
        parcel.writeString(content)
        parcel.writeString(noticeInfo)
        parcel.writeString(api)
        parcel.writeString(param)
        parcel.writeString(iconUrl)
        parcel.writeString(fwPositionId)
        parcel.writeString(pluginCode)
        parcel.writeString(bottomTag)
        // Stored as 1 or 0; the parcel constructor treats any nonzero int as true.
        parcel.writeInt(if (isDirect) 1 else 0)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to unparcel this class, which this named
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<PublishEntity> {
        override fun createFromParcel(parcel: Parcel): PublishEntity {
            return PublishEntity(parcel)
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<PublishEntity?> {
            return arrayOfNulls(size)
        }
    }
}
