/*
 * Defines a parcelable page with an id, a name, an enabled flag and a nested Router of four
 * strings, and moves them through a Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order. Router is written and read as a nested parcelable through its own CREATOR,
 * using Router's class loader.
 */
package com.jd.jmworkstation.entity

import android.os.Parcel
import android.os.Parcelable

open class PageEntity constructor(
    var id: Int,
    var name: String,
) : Parcelable {

    var enabled: Boolean = true

    var router: Router = Router()

    /**
     * Reads id and name through the primary constructor, then the rest. A null string from the
     * parcel becomes the text "null" because of toString, and the !! throws if no router was
     * written.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString().toString()) {
        // The flag travels as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        enabled = parcel.readByte() != 0.toByte()
        router = parcel.readParcelable(Router::class.java.classLoader)!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeParcelable(router, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageEntity> {
        override fun createFromParcel(parcel: Parcel): PageEntity {
            return PageEntity(parcel)
        }

        override fun newArray(size: Int): Array<PageEntity?> {
            return arrayOfNulls(size)
        }
    }

    open class Router() : Parcelable {

        var module: String = ""
        var path: String = ""
        var query: String = ""
        var extra: String = ""

        /**
         * Reads the four strings in the order writeToParcel writes them: module, path, query,
         * extra.
         */
        constructor(parcel: Parcel) : this() {
            module = parcel.readString().toString()
            path = parcel.readString().toString()
            query = parcel.readString().toString()
            extra = parcel.readString().toString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(module)
            parcel.writeString(path)
            parcel.writeString(query)
            parcel.writeString(extra)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Router> {
            override fun createFromParcel(parcel: Parcel): Router {
                return Router(parcel)
            }

            override fun newArray(size: Int): Array<Router?> {
                return arrayOfNulls(size)
            }
        }
    }
}
