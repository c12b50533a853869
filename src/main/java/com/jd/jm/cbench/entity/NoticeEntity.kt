/*
 * Holds one announcement as ten nullable strings that can be passed through Java serialization or
 * an Android Parcel. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.jd.jm.cbench.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class NoticeEntity(
    /**
     * 时间戳
     */
    val timeStamp: String?,
    /**
     * 公告样式
     */
    val topType: String?,
    /**
     * 发布时间
     */
    val verifyDate: String?,
    /**
     * 公告标签
     */
    val domainType: String?,
    /**
     * 置顶标签
     */
    val topLabel: String?,
    /**
     * 时间文案
     */
    val timeDesc: String?,
    /**
     * 公告id
     */
    val id: String?,
    /**
     * 公告链接
     */
    val url: String?,
    /**
     * 频道名称
     */
    val channelName: String?,
    /**
     * 公告标题
     */
    val title: String?
) : Serializable, Parcelable {
    /**
     * Reads the strings by position, so each readString call must match the writeString call at
     * the same place in writeToParcel. If the two orders differ, values land in the wrong fields.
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
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(timeStamp)
        parcel.writeString(topType)
        parcel.writeString(verifyDate)
        parcel.writeString(domainType)
        parcel.writeString(topLabel)
        parcel.writeString(timeDesc)
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(channelName)
        parcel.writeString(title)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android can find it when unparceling. createFromParcel
     * just calls the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<NoticeEntity> {
        override fun createFromParcel(parcel: Parcel): NoticeEntity {
            return NoticeEntity(parcel)
        }

        override fun newArray(size: Int): Array<NoticeEntity?> {
            return arrayOfNulls(size)
        }
    }
}
