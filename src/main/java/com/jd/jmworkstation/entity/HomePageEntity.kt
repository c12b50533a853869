/*
 * Describes a home tab with normal and selected icons on top of PageEntity's id and name. It
 * parcels itself with its own four-field layout instead of the base class's, and the Parcel
 * constructor reads id, name, icon and selectedIcon in the order writeToParcel writes them.
 */
package com.jd.jmworkstation.entity

import android.os.Parcel
import android.os.Parcelable

data class HomePageEntity constructor(
    val tabId: Int,
    val tabName: String,
    val icon: Int,
    val selectedIcon: Int
) : PageEntity(tabId, tabName) {

    /**
     * These state fields sit outside the primary constructor, so the data-class equals, hashCode
     * and copy ignore them, and writeToParcel does not carry them.
     */
    var level: Int = 0
    var pinned: Boolean = false
    var badged: Boolean = false

    var selected: Boolean = false
    var highlighted: Boolean = false

    var subtitle: String = ""

    init {
        // Keep the base properties in sync with the data class values.
        id = tabId
        name = tabName
    }

    /**
     * Delegates to the primary constructor, so after unparcelling the base enabled and router
     * fields keep their defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(icon)
        parcel.writeInt(selectedIcon)
    }

    companion object CREATOR : Parcelable.Creator<HomePageEntity> {
        override fun createFromParcel(parcel: Parcel): HomePageEntity {
            return HomePageEntity(parcel)
        }

        override fun newArray(size: Int): Array<HomePageEntity?> {
            return arrayOfNulls(size)
        }

    }
}
