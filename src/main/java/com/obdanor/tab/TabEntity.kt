/*
 * Holds one tab entry that Gson fills from JSON keys such as resourceCode, that can be passed
 * between Android components as a Parcelable, and whose code picks its drawable icons. The parcel
 * constructor must read the fields in the same order writeToParcel writes them, so the two must
 * change together.
 */
package com.obdanor.tab

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.obdanor.R

data class TabEntity(
    @SerializedName("resourceCode")
    var code: String?,
    @SerializedName("resourceName")
    var name: String?,
    @SerializedName("api")
    val api: String?,
    @SerializedName("param")
    val param: String?,
    @SerializedName("display")
    val display: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TabEntity> {
            override fun createFromParcel(parcel: Parcel): TabEntity = TabEntity(parcel)

            override fun newArray(size: Int): Array<TabEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads the fields in writeToParcel's order. Display is read with readValue, so a null that
     * was written comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(api)
        parcel.writeString(param)
        // writeValue is used instead of writeInt so that a null display survives the round trip.
        parcel.writeValue(display)
    }

    override fun describeContents(): Int = 0

    /**
     * jm_assistant has one icon for both states. The _old codes reuse their counterparts' icons. A
     * null or unknown code gets the unselected message icon even when selected.
     */
    private fun iconResId(selected: Boolean): Int = when (code) {
        "jm_message" -> if (selected) R.drawable.icon_tab_message_select else R.drawable.icon_tab_message
        "jm_order" -> if (selected) R.drawable.icon_tab_order_select else R.drawable.icon_tab_order
        "jm_workstation" -> if (selected) R.drawable.icon_tab_workstation_select else R.drawable.icon_tab_workstation
        "jm_service" -> if (selected) R.drawable.icon_tab_service_select else R.drawable.icon_tab_service
        "jm_mine" -> if (selected) R.drawable.icon_tab_mine_select else R.drawable.icon_tab_mine
        "jm_mtt" -> if (selected) R.drawable.icon_tab_mtt_select else R.drawable.icon_tab_mtt
        "jm_growth" -> if (selected) R.drawable.icon_tab_growth_select else R.drawable.icon_tab_growth
        "jm_ware" -> if (selected) R.drawable.icon_tab_ware_select else R.drawable.icon_tab_ware
        "jm_mine_old" -> if (selected) R.drawable.icon_tab_mine_select else R.drawable.icon_tab_mine
        "jm_workstation_old" -> if (selected) R.drawable.icon_tab_workstation_select else R.drawable.icon_tab_workstation
        "jm_assistant" -> R.drawable.icon_tab_assistant
        else -> R.drawable.icon_tab_message
    }

    /**
     * This is computed on each access, so reassigning code changes the icon.
     */
    val selectedIconRes: Int get() = iconResId(true)

    val unselectedIconRes: Int get() = iconResId(false)
}
