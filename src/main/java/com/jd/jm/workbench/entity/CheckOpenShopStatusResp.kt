/*
 * Carries the result of an open-shop status check in Parcelable form: the status, the time of the
 * last check and the wait before the next one as a string. The string wait can also be read as a
 * number, and the class can be written to and rebuilt from a Parcel.
 */
package com.jd.jm.workbench.entity

import android.os.Parcel
import android.os.Parcelable

class CheckOpenShopStatusResp() : Parcelable {

    /**
     * 下次查询间隔
     */
    var nextReqTimeSpan: String = ""

    /**
     * 上次检查时间
     */
    var lastCheckTime: Long = 0

    /**
     * 状态
     */
    var status: String = ""

    /**
     * Parses nextReqTimeSpan as a Long and falls back to 0 for an empty or non-numeric string; for
     * example "60000" gives 60000 and "abc" gives 0.
     */
    val nextReqTimeSpanLong: Long
        get() {
            var nextReqTime = 0L
            try {
                if (nextReqTimeSpan.isNotEmpty()) {
                    nextReqTime = nextReqTimeSpan.toLong()
                }
            } catch (e: NumberFormatException) {

            }
            return nextReqTime
        }

    /**
     * Reads span, status, then lastCheckTime; this order must match writeToParcel, or a rebuilt
     * object gets mismatched fields.
     */
    constructor(parcel: Parcel) : this() {
        nextReqTimeSpan = parcel.readString() ?: ""
        status = parcel.readString() ?: ""
        lastCheckTime = parcel.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nextReqTimeSpan)
        parcel.writeString(status)
        parcel.writeLong(lastCheckTime)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CheckOpenShopStatusResp> {
        override fun createFromParcel(parcel: Parcel): CheckOpenShopStatusResp {
            return CheckOpenShopStatusResp(parcel)
        }

        override fun newArray(size: Int): Array<CheckOpenShopStatusResp?> {
            return arrayOfNulls(size)
        }
    }

}
